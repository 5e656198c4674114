/*
 * Shows five icon fragments as swipeable tabs. The pager adapter serves them from a fixed array in
 * onCreate, and setupWithViewPager builds one tab per page, labelled from the icon_tabs string
 * array.
 */
package com.example.dildar.myapplication.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.dildar.myapplication.fragment.IconFragmentAll;
import com.example.dildar.myapplication.fragment.IconFragmentGames;
import com.example.dildar.myapplication.fragment.IconFragmentLatest;
import com.example.dildar.myapplication.fragment.IconFragmentMisc;
import com.example.dildar.myapplication.fragment.IconFragmentPlay;
import com.google.android.material.tabs.TabLayout;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class AllIcons extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_icons);
        Fragment[] fragments = {new IconFragmentAll(), new IconFragmentGames(), new IconFragmentLatest(),
                new IconFragmentMisc(), new IconFragmentPlay()};
        // Titles are matched to fragments by index, so icon_tabs needs at least five entries or
        // getPageTitle throws ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.icon_tabs);
        ViewPager pager = findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches the
        // resumed state; the other pages stay started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks getItem only for pages whose fragment is not already
                // in the fragment manager. In that case it gets the instance created in onCreate.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
