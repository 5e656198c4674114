/*
 * Shows a grid of icon drawables and returns the tapped one to the calling activity as a content
 * URI. The adapter resolves the names listed in R.array.icon_pack to drawable resource ids when it
 * is built. onItemClick turns the tapped id back into its resource entry name, appends it to
 * CONTENT_URI, sets that as the activity result with RESULT_OK and finishes the activity.
 */
package com.example.dildar.myapplication.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.example.dildar.myapplication.util.IconsProvider;

import java.util.ArrayList;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class IconFragmentAll extends Fragment implements AdapterView.OnItemClickListener {

    /**
     * Built from IconsProvider's canonical class name in onCreateView, before any tap can reach
     * onItemClick.
     */
    public Uri CONTENT_URI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.all_icons_main, container, false);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.allapps_icon_preview);

        GridView allIcons = view.findViewById(R.id.icon_grid);
        IconAdapter mIconAdapter = new IconAdapter(getActivity(), iconSize);
        allIcons.setAdapter(mIconAdapter);
        allIcons.setOnItemClickListener(this);

        CONTENT_URI = Uri.parse("content://" + IconsProvider.class.getCanonicalName());

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {

        String iconName = getResources().getResourceEntryName((Integer) l.getItemAtPosition(position));
        Intent i = new Intent(null, Uri.withAppendedPath(CONTENT_URI, iconName));

        // Both helpers act on the host activity, so the result goes to whoever started that
        // activity.
        setResult(RESULT_OK, i);
        finish();
    }

    private void finish() {
        getActivity().finish();
    }

    private void setResult(int resultOk, Intent i) {
        getActivity().setResult(resultOk, i);
    }
    private static final int RESULT_OK = Activity.RESULT_OK;

    /**
     * Builds its list in the constructor, so mThumbs is filled before the grid first asks for a
     * count. Item ids are simply the positions.
     */
    private class IconAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<Integer> mThumbs;
        private int mIconSize;

        public IconAdapter(Context ctx, int iconSize) {
            mContext = ctx;
            mIconSize = iconSize;

            loadIcon();
        }

        public int getCount() {

            return mThumbs.size();
        }

        public Object getItem(int pos) {

            return mThumbs.get(pos);
        }

        public long getItemId(int pos) {

            return pos;
        }

        /**
         * Reuses a recycled ImageView when one is given. A new view is created only without one
         * and sized to the square preview dimension.
         */
        public View getView(int pos, View convertView, ViewGroup parent) {

            ImageView view = null;
            if (convertView == null) {
                view = new ImageView(mContext);
                view.setLayoutParams(new AbsListView.LayoutParams(mIconSize, mIconSize));

            } else {
                view = (ImageView) convertView;
            }
            view.setImageResource(mThumbs.get(pos));
            return view;
        }

        private void loadIcon() {

            mThumbs = new ArrayList<Integer>();

            addIcon(getResources(), getActivity().getApplication().getPackageName(), R.array.icon_pack);
        }

        private void addIcon(Resources res, String packageName, int id) {

            int resourceId;

            String[] icons = res.getStringArray(id);

            for (String icon : icons) {

                // getIdentifier returns 0 for names with no matching drawable in this package, and
                // those names are skipped.
                resourceId = res.getIdentifier(icon, "drawable", packageName);

                if (resourceId != 0) {
                    mThumbs.add(resourceId);
                }
            }
        }
    }

}
