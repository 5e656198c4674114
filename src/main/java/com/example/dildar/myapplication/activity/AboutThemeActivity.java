/*
 * Shows AboutThemeMain in the container of the apply_launcher_main layout, replacing any fragment
 * there under the tag "AboutThemeMain".
 */
package com.example.dildar.myapplication.activity;

import android.os.Bundle;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class AboutThemeActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_launcher_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_launcher, new AboutThemeMain(), "AboutThemeMain").commit();
    }
}
