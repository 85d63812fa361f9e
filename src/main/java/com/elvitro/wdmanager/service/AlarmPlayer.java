/*
 * Plays a bundled audio asset as an alarm, replays it a set number of times, and vibrates with it.
 * One shared instance is set up by chained calls that each return it: withContext must come first,
 * since selectMusic(-1) and play both read the stored context. selectMusic then picks the asset,
 * play starts sound and vibration, and stop cancels both.
 */
package com.elvitro.wdmanager.service;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.elvitro.wdmanager.utils.PrefsUtils;

import java.io.IOException;

/**
 * @Description: 使用单例模式，构造器模式来播放锁定音乐
 */
public class AlarmPlayer {

    private static AlarmPlayer instance;

    private boolean looping;

    private String musicPath;

    /**
     * Extra replays after the first play, so with 8 the track sounds 9 times. Each completion
     * takes one off, and only setRepeatCount restores it, so the count carries over between play
     * calls.
     */
    private int repeatCount = 8; // 默认为8次

    Context context;
    MediaPlayer player;

    private Vibrator vibrator;

    /**
     * Asset names looked up by selectMusic and by the saved "lockMusic" preference; valid indexes
     * are 0 to 5.
     */
    public static String[] musicFiles = {
            "E.mp3",
            "A.mp3",
            "B.mp3",
            "D.mp3",
            "C.mp3",
            "T.mp3"
    };

    public static AlarmPlayer getInstance() {
        if (instance == null) {
            synchronized (AlarmPlayer.class) {
                if (instance == null) {
                    instance = new AlarmPlayer();
                }
            }
        }
        return instance;
    }

    public AlarmPlayer withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Index -1 uses the saved "lockMusic" choice, falling back to 0 ("E.mp3") when none is stored;
     * any other index must lie within musicFiles.
     */
    public AlarmPlayer selectMusic(int index) {
        if (index == -1){
            musicPath = musicFiles[PrefsUtils.getInt(context,"lockMusic",0)];
        }else {
            musicPath = musicFiles[index];
        }
        return this;
    }

    public AlarmPlayer setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    /**
     * 设置循环次数
     */
    public AlarmPlayer setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    public AlarmPlayer play() {
        try {
            // Stops and releases the previous player before a new one replaces it, so two tracks
            // never overlap and its native resources are freed.
            if(player != null) {
                player.stop();
                player.release();
            }
            AssetManager assetManager = context.getAssets();

            // 打开原始文件
            AssetFileDescriptor afd = assetManager.openFd(musicPath);

            player = new MediaPlayer();
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            player.prepare();
            player.start();

            // 每次播放完毕后按剩余次数重新播放
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // A completed MediaPlayer started again plays from the beginning; once
                    // repeatCount reaches 0 the listener does nothing and playback ends.
                    if (repeatCount > 0) {
                        repeatCount--;
                        mp.start();
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
        // This sits after the catch, so vibration starts even if the asset failed to open; any
        // earlier pattern is cancelled first.
        if (vibrator != null){
            vibrator.cancel();
        }
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Zero delay, then 19 one-second steps alternating on and off (10 on, 9 off), about 19
        // seconds in all; -1 means the pattern does not repeat.
        vibrator.vibrate(new long[]{ 0, 1000, 1000, 1000, 1000,1000, 1000, 1000, 1000 ,1000, 1000, 1000, 1000 ,1000, 1000, 1000, 1000,1000, 1000, 1000,}, -1);
        return this;
    }

    /**
     * Stops without releasing; the next play releases this player before creating a new one.
     */
    public AlarmPlayer stop() {
        if(player != null) {
            player.stop();
        }
        if (vibrator != null){
            vibrator.cancel();
        }
        return this;
    }

}
