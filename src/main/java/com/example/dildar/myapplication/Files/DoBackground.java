/*
 * Each execute call starts a new thread, with no cancellation or reuse. The dialog is shown on the
 * calling thread before that thread starts, and it is hidden inside the main-thread post, just
 * before onFinish runs.
 */
package com.example.dildar.myapplication.Files;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.dildar.myapplication.activity.ShowLoadingDialog;

/*
 * Runs the delegate's inBackground off the main thread and hands its result to onFinish on the main
 * thread; with isLoading the loading dialog shows meanwhile.
 */
public class DoBackground {
    private final Mydelegate delegate;
    private final Context context;
    private final boolean isLoading;

    public DoBackground(Mydelegate delegate, Context context, boolean isLoading) {
        this.delegate = delegate;
        this.context = context;
        this.isLoading = isLoading;
    }

    public void execute() {
        if (isLoading)
            ShowLoadingDialog.setUIToWait(context, true);
        // The handler is bound to the main looper rather than the caller's looper, so onFinish
        // lands on the main thread whichever thread called execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = delegate.inBackground();
                // The result is captured in the posted Runnable, so onFinish receives exactly what
                // inBackground returned, including null.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoading)
                            ShowLoadingDialog.setUIToWait(context, false);
                        delegate.onFinish(result);
                    }
                });
            }
        }).start();
    }
}
