/*
 * Each test starts the app against the stub server. It then checks the stub's request log, where
 * each logged line starts with the method and path, alongside the state the activity and
 * HomeFragment show.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.example.dildar.myapplication.fragment.HomeFragment;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Same-day restart from the cache, install and ad reports, the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Counts logged requests whose line starts with the given prefix. For example, "POST /report"
     * counts every report sent.
     */
    private static long count(StubServer server, String request) {
        return server.requests.stream().filter(r -> r.startsWith(request)).count();
    }

    @Test
    public void sameDayRestartTakesTheCachedNode() throws Exception {
        // A setting held as a number comes back from the day's cache as 6.0.
        JsonObject data = AppRun.data();
        AppRun.node(data).addProperty("pageSize", 6);
        StubServer server = AppRun.serve(data);
        AppRun.startHome();

        // The second start happens on the same day as the first and uses the same server. Its node
        // comes from the cache: typeOfData is 2, pageSize is read back as the int 6, and
        // fullData's entries are Gson LinkedTreeMaps.
        MainActivity second = AppRun.startHome();
        assertEquals(2, second.typeOfData);
        assertEquals(6, second.pageSize);
        assertTrue(second.fullData.get("Apps") instanceof LinkedTreeMap);
        assertEquals("Galaxy Zero", second.toolbarTitle.getText().toString());
        // Only one GET /All.json is logged across both starts, which shows the second start never
        // fetched the node.
        assertEquals(1, count(server, "GET /All.json"));
        HomeFragment home = (HomeFragment) AppRun.shown(second);
        assertEquals(View.VISIBLE, home.cardView5.getVisibility());
        assertEquals("Zero Clock", home.name5.getText().toString());
    }

    @Test
    public void installReportIsSentOnceAndAdReportsAreCounted() throws Exception {
        StubServer server = AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        // The "Galaxy Zero" preference turns true once the install report has been sent. That
        // report carries count 1, ad_count 0, type 2, and today's date from getDate as extra.
        AppRun.waitFor(() -> activity.getSharedPreference("Galaxy Zero"));
        String report = server.requests.stream().filter(r -> r.startsWith("POST /report")).findFirst().get();
        assertTrue(report.contains("\"count\":1") && report.contains("\"ad_count\":0") && report.contains("\"type\":2")
                && report.contains("\"extra\":\"" + activity.getDate() + "\""));

        // add_app_data(false) sends a second report. The restart that follows sends none, since
        // after 300 ms there are still only two. The totals then show count 1 and ad_count 1.
        activity.add_app_data(false);
        AppRun.waitFor(() -> count(server, "POST /report") == 2);
        AppRun.startHome();
        AppRun.idle(300);
        assertEquals(2, count(server, "POST /report"));
        JsonObject totals = server.reportTotals("Galaxy Zero");
        assertEquals(1, totals.get("count").getAsInt());
        assertEquals(1, totals.get("ad_count").getAsInt());
    }

    @Test
    public void failedInstallReportIsNotRetried() throws Exception {
        // serviceUrl is aimed at a path the stub does not serve. Exactly one POST goes there, none
        // follows within 500 ms, and the preference stays false.
        StubServer server = AppRun.serveNode("serviceUrl", "http://127.0.0.1:8765/no-such-report");
        MainActivity activity = AppRun.startHome();
        AppRun.waitFor(() -> count(server, "POST /no-such-report") == 1);
        AppRun.idle(500);
        assertEquals(1, count(server, "POST /no-such-report"));
        assertFalse(activity.getSharedPreference("Galaxy Zero"));
    }

    @Test
    public void homePageShowsBackendThenNodeAppsAndItsButtonsOpenTheirPages() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        HomeFragment home = (HomeFragment) AppRun.shown(activity);
        // Apps from the backend fill the first cards and the node's apps follow. Card 5 is
        // visible, while cards 6 and 11 stay hidden.
        assertEquals("Zero Launcher", home.name1.getText().toString());
        assertEquals("The weather at a glance.", home.description2.getText().toString());
        assertEquals("Galaxy Icons", home.name4.getText().toString());
        assertEquals(View.VISIBLE, home.cardView5.getVisibility());
        assertEquals(View.GONE, home.cardView6.getVisibility());
        assertEquals(View.GONE, home.cardView11.getVisibility());
        AppRun.waitFor(() -> home.image1.getDrawable() != null && home.image5.getDrawable() != null);

        String store = "details?id=" + activity.getPackageName();
        // The first tap opens the market: link. After onlyBrowser, no app handles market: any
        // more, so the second tap falls back to the http store page.
        home.read_more.performClick();
        assertEquals("market://" + store, shadowOf(activity).getNextStartedActivity().getDataString());
        AppRun.onlyBrowser();
        home.read_more.performClick();
        assertEquals("http://play.google.com/store/apps/" + store, shadowOf(activity).getNextStartedActivity().getDataString());

        // Turns off the activity check again so the share chooser can start. The shared text is
        // the https store link.
        shadowOf(activity.getApplication()).checkActivities(false);
        home.sharelink.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/" + store, share.getStringExtra(Intent.EXTRA_TEXT));

        home.moreapps.performClick();
        // moreapps opens the more-apps address that the node serves from the stub.
        assertEquals("http://127.0.0.1:8765/more-apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void retryCardFillsThePageOnceTheNodeIsThere() throws Exception {
        // With the server stopped, the home page appears with its retry card. Tapping the card
        // while there is still no node leaves the card visible and card 1 hidden.
        AppRun.serve(AppRun.data()).stop();
        MainActivity activity = AppRun.start();
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) AppRun.shown(activity);
        assertEquals(View.VISIBLE, home.centerProgressCard2.getVisibility());
        home.centerProgressCard2.performClick();
        assertEquals(View.VISIBLE, home.centerProgressCard2.getVisibility());
        assertEquals(View.GONE, home.cardView1.getVisibility());

        // The node comes; the backend has nothing for the app, so the page stays as it is.
        JsonObject data = AppRun.data();
        // Without get_all_data1 the backend has nothing for the app. getData is re-run, and the
        // test waits until the stub has logged four requests.
        data.remove("get_all_data1");
        StubServer server = AppRun.serve(data);
        activity.getData();
        AppRun.waitFor(() -> server.requests.size() == 4);
        AppRun.idle(300);
        // Tapping the retry card now hides it and fills the page: name1 shows "Galaxy Icons", card
        // 2 is visible and card 3 stays hidden.
        home.centerProgressCard2.performClick();
        assertEquals(View.GONE, home.centerProgressCard2.getVisibility());
        assertEquals("Galaxy Icons", home.name1.getText().toString());
        assertEquals(View.VISIBLE, home.cardView2.getVisibility());
        assertEquals(View.GONE, home.cardView3.getVisibility());
    }
}
