/*
 * Lists the trending videos held by MainActivity.listDataVideos in a vertical RecyclerView and
 * opens a tapped video in the YouTube app or a browser. On the first onCreateView it inflates the
 * layout, then either shows a retry card when MainActivity.fullData is empty or copies the first
 * page through selectVideos. Every onCreateView call also resets the host activity's toolbar,
 * drawer button and title. selectVideos appends a slice of the shared list to listData. FillList
 * builds the adapter once and adds a scroll listener that calls selectVideos again after a short
 * delay whenever the last row comes fully into view. The other methods open the store page, share
 * the store link or open the more-apps address.
 */
package com.example.dildar.myapplication.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.dildar.myapplication.Files.FillAdapter;
import com.example.dildar.myapplication.Files.RecyclerAdapterWithInterface;
import com.example.dildar.myapplication.Files.ViewHolder;
import com.example.dildar.myapplication.Files.onClick;
import com.example.dildar.myapplication.Files.view_2;
import com.example.dildar.myapplication.ParentFragment;
import com.example.dildar.myapplication.activity.MainActivity;
import com.example.dildar.myapplication.activity.ParentActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class HomeFragmentVideos extends ParentFragment {

    @view_2
    public RecyclerView recyclerView;
    @view_2
    public AppCompatTextView tvEmpty;

    public RecyclerAdapterWithInterface adapter;

    public ArrayList<JSONObject> listData = new ArrayList<>();

    /**
     * True only until the first onCreateView finishes. Later calls reuse mFragView and skip paging
     * setup, but they still run the toolbar setup that follows the if block.
     */
    boolean viewCreated = true;
    @view_2
    public ProgressBar sideProgress;

    @view_2
    public LinearLayout centerProgressCard;

    @view_2
    public LinearLayout centerProgressCard2;

    @view_2
    public LinearLayout wallpaperLayout;

    @view_2
    public LinearLayout applyLayout;

    @view_2
    public LinearLayout previewLayout;

    @view_2
    public LinearLayout iconLayout;

    @view_2
    public LinearLayout requestIconLayout;
    @view_2
    public ImageView sharelink;
    @view_2
    public ImageView read_more;
    @view_2
    public ImageView moreapps;


    int widthPic = 0;
    int heightPic = 0;

    /**
     * pageNo counts loaded pages and goes up by one on each scroll-triggered load. startIndex and
     * endIndex bound the current slice of MainActivity.listDataVideos.
     */
    int pageNo = 0;
    int pageSize = 10;
    int startIndex = 0;
    int endIndex = 0;
    /**
     * isEndData stops further loads once a page comes back short. isLoaded is false while a
     * delayed load is pending, so repeated scroll events cannot queue a second load.
     */
    boolean isEndData = false;
    boolean isLoaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (viewCreated) {
            mFragView = inflater.inflate(R.layout.home_fragment, container,
                    false);
            initAnnotation(this);
            setHasOptionsMenu(true);

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            widthPic = ParentActivity.dpToPx(200);
            heightPic = ParentActivity.dpToPx(100);
            recyclerView.setNestedScrollingEnabled(false);

            tvEmpty.setText("Top Trending Videos");
            listData = new ArrayList<>();

            // selectVideos overwrites this with the size of listDataVideos, so this value holds
            // only until the first page loads.
            pageSize = ((MainActivity)getActivity()).pageSize;

            // Retry card: while fullData is still empty it stays visible. Otherwise it switches to
            // the progress card and loads the first page.
            centerProgressCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((MainActivity)getActivity()).fullData.size() == 0) {
                        centerProgressCard.setVisibility(View.GONE);
                        centerProgressCard2.setVisibility(View.VISIBLE);
                    } else {
                        centerProgressCard.setVisibility(View.VISIBLE);
                        centerProgressCard2.setVisibility(View.GONE);
                        selectVideos();
                    }
                }
            });

            // Reset before the first load so selectVideos takes the FillList branch.
            pageNo = 0;
            if (((MainActivity)getActivity()).fullData.size() == 0) {
                centerProgressCard.setVisibility(View.GONE);
                centerProgressCard2.setVisibility(View.VISIBLE);
            } else {
                selectVideos();
            }
            viewCreated = false;

        }

        ((MainActivity)getActivity()).toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((MainActivity)getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).drawer.openDrawer(Gravity.START);
            }
        });

        ((MainActivity)getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).app_bar.setVisibility(View.VISIBLE);
        ((MainActivity)getActivity()).topLayout.setVisibility(View.VISIBLE);

        ((MainActivity)getActivity()).topLayout.getLayoutParams().height = getResources()
                .getDimensionPixelSize(
                        com.intuit.sdp.R.dimen._50sdp);

        ((MainActivity)getActivity()).toolbarTitle.setText("Top Videos");

        return mFragView;
    }

    /**
     * pageSize is the full list size, so page 0 copies everything. Example with 25 videos: page 0
     * copies indices 0 to 24, and 25 is not below 25, so loading is not yet marked ended. Page 1
     * computes 25 to 50, clamps to 25 to 25, adds nothing, and 0 < 25 sets isEndData.
     */
    public void selectVideos() {

        pageSize = ((MainActivity)getActivity()).listDataVideos.size();
        // Re-arms the scroll listener and hides the bottom spinner shown while the load was
        // pending.
        isLoaded = true;
        sideProgress.setVisibility(View.GONE);
        startIndex = pageNo * pageSize;
        endIndex = (pageNo * pageSize) + pageSize;
        if (endIndex > ((MainActivity)getActivity()).listDataVideos.size()) {
            endIndex = ((MainActivity)getActivity()).listDataVideos.size();
        }

        for (int i = startIndex; i < endIndex; i++) {
            listData.add(((MainActivity)getActivity()).listDataVideos.get(i));
        }

        if ((endIndex - startIndex) < pageSize) {
            isEndData = true;
        }
        // The first page creates the adapter and listener. Later pages only notify the existing
        // adapter, since listData is the same list it was built with.
        if (pageNo == 0) {
            FillList();
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    LinearLayoutManager layoutManager;

    /**
     * Binds each row from listData by position. Rows show name, description and an image, and a
     * tap on a row opens its video.
     */
    public void FillList() {
        adapter = new RecyclerAdapterWithInterface(getActivity(), listData,
                R.layout.custom_apps, new FillAdapter() {
            @Override
            public void setonBindRecyclerView(RecyclerView.ViewHolder rvholder,
                                              int rvposition) {
                ViewHolder holder = (ViewHolder) rvholder;
                try {

                    final JSONObject obj = listData.get(rvposition);
                    holder.vhTextViews.get(getString(R.string.tvRating1))
                            .setText(obj.optString("name"));

                    holder.vhTextViews.get(getString(R.string.tvRating2))
                            .setText(obj.optString("description"));




                    // optString returns an empty string for a missing key, so the length check is
                    // what skips rows without a usable image URL.
                    if (obj.optString("imageUrl") != null && obj.optString("imageUrl").length()>10) {
                        String imageUrl = obj.optString("imageUrl");
                        // Spaces become "+" before loading. The image is resized to a widthPic by
                        // widthPic square.
                        imageUrl = imageUrl.replace(" ", "+");
                        Picasso.with(getActivity()).load(imageUrl).resize(widthPic,widthPic)
                                .into(holder.vhImageViews
                                        .get(getString(R.string.ivLabel)));
                    }

                    // Open the video in the YouTube app, or in the browser if the app is missing
                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Rows whose appUrl is 10 characters or shorter ignore taps. The value
                            // is passed unchanged as the video id in both URIs.
                            if (obj.optString("appUrl") != null && obj.optString("appUrl").length()>10) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + obj.optString("appUrl")));
                                Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://www.youtube.com/watch?v=" + obj.optString("appUrl")));
                                try {

                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    startActivity(webIntent);
                                }
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Load the next page once the last item is fully visible
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.i("response3", layoutManager.findLastVisibleItemPosition() + " " + layoutManager.findLastCompletelyVisibleItemPosition());
                // Fires when the last fully visible position is the final item, e.g. 10 items and
                // position 9.
                if (listData.size() == layoutManager.findLastCompletelyVisibleItemPosition() + 1) {
                    if (!isEndData && isLoaded) {

                        // Cleared before the delayed load and set again by selectVideos, so only
                        // one load can be pending at a time.
                        isLoaded = false;
                        sideProgress.setVisibility(View.VISIBLE);
                        layoutManager.scrollToPosition(listData.size() - 1);
                        pageNo++;
                        // Loads the next page after 500 ms. The null check skips the load if the
                        // fragment has been detached by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    selectVideos();
                                }
                            }
                        }, 500);

                    }
                }
            }
        });
    }





    /**
     * Opens the app's store page through the market: scheme and falls back to the web store URL
     * when no app handles that scheme.
     */
    @onClick
    public void read_more() {
        String appPackageName = getActivity().getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }


    /**
     * Shares a plain-text store link for this package through the system chooser.
     */
    @onClick
    public void sharelink() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing " + MainActivity.appName);
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        startActivity(Intent.createChooser(share, "Share " + MainActivity.appName));
    }

    /**
     * Opens the address in MainActivity.more_apps with a browsable VIEW intent.
     */
    @onClick
    public void moreapps() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(((MainActivity) getActivity()).more_apps));
        startActivity(i);
    }

}
