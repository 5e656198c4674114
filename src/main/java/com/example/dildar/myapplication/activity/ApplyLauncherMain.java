/*
 * Builds a three-column launcher grid in code, with no layout file. Each grid entry is an index
 * into LAUNCHER_PACKAGES, which ApplyLauncherAdapter renders. A tap turns that same index back
 * into a package name and hands it to openLauncher.
 */
package com.example.dildar.myapplication.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.dildar.myapplication.adapter.ApplyLauncherAdapter;

import java.util.ArrayList;
import java.util.List;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class ApplyLauncherMain extends ParentActivity {
    // Each launcher's package, in the order of ApplyLauncherAdapter's constants.
    private static final int[] LAUNCHER_PACKAGES = {R.string.launcher_aviate_package, R.string.launcher_al_package,
            R.string.launcher_apex_package, R.string.launcher_adw_one_package, R.string.launcher_adw_two_package,
            R.string.launcher_adw_ex_package, R.string.launcher_google_now_package, R.string.launcher_lucid_package,
            R.string.launcher_line_package, R.string.launcher_holo_package, R.string.launcher_holo_hd_package,
            R.string.launcher_mini_package, R.string.launcher_nova_package, R.string.launcher_next_package,
            R.string.launcher_zero_package, R.string.launcher_tsf_package, R.string.launcher_go_package,
            R.string.launcher_kk_package, R.string.launcher_smart_package, R.string.launcher_smartpro_package,
            R.string.launcher_solo_package};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list holds the indexes 0 to 20, one per package. Entry i is therefore i, and a grid
        // position is also a LAUNCHER_PACKAGES index.
        List<Integer> launchers = new ArrayList<>();
        for (int i = 0; i < LAUNCHER_PACKAGES.length; i++)
            launchers.add(i);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ApplyLauncherAdapter(this, launchers));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a tap at position 12 resolves launcher_nova_package and opens that
                // package.
                openLauncher(getString(LAUNCHER_PACKAGES[position]));
            }
        });
        setContentView(grid);
    }

    // An installed launcher opens so the theme can be picked there; a missing one opens its store page.
    private void openLauncher(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch);
            return;
        }
        // The market: link needs an app that handles it. When none does, startActivity throws
        // ActivityNotFoundException and the store's http web page opens instead.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
