/*
 * Fragment that only shows the theme_main layout. onCreateView inflates it without attaching it to
 * the container, because the fragment manager adds the returned view itself.
 */
package com.example.dildar.myapplication.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class AboutThemeMain extends Fragment
{
    public AboutThemeMain() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.theme_main, container, false);
    }

}
