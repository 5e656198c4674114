/*
 * Covers the videos tab and its drawer item: the list is requested from the backend at home start,
 * and the tab opens it behind an optional ad gate. The node's switches control both entry points,
 * and one test covers a single retry of a failed request. The stub server's request log is used to
 * count video requests.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.dildar.myapplication.fragment.HomeFragmentVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;
import stubserver.StubServer;

/** The videos list. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    /**
     * Counts the POST requests to the videos endpoint that the stub server logged.
     */
    private static long videoRequests(StubServer server) {
        return server.requests.stream().filter(r -> r.startsWith("POST /videos")).count();
    }

    /**
     * Taps the home tab and waits, because the fragment replacement commits asynchronously.
     */
    private static HomeFragmentVideos openVideos(MainActivity activity) throws Exception {
        activity.topVideos.performClick();
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof HomeFragmentVideos);
        return (HomeFragmentVideos) AppRun.shown(activity);
    }

    @Test
    public void videosTabListsTheBackendsVideosAndATapOpensOne() throws Exception {
        StubServer server = AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        // The list is fetched when home starts, not when the tab opens. The default data holds 2
        // videos.
        AppRun.waitFor(() -> activity.listDataVideos.size() == 2);
        // Exact body: 25 per page, page 0, and the channel name from the node.
        assertTrue(server.requests.contains("POST /videos {\"count\":25,\"name\":\"Galaxy Zero\",\"page\":0}"));
        assertEquals(View.VISIBLE, activity.topVideos.getVisibility());
        assertTrue(activity.nav_Menu.findItem(R.id.navigation_videos).isVisible());

        HomeFragmentVideos videos = openVideos(activity);
        assertTrue(activity.adCountFacebook1);
        assertEquals("Top Videos", activity.toolbarTitle.getText().toString());
        RecyclerView list = videos.recyclerView;
        // Rows are bound after layout, so the wait lasts until position 1 has a holder.
        AppRun.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Setting the lock screen", ((TextView) row.findViewWithTag("tvRating1")).getText().toString());
        assertEquals("How to set a wallpaper on the lock screen.", ((TextView) row.findViewWithTag("tvRating2")).getText().toString());

        // A tap first opens the video through the YouTube app scheme, then the web watch URL once
        // only a browser can handle links.
        row.performClick();
        assertEquals("vnd.youtube:galaxyzero02", shadowOf(activity).getNextStartedActivity().getDataString());
        AppRun.onlyBrowser();
        row.performClick();
        assertEquals("http://www.youtube.com/watch?v=galaxyzero02", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutTheAdGateTheTabOpensTheListAtOnce() throws Exception {
        // With isShowAdBeforeVideos 0, no ad is attempted: the Facebook flag stays false.
        AppRun.serveNode("isShowAdBeforeVideos", "0", "appNameYoutube", "Galaxy Zero");
        MainActivity activity = AppRun.startHome();
        openVideos(activity);
        assertFalse(activity.adCountFacebook1);
    }

    @Test
    public void videosOffHidesTheDrawerItemAndSendsNoRequest() throws Exception {
        // isShowVideos 0 hides both the drawer item and the home tab, and no videos request is
        // sent at all.
        StubServer server = AppRun.serveNode("isShowVideos", "0");
        MainActivity activity = AppRun.startHome();
        assertFalse(activity.nav_Menu.findItem(R.id.navigation_videos).isVisible());
        assertEquals(View.GONE, activity.topVideos.getVisibility());
        assertEquals(0, videoRequests(server));
    }

    @Test
    public void failedVideosRequestIsRetriedOnce() throws Exception {
        // A channel name the backend does not know makes the request fail. countForVideos reaches
        // 2, and after a further idle the server has seen exactly 2 requests, so there is no third
        // try.
        StubServer server = AppRun.serveNode("appNameYoutube", "Unknown Channel");
        MainActivity activity = AppRun.startHome();
        AppRun.waitFor(() -> activity.countForVideos == 2);
        AppRun.idle(300);
        assertEquals(2, videoRequests(server));
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("\"name\":\"Unknown Channel\"")));
    }
}
