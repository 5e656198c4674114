package com.example.dildar.myapplication.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.example.dildar.myapplication.Files.CustomExceptionHandler;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class ParentActivity extends AppCompatActivity {

    public Toolbar toolbar;

    public AppCompatDialog loaderDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler) {
            // already hooked.
        } else {
            // not hooked, yet, so hook it.
            Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(ParentActivity.this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
       }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void startFragment(AppCompatDialogFragment fragment, String tag) {

        if (getSupportFragmentManager().findFragmentByTag(tag) != null) {
            //if the fragment exists, show it.
            getSupportFragmentManager().popBackStack(tag, 0);
        } else {
            // fragment doesn't exist, add it.
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                    .replace(R.id.container, fragment, tag)
                    .addToBackStack(tag)
                    .commit();
        }
    }

    /**
     * Clears the back stack
     */
    public void clearBackStack() {
        try {
            FragmentManager manager = getSupportFragmentManager();
            if (manager.getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry first = manager.getBackStackEntryAt(0);
                manager.popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("backStack", " cleared.");
    }

    /**
     * Convert dp to pixel based on the screen density of the device
     *
     * @param dp value to convert to pixels
     * @return the pixel value based on the value given in dp
     */
    public static int dpToPx(final int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
