package com.example.dildar.myapplication.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the stub server and the app started from its launcher activity, as Android starts it. */
public final class AppRun {
    private static StubServer server;

    private AppRun() {
    }

    /** The shipped data file, to be changed by a test before it serves it. */
    public static JsonObject data() throws Exception {
        return StubServer.read(dataFile());
    }

    public static JsonObject node(JsonObject data) {
        return data.getAsJsonObject("All");
    }

    public static StubServer serve(JsonObject data) throws Exception {
        if (server != null)
            server.stop();
        server = new StubServer(data, new File(dataFile().getParentFile(), "images"), StubServer.DEFAULT_PORT).start();
        return server;
    }

    /** Serves the shipped data file with the node's settings changed: key, value, key, value... */
    public static StubServer serveNode(String... settings) throws Exception {
        JsonObject data = data();
        for (int i = 0; i < settings.length; i += 2)
            node(data).addProperty(settings[i], settings[i + 1]);
        return serve(data);
    }

    private static File dataFile() {
        String given = System.getProperty("stub.data");
        return given == null || given.isEmpty() ? StubServer.DEFAULT_DATA : new File(given);
    }

    /** Starts the manifest's launcher activity. */
    public static MainActivity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Starts the app and waits for the home page. */
    public static MainActivity startHome() throws Exception {
        MainActivity activity = start();
        waitFor(() -> shown(activity) instanceof com.example.dildar.myapplication.fragment.HomeFragment);
        return activity;
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** From now on only activities that are declared can start, and a browser is installed for web links. */
    public static void onlyBrowser() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(app).checkActivities(true);
    }

    /** Runs the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("condition not met in 15 s");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for the given time, on the wall clock and on the looper's own clock. */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        long looperEnd = SystemClock.uptimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, looperEnd - SystemClock.uptimeMillis())));
    }
}
