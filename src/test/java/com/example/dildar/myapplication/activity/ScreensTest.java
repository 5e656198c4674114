/*
 * Opens each secondary screen from the home activity or its ad gate, builds the started activity
 * from that exact intent, then checks its lists, results and outgoing intents. One test reads the
 * icon content provider directly through a content resolver. The next helper ties the steps
 * together: it takes the home activity's next started intent, checks its target class and runs
 * that activity to resumed.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.dildar.myapplication.util.IconsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

/** Apply launcher, icons, icon provider, about theme, icon request. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The activity is built from the same intent the home screen started, so extras reach it. The
     * intent is taken off the queue, so each call reads a new one.
     */
    private static <T extends android.app.Activity> T next(MainActivity activity, Class<T> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void applyLauncherListsTheLaunchersAndOpensOrFindsThem() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        PackageInfo nova = new PackageInfo();
        nova.packageName = "com.teslacoilsw.launcher";
        shadowOf(activity.getPackageManager()).installPackage(nova);
        ComponentName novaHome = new ComponentName(nova.packageName, nova.packageName + ".Launcher");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(novaHome);
        // The anonymous subclass's initializer adds the LAUNCHER category to the MAIN filter.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(novaHome, new android.content.IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});

        activity.applyLayout.performClick();
        ApplyLauncherMain launchers = next(activity, ApplyLauncherMain.class);
        // The grid is the first child of the content root, so the activity must set the grid
        // itself as its content.
        GridView grid = (GridView) ((android.view.ViewGroup) launchers.findViewById(android.R.id.content)).getChildAt(0);
        // The list has 21 fixed rows whether or not a launcher is installed.
        assertEquals(21, grid.getAdapter().getCount());

        View aviate = grid.getAdapter().getView(0, null, grid);
        assertEquals("Aviate", ((TextView) aviate.findViewById(R.id.title)).getText().toString());
        assertEquals("Not installed", ((TextView) aviate.findViewById(R.id.txtInstalled)).getText().toString());
        // A row for a launcher that is not installed gets a color filter on its icon. Installed
        // rows have none.
        assertNotNull(((ImageView) aviate.findViewById(R.id.list_image)).getColorFilter());
        View novaRow = grid.getAdapter().getView(12, null, grid);
        assertEquals("Nova", ((TextView) novaRow.findViewById(R.id.title)).getText().toString());
        assertEquals("Installed", ((TextView) novaRow.findViewById(R.id.txtInstalled)).getText().toString());
        assertNull(((ImageView) novaRow.findViewById(R.id.list_image)).getColorFilter());

        // A tap on an installed row starts its launcher activity. A tap on a missing one opens the
        // store through the market scheme, or the http store page once only a browser can handle
        // links.
        grid.performItemClick(novaRow, 12, 12);
        assertEquals(novaHome, shadowOf(launchers).getNextStartedActivity().getComponent());
        grid.performItemClick(aviate, 0, 0);
        assertEquals("market://details?id=com.tul.aviate", shadowOf(launchers).getNextStartedActivity().getDataString());
        AppRun.onlyBrowser();
        grid.performItemClick(aviate, 0, 0);
        assertEquals("http://play.google.com/store/apps/details?id=com.tul.aviate", shadowOf(launchers).getNextStartedActivity().getDataString());
    }

    @Test
    public void iconsShowFiveTabsEachWithItsArraysIcons() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        activity.iconLayout.performClick();
        AllIcons icons = next(activity, AllIcons.class);
        ViewPager pager = icons.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Games", pager.getAdapter().getPageTitle(1));
        int[] counts = new int[5];
        // Expected name of the icon at position 1 in each of the five tabs.
        String[] second = {"icon_clock", "icon_racing", "icon_camera", "icon_notes", "icon_store"};
        // The provider's authority is its canonical class name, so the URI is built the same way
        // here.
        Uri base = Uri.parse("content://" + IconsProvider.class.getCanonicalName());
        for (int i = 0; i < 5; i++) {
            // Switching without animation and then idling lets the page fragment create its view
            // before it is read.
            pager.setCurrentItem(i, false);
            AppRun.idle(50);
            // instantiateItem returns the fragment the adapter already holds for that position.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            GridView grid = page.getView().findViewById(R.id.icon_grid);
            counts[i] = grid.getAdapter().getCount();
            // A tapped icon is handed back by name, as the icon provider serves it.
            grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
            // The result intent is replaced on each tap, so each pass reads the result for its own
            // tab.
            assertEquals(Uri.withAppendedPath(base, second[i]), shadowOf(icons).getResultIntent().getData());
            assertTrue(icons.isFinishing());
        }
        // Icon counts per tab: 8 in the first tab and 2 in each of the other four.
        assertArrayEquals(new int[]{8, 2, 2, 2, 2}, counts);
    }

    @Test
    public void iconProviderOpensAnIconByNameAndRefusesUnknownNames() throws Exception {
        // Any activity's resolver reaches the provider, so the about screen is used only as a
        // context.
        ContentResolver resolver = Robolectric.setupActivity(AboutThemeActivity.class).getContentResolver();
        Uri base = Uri.parse("content://" + IconsProvider.class.getCanonicalName());
        try (InputStream icon = resolver.openInputStream(Uri.withAppendedPath(base, "icon_camera"))) {
            byte[] signature = new byte[4];
            assertEquals(4, icon.read(signature));
            // The first four bytes match the PNG file signature, so the provider streams the
            // image's own bytes.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, signature);
        }
        // An unknown name must throw FileNotFoundException. Reaching the next line means the
        // stream opened.
        try {
            resolver.openInputStream(Uri.withAppendedPath(base, "no_such_icon"));
            throw new AssertionError("an unknown icon opened");
        } catch (FileNotFoundException expected) {
        }
    }

    @Test
    public void aboutTabShowsTheAboutText() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        activity.previewLayout.performClick();
        AboutThemeActivity about = next(activity, AboutThemeActivity.class);
        // The container holds AboutThemeMain, and the about text is the first child of its root
        // view.
        Fragment main = about.getSupportFragmentManager().findFragmentById(R.id.container_launcher);
        assertTrue(main instanceof AboutThemeMain);
        assertEquals(about.getString(R.string.about_theme), ((TextView) ((android.view.ViewGroup) main.getView()).getChildAt(0)).getText().toString());
    }

    @Test
    public void iconRequestMailsTheLaunchableAppsToTheNodesAddress() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        activity.interstitialType = 5;
        activity.showInterstitial();
        RequestActivity request = next(activity, RequestActivity.class);
        assertTrue(request.isFinishing());
        Intent chooser = shadowOf(request).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("icons@theme.example", email.getData().getSchemeSpecificPart());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName() + "/" + MainActivity.class.getName()));
    }
}
