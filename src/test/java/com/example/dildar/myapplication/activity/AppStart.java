package com.example.dildar.myapplication.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=AppStart [-Dstub.data=FILE]): serves the data file with
 * the stub server, starts the launcher activity, waits for the home page, prints the toolbar title and
 * the visible fragment and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.serve(AppRun.data());
        MainActivity activity = AppRun.startHome();
        AppRun.idle(1500);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File screenshot = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Toolbar title: " + activity.toolbarTitle.getText());
        System.out.println("Visible fragment: " + AppRun.shown(activity).getClass().getSimpleName());
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }
}
