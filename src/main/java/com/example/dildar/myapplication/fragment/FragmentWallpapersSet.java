/*
 * Shows one selected wallpaper full-size and lets the user set it as the home screen wallpaper,
 * set it as the lock screen wallpaper, or save it as a JPEG in a folder on external storage.
 * onCreateView builds the image URL once from MainActivity.selectedWallpaper and stores it in
 * wallpaperUrl, which every action method reads. The two apply methods fetch the bitmap in a
 * DoBackground task and report the result with a toast. The save path loads the bitmap through a
 * Picasso Target, writes the file and asks the media scanner to index it. A floating button
 * toggles the option layouts with open and close animations.
 */
package com.example.dildar.myapplication.fragment;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.example.dildar.myapplication.Files.DoBackground;
import com.example.dildar.myapplication.Files.Mydelegate;
import com.example.dildar.myapplication.Files.onClick;
import com.example.dildar.myapplication.Files.view_2;
import com.example.dildar.myapplication.ParentFragment;
import com.example.dildar.myapplication.activity.ApplyWallpaperMain;
import com.example.dildar.myapplication.activity.MainActivity;
import com.example.dildar.myapplication.activity.ParentActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class FragmentWallpapersSet extends ParentFragment {
    /**
     * Assigned only by applyLockScreenWallPaper; applyHomeWallPaper keeps its bitmap in a local
     * variable instead.
     */
    Bitmap bitmap;
    /**
     * True only until the first onCreateView finishes, so later calls skip inflation and binding
     * and return the same mFragView. Fields, listeners and animations set on the first call
     * therefore persist across later ones.
     */
    boolean viewCreated = true;
    @view_2
    public ProgressBar sideProgress;
    @view_2
    public AppCompatImageView imageView;
    @view_2
    public LinearLayout topLayout;
    @view_2
    public LinearLayout setWallpaperLayout;

    @view_2
    public LinearLayout setWallpaperLayoutLock;

    /**
     * Starts empty and is set once in onCreateView. Each action checks that it is non-empty and
     * longer than 10 characters, so an empty or very short selection makes the buttons do nothing.
     */
    String wallpaperUrl = "";

    @view_2
    public AppCompatImageView fab;

    @view_2
    public AppCompatImageView fab1;

    @view_2
    public AppCompatImageView fab2;

    @view_2
    public LinearLayout bottom;
    /**
     * Loaded in onCreateView, so fab() and the show and hide methods depend on the view having
     * been created first.
     */
    private Animation fab_open, fab_close, rotate_forward, rotate_backward;

    @view_2
    public LinearLayout bottomUpLayout;

    @view_2
    public FloatingActionButton aa;

    int widthPic = 0;
    int heightPic = 0;

    public Toolbar toolbar;
    /**
     * Records whether the option layouts are shown, so fab() knows which way to toggle.
     */
    boolean isFabOpen = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (viewCreated) {
            mFragView = inflater.inflate(R.layout.fragment_wallpaper_set,
                    container, false);
            initAnnotation(this);
            setHasOptionsMenu(true);

            // The lock screen option needs API 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bottom.setWeightSum(3);
                setWallpaperLayoutLock.setVisibility(View.VISIBLE);
            } else {
                bottom.setWeightSum(2);
                setWallpaperLayoutLock.setVisibility(View.GONE);
            }

            toolbar = mFragView.findViewById(R.id.toolbar);
            widthPic = ParentActivity.dpToPx(200);
            heightPic = ParentActivity.dpToPx(200);

            wallpaperUrl = MainActivity.selectedWallpaper;
            if (wallpaperUrl.contains("https://")) {
                wallpaperUrl = wallpaperUrl.replace(" ", "+");
            } else {
                wallpaperUrl = MainActivity.imagesBaseUrl + wallpaperUrl;
            }

            // Loads the preview only when the built URL passes the same length check the actions
            // use.
            if (!wallpaperUrl.isEmpty() && wallpaperUrl.length() > 10) {
                  Picasso.with(getActivity()).load(wallpaperUrl).into(imageView);
            }


            fab_open = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_open);
            fab_close = AnimationUtils.loadAnimation(getActivity(), R.anim.fab_close);
            rotate_forward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_forward);
            rotate_backward = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_backward);


            // Cleared last, so the inflation and binding above run only once.
            viewCreated = false;
        }
        return mFragView;
    }


    @onClick
    public void setWallpaperLayout(){
        if (!wallpaperUrl.isEmpty() && wallpaperUrl.length() > 10) {
            applyHomeWallPaper(wallpaperUrl);
        }
    }

    /**
     * Picasso's get() blocks, so the download and the WallpaperManager.setBitmap call run inside
     * inBackground. That method returns the bitmap after setBitmap succeeds and null after an
     * IOException, and onFinish picks its toast from whether data is null.
     */
    public void applyHomeWallPaper(String url) {
        new DoBackground(new Mydelegate() {
            @Override
            public Object inBackground() {
                try {
                    Bitmap bitmap = Picasso.with(getActivity()).load(url).get();
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getActivity());

                    myWallpaperManager.setBitmap(bitmap);
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onFinish(Object data) {
                showToast(data != null ? "Wallpaper Applied Successfully" : "Wallpaper Not Applied");
            }
        }, getActivity(), true).execute();
    }


    @onClick
    public void setWallpaperLayoutLock(){
        if (!wallpaperUrl.isEmpty() && wallpaperUrl.length() > 10) {
            applyLockScreenWallPaper(wallpaperUrl);
        }
    }


    /**
     * Same background flow as applyHomeWallPaper, but it stores the downloaded bitmap in the
     * bitmap field and targets only the lock screen.
     */
    public void applyLockScreenWallPaper(String url) {
        new DoBackground(new Mydelegate() {
            @Override
            public Object inBackground() {
                try {
                    bitmap = Picasso.with(getActivity()).load(url).get();
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(getActivity());

                    // A null crop hint uses the whole image, true allows backup, and FLAG_LOCK
                    // restricts the change to the lock screen. This overload needs API 24, which
                    // is why the lock option is hidden on older versions.
                    myWallpaperManager.setBitmap(bitmap,null,true, WallpaperManager.FLAG_LOCK);
                    return bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            public void onFinish(Object data) {
                showToast(data != null ? "Lock Screen Changed" : "Lock Screen Not Changed");
            }
        }, getActivity(), true).execute();
    }

    @onClick
    public void bottomUpLayout() {


        // When checkPermissions2() returns true, the activity's checkPermissions() runs and
        // nothing is saved on this tap. The image is saved only when checkPermissions2() returns
        // false and the URL passes the length check.
        if (((ApplyWallpaperMain)getActivity()).checkPermissions2()) {
            ((ApplyWallpaperMain) getActivity()).checkPermissions();
        } else {

            if (!wallpaperUrl.isEmpty() && wallpaperUrl.length() > 10) {
                saveImage2(wallpaperUrl);

            }

        }
    }

    /**
     * Picasso delivers the bitmap asynchronously to the Target below, and the file is written in
     * onBitmapLoaded.
     */
    public void saveImage2(final String path) {
        Picasso.with(getActivity()).load(path).into(new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    // The folder is named MainActivity.appBrand under the external storage root,
                    // and mkdirs runs only when that path is not already a directory.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + MainActivity.appBrand);
                    if (!file.isDirectory()) {
                        file.mkdirs();
                    }
                    // The file name is the current Date's toString followed by ".jpg", so each
                    // save gets a name based on the time.
                    file = new File(file, new Date() + ".jpg");
                    FileOutputStream fileoutputstream = new FileOutputStream(file);
                    // JPEG at quality 90. The stream is flushed and closed before scanning, so the
                    // media scanner reads the complete file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileoutputstream);
                    fileoutputstream.flush();
                    fileoutputstream.close();

                    scanFile(file.getAbsolutePath());
                    showToast("Saved in " + MainActivity.appBrand + " Folder");
                    Log.i("response8", "Saved " + file.getPath() + " " + file.getAbsolutePath() + " " + MainActivity.appName + " " + MainActivity.position);
                } catch (Exception e) {
                    showToast("Image Not Saved");
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }


        });
    }

    /**
     * Asks the media scanner to index the one new file so it shows up in gallery apps. The
     * completion callback only writes a log line.
     */
    private void scanFile(String path) {

        MediaScannerConnection.scanFile(getActivity(),
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("Tag", "Scan finished. You can view the image in the gallery now.");
                    }
                });
    }

    /**
     * Toggles between the two states using isFabOpen, which each branch updates.
     */
    @onClick
    public void fab() {
        if (isFabOpen) {
            hideFloatingButton();
        } else {
            showFloatingButton();
        }
    }

    /**
     * Plays the close animations, then sets the three option layouts to GONE and clears isFabOpen.
     */
    void hideFloatingButton() {
        fab.startAnimation(rotate_backward);
        bottomUpLayout.startAnimation(fab_close);
        setWallpaperLayout.startAnimation(fab_close);
        topLayout.startAnimation(fab_close);

        bottomUpLayout.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        setWallpaperLayout.setVisibility(View.GONE);
        isFabOpen = false;
    }

    /**
     * Plays the open animations, makes fab1 and fab2 clickable, shows the three option layouts and
     * sets isFabOpen.
     */
    void showFloatingButton() {
        fab.startAnimation(rotate_forward);
        bottomUpLayout.startAnimation(fab_open);
        topLayout.startAnimation(fab_open);
        setWallpaperLayout.startAnimation(fab_open);

        fab1.setClickable(true);
        fab2.setClickable(true);

        bottomUpLayout.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
        setWallpaperLayout.setVisibility(View.VISIBLE);
        isFabOpen = true;
    }
}
