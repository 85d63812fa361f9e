package com.luck.lib.camerax.e;

/**
 * Two no-argument methods; neither returns a result.
 */
public interface j {

    void a();

    void cancel();
}
