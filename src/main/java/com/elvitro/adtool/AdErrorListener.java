/*
 * Receives a provider's load or render failure as the message followed by the code.
 */
package com.elvitro.adtool;

public interface AdErrorListener {
    void onError(String msg);
}
