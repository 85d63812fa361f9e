/*
 * Stand-in for the Umeng analytics initialisation. The analytics SDK is not part of this build, so
 * init only keeps and logs the channel name; nothing is reported anywhere.
 */
package com.elvitro.wdmanager.manager;

import android.app.Application;
import android.util.Log;

public class UmengHelper {

    private static String channel;

    public static void init(Application application, String channel) {
        UmengHelper.channel = channel;
        Log.i("UmengHelper", "analytics not in this build; channel: " + channel);
    }
}
