package com.example.dildar.myapplication.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

/*
*This class responsible for showing Loading Dialog
 */
public class ShowLoadingDialog {

    static ProgressDialog mProgressDialog;
    /**
     * Method that is used to show the loading UI
     * @param isLoading true if we want the UI to load
     */
    public static void setUIToWait(Context context,boolean isLoading) {

        if (isLoading) {
            // A loader made for another screen (one since closed) is not shown again; this screen
            // gets its own.
            if (mProgressDialog == null || ((ContextWrapper) mProgressDialog.getContext()).getBaseContext() != context) {
                mProgressDialog = ProgressDialog.show(context, null, null);
                mProgressDialog.setContentView(R.layout.circular_progress);
                mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } else
                mProgressDialog.show();
        } else {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
}
