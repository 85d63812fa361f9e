/*
 * Replaces the default handler for uncaught exceptions with one that writes a crash log and then
 * ends the process. init must run first, because it stores the context used to read package info
 * and keeps the previous handler. On a crash, device and build fields are gathered into
 * deviceInfo, the stack trace and its causes are appended, and the text goes to a timestamped file
 * in StorageUtils' cache folder. The process is then killed after a three-second pause.
 */
package com.elvitro.wdmanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private Thread.UncaughtExceptionHandler defaultHandler;
  private static CrashHandler instance;
  private Context context;
  /**
   * Shared across crashes; each collection overwrites the same keys, and HashMap order decides the
   * order of lines in the log.
   */
  private Map<String, String> deviceInfo = new HashMap<>();
  private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

  private CrashHandler() {
  }

  public static CrashHandler getInstance() {
    if (instance == null) {
      synchronized (CrashHandler.class) {
        if (instance == null) {
          instance = new CrashHandler();
        }
      }
    }

    return instance;
  }

  private boolean handleException(Throwable ex) {
    if (ex == null) {
      return false;
    } else {
      // Relies on the context stored by init.
      this.collectDeviceInfo(this.context);
      (new Thread() {
        public void run() {
          Looper.prepare();
          Looper.loop();
        }
      }).start();
      this.saveCrashLog(ex);
      return true;
    }
  }

  private String saveCrashLog(Throwable ex) {
    StringBuffer buffer = new StringBuffer();
    Iterator<Map.Entry<String, String>> iterator = this.deviceInfo.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      String value = entry.getValue();
      buffer.append(entry.getKey() + "=" + value + "\n");
    }

    StringWriter writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    ex.printStackTrace(printWriter);

    Throwable cause;
    // Prints each nested cause in turn after the top-level trace.
    for(cause = ex.getCause(); cause != null; cause = cause.getCause()) {
      cause.printStackTrace(printWriter);
    }

    printWriter.close();
    buffer.append(writer.toString());

    try {
      long timestamp = System.currentTimeMillis();
      // Name follows "crash-" + yyyy-MM-dd-HH-mm-ss + "-" + epoch milliseconds + ".log"; the
      // millisecond part keeps two crashes in the same second apart.
      String fileName = "crash-" + this.dateFormat.format(new Date()) + "-" + timestamp + ".log";
      // Without mounted external storage nothing is written, yet the name is still returned; null
      // comes back only when an exception is thrown.
      if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        String exceptionDir = StorageUtils.getCacheDir();
        File dir = new File(exceptionDir);
        if (!dir.exists()) {
          dir.mkdirs();
        }

        // getCacheDir() returns a path without a trailing separator
        try (FileOutputStream fos = new FileOutputStream(exceptionDir + File.separator + fileName)) {
          fos.write(buffer.toString().getBytes());
          this.readToEnd(exceptionDir + File.separator + fileName);
        }
      }

      return fileName;
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Opens the file just written and reads every line as GBK text, discarding it; does nothing if
   * the file is absent.
   */
  private void readToEnd(String str) {
    if (!(new File(str)).exists()) {
      return;
    }

    FileInputStream fis = null;
    BufferedReader reader = null;

    try {
      fis = new FileInputStream(str);
      reader = new BufferedReader(new InputStreamReader(fis, "GBK"));

      while(reader.readLine() != null) {
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        reader.close();
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }

    }

  }

  /**
   * Adds versionName and versionCode, then every declared field of Build read by reflection.
   */
  public void collectDeviceInfo(Context ctx) {
    try {
      PackageManager pm = ctx.getPackageManager();
      PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
      if (pi != null) {
        String versionName = pi.versionName == null ? "null" : pi.versionName;
        String versionCode = "" + pi.versionCode;
        this.deviceInfo.put("versionName", versionName);
        this.deviceInfo.put("versionCode", versionCode);
      }
    } catch (PackageManager.NameNotFoundException e) {
      ;
    }

    Field[] fields = Build.class.getDeclaredFields();

    for(int index = 0; index < fields.length; ++index) {
      Field field = fields[index];

      try {
        field.setAccessible(true);
        // A field whose value is null throws on toString, and the catch skips that field alone.
        this.deviceInfo.put(field.getName(), field.get(null).toString());
      } catch (Exception e) {
        ;
      }
    }

  }

  public void init(Context ctx) {
    this.context = ctx;
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  /**
   * Delegates to the previous handler only when nothing was handled and one exists; a handled
   * crash, or a null throwable with no previous handler, waits 3 seconds and then kills the
   * process.
   */
  public void uncaughtException(Thread thread, Throwable ex) {
    if (!this.handleException(ex) && this.defaultHandler != null) {
      this.defaultHandler.uncaughtException(thread, ex);
    } else {
      try {
        Thread.sleep(3000L);
      } catch (InterruptedException e) {
        ;
      }

      Process.killProcess(Process.myPid());
      System.exit(1);
    }

  }
}
