/*
 * Two callbacks with no arguments, one to confirm, one to cancel.
 */
package com.luck.lib.camerax.listener;

public interface TypeListener {

    void confirm();

    void cancel();
}
