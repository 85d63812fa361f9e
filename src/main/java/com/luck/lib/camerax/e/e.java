package com.luck.lib.camerax.e;

/**
 * Takes no arguments, so implementers receive no view or event.
 */
public interface e {

    void onClick();
}
