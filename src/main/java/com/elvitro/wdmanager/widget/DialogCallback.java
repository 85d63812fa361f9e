package com.elvitro.wdmanager.widget;

/**
 * Marker for a dialog's result listener. DrinkWaterDialog keeps one but is always given null and
 * never calls it, so the interface declares nothing.
 */
public interface DialogCallback {
}
