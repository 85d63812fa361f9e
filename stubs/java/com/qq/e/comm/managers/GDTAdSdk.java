/* Stand-in for the GDT / Tencent ad SDK (com.qq.e): serves no ads; written for this project; not the SDK's code. */
package com.qq.e.comm.managers;

import android.content.Context;

/**
 * SDK entry: init does nothing and start reports success at once.
 */
public class GDTAdSdk {

    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
