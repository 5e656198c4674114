/*
 * Shows the drawables named in the misc icon string array as a grid of square cells. Tapping one
 * hands its resource entry name back to the hosting activity as a content URI result, then closes
 * that activity. The IconAdapter resolves every name to a drawable id once, in its constructor.
 * The grid draws cells from those ids, and onItemClick reads the tapped id back through the
 * adapter's getItem.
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

public class IconFragmentMisc extends Fragment implements
        AdapterView.OnItemClickListener {
    public Uri CONTENT_URI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.all_icons_main, container, false);
        int iconPreviewSize = getResources()
                .getDimensionPixelSize(R.dimen.allapps_icon_preview);
        GridView allAppsGrid = root.findViewById(R.id.icon_grid);
        // The adapter loads its ids using this fragment's resources and activity, so it must be
        // built while the fragment is attached, as it is here.
        allAppsGrid.setAdapter(new IconAdapter(getActivity(), iconPreviewSize));
        allAppsGrid.setOnItemClickListener(this);

        CONTENT_URI = Uri.parse("content://" + IconsProvider.class.getCanonicalName());
        return root;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The item is the Integer drawable id from getItem; getResourceEntryName drops package and
        // type, so an id for drawable "abc" yields just "abc".
        String selIcon = getResources().getResourceEntryName((Integer) parent.getItemAtPosition(position));
        Intent intent = new Intent(null, Uri.withAppendedPath(CONTENT_URI,
                selIcon));
        setResult(RESULT_OK, intent);
        // Finishes the whole host activity, not just this fragment, so the caller gets the result
        // at once.
        finish();
    }

    /**
     * Calls getActivity() unchecked, so it must only run while the fragment is attached.
     */
    private void setResult(int resultOk, Intent intent) {
        getActivity().setResult(resultOk, intent);
    }

    /**
     * Same value as Activity.RESULT_OK, which is -1.
     */
    private static final int RESULT_OK = Activity.RESULT_OK;

    private void finish() {
        getActivity().finish();
    }

    /**
     * Non-static so loadIcon can reach the enclosing fragment's getResources and getActivity.
     */
    private class IconAdapter extends BaseAdapter {
        /**
         * The context used to create the icon views.
         */
        private Context mContext;

        /**
         * List of all thumbnails of icons packaged with the application.
         */
        private ArrayList<Integer> mThumbs;

        /**
         * The width and height of each icon cell.
         */
        private int mPreviewSize;

        public IconAdapter(Context context, int previewSize) {
            super();
            mContext = context;
            mPreviewSize = previewSize;
            // Fills mThumbs here, before the grid first calls getCount.
            loadIcon();
        }

        public int getCount() {
            return mThumbs.size();
        }

        /**
         * Returns the boxed drawable id that onItemClick casts back to Integer.
         */
        public Object getItem(int from) {
            return mThumbs.get(from);
        }

        /**
         * The position doubles as the id; the list never changes after loading.
         */
        public long getItemId(int from) {
            return from;
        }

        public View getView(int from, View supplied, ViewGroup parent) {
            ImageView im;
            // Recycled views are always ImageViews made by this method, so the cast below holds;
            // only new ones need the square size.
            if (supplied == null) {
                im = new ImageView(mContext);
                im.setLayoutParams(new AbsListView.LayoutParams(mPreviewSize, mPreviewSize));
            } else {
                im = (ImageView) supplied;
            }
            im.setImageResource(mThumbs.get(from));

            return im;
        }

        private void loadIcon() {
            mThumbs = new ArrayList<Integer>();
            Resources res = getResources();
            String pkgName = getActivity().getApplication().getPackageName();
            addIcon(res, pkgName, R.array.miscicons);

        }

        private void addIcon(Resources res, String packageName, int list) {
            // getIdentifier returns 0 for a name with no matching drawable, and such names are
            // skipped; entries ["a","typo","b"] give two cells at positions 0 and 1, and a
            // repeated name adds its id twice.
            final String[] extras = res.getStringArray(list);
            for (String extra : extras) {
                final int iconId = res.getIdentifier(extra, "drawable", packageName);
                if (iconId != 0) {
                    mThumbs.add(iconId);
                }
            }
        }
    }
}
