package com.elvitro.wdmanager;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * Keeps the Application instance for the static helpers and opens the database before the first
 * screen reads it (SplashActivity seeds records before its own SDK initialisation runs).
 */
public class LockApplication extends Application {
    private static LockApplication instance;

    /**
     * Callers cast this to Application, so it is the Application instance itself.
     */
    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LitePal.initialize(this);
    }
}
