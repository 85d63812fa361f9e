/* Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk): serves no ads; written for this project; not the SDK's code. */
package com.bytedance.sdk.openadsdk;

/**
 * Lets the app refuse the SDK access to device data.
 */
public abstract class TTCustomController {

    /**
     * Whether the SDK may read the list of installed apps.
     */
    public boolean alist() {
        return true;
    }
}
