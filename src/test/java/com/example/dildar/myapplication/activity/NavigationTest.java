/*
 * Drives MainActivity under Robolectric against data served through AppRun and checks where each
 * tab, drawer item, toolbar item and back press leads. The assertScreen helper tells started
 * activities, read from the shadow's queue of started intents, apart from fragments, which it
 * polls until shown, and it also checks that the pending interstitial code went back to -1. The
 * pushPage helper puts one fragment on the back stack so that drawer codes and back presses have
 * something to clear. Each test starts its own home screen, and tests that need other node values
 * serve them through serveNode.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.example.dildar.myapplication.fragment.FragmentWallpapersList;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList2;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList3;
import com.example.dildar.myapplication.fragment.HomeFragment;
import com.example.dildar.myapplication.fragment.HomeFragmentVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

/** The ad gate, the drawer, the toolbar menu, back and exit. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final String STORE = "details?id=st.samsung.galaxy.zero.samsungzero.theme.wallpapers";

    /**
     * Activities are reached through intents and never become the shown fragment, so they are
     * checked by the class name in the next started intent. Fragment replacements commit
     * asynchronously, so those are polled with waitFor instead.
     */
    private static void assertScreen(MainActivity activity, Class<?> screen) throws Exception {
        if (android.app.Activity.class.isAssignableFrom(screen)) {
            // getNextStartedActivity removes the intent it returns, so each activity check takes
            // exactly one intent off the queue and later checks see only newer ones.
            assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } else {
            AppRun.waitFor(() -> screen.isInstance(AppRun.shown(activity)));
        }
        // After every navigation the gate must have consumed its pending code, leaving
        // interstitialType at -1.
        assertEquals(-1, activity.interstitialType);
    }

    /**
     * Leaves exactly one back-stack entry, so a later drawer code or back press can be seen
     * emptying it, with the count going from 1 to 0. The wait is needed because the transaction
     * commits on the main looper, not at once.
     */
    private static void pushPage(MainActivity activity) throws Exception {
        activity.startFragment(new FragmentWallpapersList(), "Pushed");
        AppRun.waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
    }

    @Test
    public void everyNavigationCodeReachesItsScreenWhenNoAdCanShow() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        // Pairs of tapped view and expected screen: three of the targets are activities and four
        // are fragments.
        Object[][] tabs = {{activity.applyLayout, ApplyLauncherMain.class}, {activity.iconLayout, AllIcons.class},
                {activity.previewLayout, AboutThemeActivity.class}, {activity.wallpaperLayout, FragmentWallpapersList.class},
                {activity.wallpaperLayout2, FragmentWallpapersList2.class}, {activity.wallpaperLayout3, FragmentWallpapersList3.class},
                {activity.topVideos, HomeFragmentVideos.class}};
        // All tabs are tapped on the same activity in turn. Each fragment replaces the one before,
        // so assertScreen sees the newest one.
        for (Object[] tab : tabs) {
            ((View) tab[0]).performClick();
            assertScreen(activity, (Class<?>) tab[1]);
            assertTrue(activity.adCountFacebook1);
            assertEquals(0, activity.adCountAdMob);
        }

        // The drawer's codes clear the back stack first.
        Object[][] items = {{R.id.navigation_apply, ApplyLauncherMain.class}, {R.id.navigation_wall, FragmentWallpapersList.class},
                {R.id.navigation_wall2, FragmentWallpapersList2.class}, {R.id.navigation_wall3, FragmentWallpapersList3.class},
                {R.id.navigation_videos, HomeFragmentVideos.class}};
        // A page is pushed before every item so that clearing the back stack can be observed, even
        // for items that open an activity.
        for (Object[] item : items) {
            pushPage(activity);
            // The handler is called directly with the menu's own item, so the check does not
            // depend on the drawer being open.
            activity.onNavigationItemSelected(activity.nav_Menu.findItem((Integer) item[0]));
            assertScreen(activity, (Class<?>) item[1]);
            // The back stack empties for activity targets as well, which shows the clearing
            // happens before the screen is chosen.
            AppRun.waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        }

        // Code 3 is set directly and the gate is run with no tap, so the mapping from code to
        // screen is checked apart from any view. Code 3 reaches the same screen as the icon tab.
        activity.interstitialType = 3;
        activity.showInterstitial();
        assertScreen(activity, AllIcons.class);
    }

    @Test
    public void appLovinFirstOrderWithAdMobPrimaryCountsTheAttemptAndStillNavigates() throws Exception {
        // Arguments are key, value, key, value for the node this launch reads.
        AppRun.serveNode("isAppLovinShowFirst", "1", "adNetworkType", "7");
        MainActivity activity = AppRun.startHome();
        activity.wallpaperLayout.performClick();
        assertScreen(activity, FragmentWallpapersList.class);
        assertTrue(activity.adCountAppLovin1);
        assertEquals(1, activity.adCountOriginal);
    }

    @Test
    public void laterLaunchStartsTheBannerOnceWhenTheAdSdksWereReadyBeforeTheData() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity first = AppRun.startHome();
        // The next day, in the same process: the node is read afresh, the AdMob request was made before.
        PreferenceManager.getDefaultSharedPreferences(first).edit().remove(first.getDate()).putString("isAdMobCalled", "").commit();
        MainActivity later = AppRun.startHome();
        // Queued callbacks get time to run, so a second banner add would show up as 2 children.
        AppRun.idle(300);
        assertEquals(1, later.adMobView.getChildCount());
    }

    @Test
    public void drawerItemsOpenTheirPages() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        pushPage(activity);
        // Opened without animation, so the drawer is already open when the home item is handled.
        activity.drawer.openDrawer(GravityCompat.START, false);
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.navigation_home));
        AppRun.idle(100);
        // The home item pops the pushed page, leaving 0 entries.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.rateUs));
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.moreApps));
        assertEquals("http://127.0.0.1:8765/more-apps", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.shareThisApp));
        // Share starts a chooser, and the send intent is carried inside it under EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sharing Galaxy Zero", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // Facebook: the toast when nothing opens the page, then the browser, then the Facebook app.
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.likeUsOnFacebook));
        assertEquals("Please install Facebook App", ShadowToast.getTextOfLatestToast());
        // With only a browser able to open links, the same item opens the page URL instead of
        // showing the toast.
        AppRun.onlyBrowser();
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.likeUsOnFacebook));
        assertEquals("http://127.0.0.1:8765/facebook", shadowOf(activity).getNextStartedActivity().getDataString());
        // A package with an ACTION_VIEW activity for the fb scheme is registered next, so the
        // third tap finds a handler and opens the page through the app's scheme, wrapping the web
        // URL.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new android.content.pm.ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        facebook.applicationInfo.enabled = true;
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        ComponentName facebookPage = new ComponentName(facebook.packageName, "com.facebook.katana.Page");
        IntentFilter fb = new IntentFilter(Intent.ACTION_VIEW);
        fb.addCategory(Intent.CATEGORY_DEFAULT);
        fb.addDataScheme("fb");
        // The activity must exist before an intent filter can be attached to it.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebookPage);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebookPage, fb);
        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.likeUsOnFacebook));
        assertEquals("fb://facewebmodal/f?href=http://127.0.0.1:8765/facebook", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.onNavigationItemSelected(activity.nav_Menu.findItem(R.id.exitApp));
        // The exit item finishes the activity instead of starting anything.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void toolbarMenuShowsTheWebsiteOnlyWhenTheNodeSaysSo() throws Exception {
        AppRun.serveNode("isShowWebsite", "0");
        MainActivity without = AppRun.startHome();
        assertFalse(without.toolbar.getMenu().findItem(R.id.websiteButton).isVisible());

        // The next day's node shows it.
        PreferenceManager.getDefaultSharedPreferences(without).edit().clear().commit();
        // Clearing all preferences above drops the stored node, so this start reads the default
        // data again.
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        Menu menu = activity.toolbar.getMenu();
        assertTrue(menu.findItem(R.id.websiteButton).isVisible());
        // onOptionsItemSelected is called with the menu's real items, so the ids must match the
        // inflated menu.
        activity.onOptionsItemSelected(menu.findItem(R.id.websiteButton));
        assertEquals("http://127.0.0.1:8765/website", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.rateButton));
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.othersButton));
        assertEquals("http://127.0.0.1:8765/more-apps", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheDrawerThenPopsThenGoesHomeThenAsksForARating() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        pushPage(activity);
        activity.drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it, so the pushed page stays and the count is
        // still 1.
        activity.onBackPressed();
        AppRun.idle(100);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        activity.drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        AppRun.waitFor(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 0);
        // changeTab adds no back-stack entry, so the next back press is handled by the tab rule
        // and returns to home.
        activity.changeTab(new FragmentWallpapersList(), "FragmentWallpapersList");
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof FragmentWallpapersList);
        activity.onBackPressed();
        AppRun.waitFor(() -> AppRun.shown(activity) instanceof HomeFragment);

        // With the default typeForExit, back on home shows the rating dialog instead of exiting.
        activity.onBackPressed();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Enjoying Galaxy Zero? Please rate it in the store.", ((TextView) rate.findViewById(R.id.tvRating)).getText().toString());
        // Rate dismisses the dialog and opens the store, and the activity stays alive.
        rate.findViewById(R.id.btnRate).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://" + STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(activity.isFinishing());

        // A second back press shows the dialog again. Cancel is the path that finishes.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnTheHomePageExitsOnASecondPressWithinTwoSeconds() throws Exception {
        AppRun.serveNode("typeForExit", "1");
        MainActivity activity = AppRun.startHome();
        activity.onBackPressed();
        TextView snackbarText = activity.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Press Again to Exit", snackbarText.getText().toString());
        // 2.1 s is past the window, so this press counts as a first press again and only the press
        // right after it exits.
        AppRun.idle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
