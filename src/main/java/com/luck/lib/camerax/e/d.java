package com.luck.lib.camerax.e;

/**
 * Implementers must supply all six methods. Durations are passed as long.
 */
public interface d {

    void a(long duration);

    void b(float progress);

    void c(long duration);

    void d();

    void e(long duration);

    void f();
}
