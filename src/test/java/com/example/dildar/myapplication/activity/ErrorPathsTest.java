/*
 * Each test uses AppRun to put the stub server into one failure mode, starts the app, and checks
 * where it ends up. It checks which fragment shows, wallpapersLoadType, list sizes and log
 * entries.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.dildar.myapplication.fragment.HomeFragment;
import com.example.dildar.myapplication.fragment.Splash0;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The node read failing, the wallpapers request failing, an unparsable or refused answer. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

    @Test
    public void failedNodeReadIsLoggedAndTheSplashGivesWayAfterFourSeconds() throws Exception {
        // The server is started and stopped at once, so nothing answers the node read.
        AppRun.serve(AppRun.data()).stop();
        MainActivity activity = AppRun.start();
        // Waits for the first "MyData" log line, which must start with DatabaseError, while the
        // splash is still shown.
        AppRun.waitFor(() -> !ShadowLog.getLogsForTag("MyData").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("MyData").get(0).msg.startsWith("DatabaseError"));
        assertTrue(AppRun.shown(activity) instanceof Splash0);
        // The home page appears without data arriving, so the retry card (centerProgressCard2) is
        // visible.
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof HomeFragment);
        assertFalse(activity.isDataArrived);
        assertEquals(View.VISIBLE, ((HomeFragment) AppRun.shown(activity)).centerProgressCard2.getVisibility());
    }

    @Test
    public void failedWallpapersRequestStillOpensTheHomePage() throws Exception {
        // Points the wallpapers request at port 1 of the local host so it fails. The home page
        // still opens with wallpapersLoadType 2, and name1 still shows "Galaxy Icons".
        AppRun.serveNode("serviceBaseUrl", "http://127.0.0.1:1/");
        MainActivity activity = AppRun.startHome();
        assertEquals(2, activity.wallpapersLoadType);
        assertEquals("Galaxy Icons", ((HomeFragment) AppRun.shown(activity)).name1.getText().toString());
    }

    @Test
    public void unparsableAnswerStillOpensTheHomePage() throws Exception {
        JsonObject data = AppRun.data();
        // Replacing the wallpapers2 list with a plain string makes the answer unparsable. The home
        // page opens anyway, with wallpapersLoadType 0 and both lists empty.
        data.getAsJsonObject("get_all_data1").getAsJsonObject("Galaxy Zero").addProperty("wallpapers2", "not a list");
        AppRun.serve(data);
        MainActivity activity = AppRun.startHome();
        assertEquals(0, activity.wallpapersLoadType);
        assertEquals(0, activity.listDataNewWallpapers1.size());
        assertEquals(0, activity.listDataNewApps1.size());
    }

    @Test
    public void refusedAnswerKeepsTheSplash() throws Exception {
        // With appNames set to "Unknown App", the answer arrives but is refused. Even 4.5 s after
        // isDataArrived turns true, the splash remains and wallpapersLoadType stays 0.
        AppRun.serveNode("appNames", "Unknown App");
        MainActivity activity = AppRun.start();
        AppRun.waitFor(() -> activity.isDataArrived);
        AppRun.idle(4500);
        assertTrue(AppRun.shown(activity) instanceof Splash0);
        assertEquals(0, activity.wallpapersLoadType);
    }
}
