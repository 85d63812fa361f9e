/*
 * Shows and hides a lock window from a background service driven by start intents. The static
 * helpers start the service with a "flag_action" extra, and onStartCommand routes that action to
 * the single LockWindow built in onCreate. Closing can first announce itself by posting a
 * CountdownBean on the default EventBus.
 */
package com.elvitro.wdmanager.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.elvitro.wdmanager.bean.CountdownBean;
import com.elvitro.wdmanager.utils.Logger;
import com.elvitro.wdmanager.widget.window.LockWindow;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 锁
 */
public class LockWindowService extends Service {

    private LockWindow lockWindow;

    public LockWindowService(){
    }


    /**
     * isSendEvent posts the CountdownBean before the close request is sent, so subscribers hear of
     * it before the window hides.
     */
    public static void stopLockWindow(Context context, boolean isSendEvent){
        if (isSendEvent){
            EventBus.getDefault().post(new CountdownBean());
        }
        Intent intent = new Intent(context, LockWindowService.class);
        intent.putExtra("flag_action","action_close");
        context.startService(intent);
    }


    public static void showLockWindow(Context context){
        Intent intent = new Intent(context, LockWindowService.class);
        intent.putExtra("flag_action","action_show");
        context.startService(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        lockWindow = new LockWindow(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system after the process was killed brings no intent and has nothing
        // to show or close.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getStringExtra("flag_action");
        // showLockWindow puts no "time" extra, so its requests pass 0 to show.
        int time = intent.getIntExtra("time",0);
        Logger.logError("LockWindowService","我进来了"+action);
        // Every intent must carry "flag_action", and both helpers set it; an action matching
        // neither case does nothing.
        switch (action){
            case "action_show": //显示锁
                lockWindow.show(time);
                break;
            case "action_close": //关闭锁
                lockWindow.hide();
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
