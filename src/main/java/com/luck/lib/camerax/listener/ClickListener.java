/*
 * Declares a single argument-free callback fired for a click.
 */
package com.luck.lib.camerax.listener;

public interface ClickListener {

    void onClick();
}
