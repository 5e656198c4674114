/*
 * Opens the three wallpaper grids from home and checks how the backend's wallpapers and the node's
 * are split into rows and later pages by gridSize and pageSize. Other tests cover the retry card
 * shown when a grid opens before the node arrives, and the preview screen. There, setting the home
 * and lock wallpapers, saving to storage and each storage-permission answer are driven. Grids are
 * read through count, where -1 means no adapter yet.
 */
package com.example.dildar.myapplication.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.example.dildar.myapplication.fragment.FragmentWallpapersList;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList2;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList3;
import com.example.dildar.myapplication.fragment.FragmentWallpapersSet;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.Function;

import stubserver.StubServer;

/** The three wallpaper grids and the wallpaper preview. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    /**
     * -1 tells a grid with no adapter apart from an empty one, which returns 0.
     */
    private static int count(androidx.recyclerview.widget.RecyclerView grid) {
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    /** Taps a tab and waits until its grid is the page shown. */
    private static <T extends Fragment> T open(MainActivity activity, View tab, Class<T> grid) throws Exception {
        // The tapped tab's fragment is returned cast to its type, so callers hold the same
        // instance the activity shows.
        tab.performClick();
        AppRun.waitFor(() -> grid.isInstance(AppRun.shown(activity)));
        return grid.cast(AppRun.shown(activity));
    }

    @Test
    public void gridsSplitBackendThenNodeWallpapersIntoRowsAndPages() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        // gridSize is the row length used for the top two rows in every grid below.
        assertEquals(3, activity.gridSize);

        // 8 from the backend and the node's 2 of type appNames; pageSize 6: a row, a row, then page 2.
        FragmentWallpapersList first = open(activity, activity.wallpaperLayout, FragmentWallpapersList.class);
        // 10 items with pageSize 6: page one gives rows of 3 and 3, and the remaining 4 go to the
        // bottom grid. Backend items come first, so wall1.png opens the list.
        AppRun.waitFor(() -> count(first.recyclerView3) == 4);
        assertEquals(3, count(first.recyclerView));
        assertEquals(3, count(first.recyclerView2));
        assertEquals("wall1.png", first.listData.get(0).optString("url"));
        assertEquals("wall5.png", first.listData3.get(3).optString("url"));
        // The wait lasts until the first tile's image has loaded from the stub server, not just
        // until it is bound.
        AppRun.waitFor(() -> first.recyclerView.findViewHolderForAdapterPosition(0) != null
                && ((ImageView) first.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewWithTag("ivLabel")).getDrawable() != null);

        // 4 from the backend and the node's "Top" one: all on the first page.
        FragmentWallpapersList2 second = open(activity, activity.wallpaperLayout2, FragmentWallpapersList2.class);
        // 5 items fit on one page: a row of 3, a row of 2, and an empty bottom grid that still has
        // an adapter.
        assertEquals(3, count(second.recyclerView));
        assertEquals(2, count(second.recyclerView2));
        assertEquals("wall4.png", second.listData2.get(1).optString("url"));
        assertEquals(0, count(second.recyclerView3));

        // 5 from the backend and the node's "Most" one.
        FragmentWallpapersList3 third = open(activity, activity.wallpaperLayout3, FragmentWallpapersList3.class);
        // 6 items fill exactly one page as two rows of 3.
        assertEquals(3, count(third.recyclerView));
        assertEquals(3, count(third.recyclerView2));
        assertEquals("wall3.png", third.listData2.get(2).optString("url"));
    }

    @Test
    public void laterPagesGoOnInTheBottomGrids() throws Exception {
        // pageSize 2: the top row gets page 1, the bottom grid every later page.
        AppRun.serveNode("pageSize", "2");
        // Only the top row is filled here. Of 10, 5 and 6 items, the first 2 go on top and the
        // bottom grids take 8, 3 and 4.
        MainActivity activity = AppRun.startHome();
        FragmentWallpapersList first = open(activity, activity.wallpaperLayout, FragmentWallpapersList.class);
        AppRun.waitFor(() -> count(first.recyclerView3) == 8);
        FragmentWallpapersList2 second = open(activity, activity.wallpaperLayout2, FragmentWallpapersList2.class);
        AppRun.waitFor(() -> count(second.recyclerView3) == 3);
        FragmentWallpapersList3 third = open(activity, activity.wallpaperLayout3, FragmentWallpapersList3.class);
        AppRun.waitFor(() -> count(third.recyclerView3) == 4);
        assertEquals(2, count(third.recyclerView));
    }

    /** Opens a grid before the node has come, then lets the node come; the backend has nothing for the app. */
    private static <T extends Fragment> T openBeforeTheNode(Function<MainActivity, View> tab, Class<T> grid) throws Exception {
        // Clearing preferences drops any stored node, so this start must fetch it. The server is
        // started and stopped at once, so that fetch fails.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        ShadowLog.clear();
        AppRun.serve(AppRun.data()).stop();
        MainActivity activity = AppRun.start();
        // Something logged under the MyData tag marks that the failed fetch has run before the tab
        // is opened.
        AppRun.waitFor(() -> !ShadowLog.getLogsForTag("MyData").isEmpty());
        T page = open(activity, tab.apply(activity), grid);
        JsonObject data = AppRun.data();
        // The backend entry is removed, so only the node's wallpapers can fill the grids.
        data.remove("get_all_data1");
        AppRun.serve(data);
        // getData is called again by hand, and isDataArrived shows the node has now arrived.
        activity.getData();
        AppRun.waitFor(() -> activity.isDataArrived);
        AppRun.idle(300);
        return page;
    }

    @Test
    public void retryCardFillsTheGridsOnceTheNodeIsThere() throws Exception {
        FragmentWallpapersList first = openBeforeTheNode(a -> a.wallpaperLayout, FragmentWallpapersList.class);
        // The grid opened with no data, so the retry card shows. A tap on it refills from the node
        // alone: 2, 1 and 1 items for the three grids.
        assertEquals(View.VISIBLE, first.centerProgressCard2.getVisibility());
        first.centerProgressCard2.performClick();
        assertEquals(2, count(first.recyclerView));
        FragmentWallpapersList2 second = openBeforeTheNode(a -> a.wallpaperLayout2, FragmentWallpapersList2.class);
        second.centerProgressCard2.performClick();
        assertEquals(1, count(second.recyclerView));
        FragmentWallpapersList3 third = openBeforeTheNode(a -> a.wallpaperLayout3, FragmentWallpapersList3.class);
        third.centerProgressCard2.performClick();
        assertEquals(1, count(third.recyclerView));
    }

    /**
     * The second tile of the first grid is tapped with no interstitial pending. Its file name goes
     * into the static selectedWallpaper, and the preview activity is built from the intent that
     * was started.
     */
    private static FragmentWallpapersSet openPreview(MainActivity activity) throws Exception {
        FragmentWallpapersList grid = open(activity, activity.wallpaperLayout, FragmentWallpapersList.class);
        AppRun.waitFor(() -> grid.recyclerView.findViewHolderForAdapterPosition(1) != null);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(-1, activity.interstitialType);
        assertEquals("wall2.png", MainActivity.selectedWallpaper);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyWallpaperMain.class.getName(), next.getComponent().getClassName());
        ApplyWallpaperMain preview = Robolectric.buildActivity(ApplyWallpaperMain.class, next).setup().get();
        // The preview adds its fragment under this tag, so the lookup returns the page shown.
        FragmentWallpapersSet set = (FragmentWallpapersSet) preview.getSupportFragmentManager().findFragmentByTag("FragmentWallpapersSet");
        AppRun.waitFor(() -> set.imageView.getDrawable() != null);
        return set;
    }

    @Test
    public void previewSetsHomeAndLockScreenWallpapers() throws Exception {
        StubServer server = AppRun.serve(AppRun.data());
        MainActivity home = AppRun.startHome();
        FragmentWallpapersSet set = openPreview(home);

        // The fab toggles the set options: the first tap shows them, the second hides them, and
        // the top layout shows after the third.
        set.fab.performClick();
        assertEquals(View.VISIBLE, set.setWallpaperLayout.getVisibility());
        assertEquals(View.VISIBLE, set.bottomUpLayout.getVisibility());
        set.fab.performClick();
        assertEquals(View.GONE, set.setWallpaperLayout.getVisibility());
        set.fab.performClick();
        assertEquals(View.VISIBLE, set.topLayout.getVisibility());

        // A loader that the home screen left showing is not shown again: the preview gets its own.
        ShowLoadingDialog.setUIToWait(home, true);
        // The manager is obtained before the click so the same shadow holds the bitmaps that are
        // set.
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(set.getActivity());
        set.setWallpaperLayout.performClick();
        // The loading dialog's base context is the preview activity, not the home one left
        // waiting.
        assertSame(set.getActivity(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        AppRun.waitFor(() -> "Wallpaper Applied Successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The served image is stored as the system wallpaper, and its width is asserted to be 90.
        assertEquals(90, shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

        set.setWallpaperLayoutLock.performClick();
        AppRun.waitFor(() -> "Lock Screen Changed".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shadowOf(wallpaperManager).getBitmap(WallpaperManager.FLAG_LOCK));

        // The image not to be had: neither is claimed.
        server.stop();
        Picasso.with(set.getActivity()).invalidate(MainActivity.imagesBaseUrl + "wall2.png");
        set.setWallpaperLayout.performClick();
        AppRun.waitFor(() -> "Wallpaper Not Applied".equals(ShadowToast.getTextOfLatestToast()));
        set.setWallpaperLayoutLock.performClick();
        AppRun.waitFor(() -> "Lock Screen Not Changed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void saveWritesTheImageAndThePermissionAnswersTakeTheirPaths() throws Exception {
        AppRun.serve(AppRun.data());
        FragmentWallpapersSet set = openPreview(AppRun.startHome());
        ApplyWallpaperMain preview = (ApplyWallpaperMain) set.getActivity();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

        // Under the test host the app's own permissions always read as granted: the save runs at once.
        set.bottomUpLayout.performClick();
        AppRun.waitFor(() -> "Saved in Samsung Folder".equals(ShadowToast.getTextOfLatestToast()));
        // The save writes exactly one non-empty .jpg into the folder on external storage.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Samsung").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);

        // checkPermissions asks with request code 123, and the result calls below answer with the
        // same code.
        preview.checkPermissions();
        assertEquals(123, shadowOf(preview).getLastRequestedPermission().requestCode);
        AppRun.idle(300);

        // Denied with rationale: Yes asks again.
        shadowOf(preview.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // Denied while a rationale is due: the dialog's negative button is No, and its positive
        // button asks again, giving a new last request object.
        preview.onRequestPermissionsResult(123, storage, denied);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No", warning.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Object firstRequest = shadowOf(preview).getLastRequestedPermission();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(50);
        assertTrue(firstRequest != shadowOf(preview).getLastRequestedPermission());

        // Denied for good: Settings opens the app's settings page.
        shadowOf(preview.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        // Denied with no rationale: the negative button is Cancel, and the positive one opens the
        // app's details settings page.
        preview.onRequestPermissionsResult(123, storage, denied);
        warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", warning.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(50);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(preview).getNextStartedActivity().getAction());

        // Granted: the image is saved again.
        ShadowToast.reset();
        // Toasts were reset just before, so the wait below can only pass on a new save toast. The
        // permissions are also granted on the shadow so the save path finds them.
        shadowOf(preview.getApplication()).grantPermissions(storage);
        preview.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        AppRun.waitFor(() -> "Saved in Samsung Folder".equals(ShadowToast.getTextOfLatestToast()));

        // A file where the folder should be: nothing is saved, and the user is told so.
        File folder = new File(Environment.getExternalStorageDirectory(), "Samsung");
        // The folder is emptied and then replaced by a plain file with the same name.
        for (File file : folder.listFiles())
            assertTrue(file.delete());
        assertTrue(folder.delete() && folder.createNewFile());
        set.bottomUpLayout.performClick();
        // The save cannot create its folder, so it reports failure instead of success.
        AppRun.waitFor(() -> "Image Not Saved".equals(ShadowToast.getTextOfLatestToast()));
    }
}
