package com.example.dildar.myapplication.Files;

import android.content.Context;
import android.util.Log;

/*
 * Hooked by ParentActivity as the default handler: logs an uncaught exception, then hands it on to
 * the handler that was there before.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final String packageName;

    public CustomExceptionHandler(Context context) {
        packageName = context.getPackageName();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(packageName, "Uncaught exception in " + thread.getName(), throwable);
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, throwable);
    }
}
