/*
 * Shows wallpapers in three stacked grids with two native ad slots, and pages in more items as the
 * user scrolls. On the first view creation it copies the activity's two wallpaper lists into
 * listDataWallpapers. If the activity has data, it then calls selectWallpapers, which cuts one
 * page out of that list using pageNo and pageSize. The first page is split across the three grids
 * by gridSize and builds their adapters, and each later page goes to the third grid only. A scroll
 * listener on the first and third grids raises pageNo and calls selectWallpapers again after a
 * delay, with isLoaded and isEndData gating further loads.
 */
package com.example.dildar.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.example.dildar.myapplication.Files.FillAdapter;
import com.example.dildar.myapplication.Files.RecyclerAdapterWithInterface;
import com.example.dildar.myapplication.Files.ViewHolder;
import com.example.dildar.myapplication.Files.view_2;
import com.example.dildar.myapplication.ParentFragment;
import com.example.dildar.myapplication.activity.MainActivity;
import com.example.dildar.myapplication.activity.ParentActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

public class FragmentWallpapersList2 extends ParentFragment {

    /**
     * The three grids stacked in the layout: recyclerView gets the first gridSize items of page 0,
     * recyclerView2 the next gridSize, and recyclerView3 the rest plus every later page.
     */
    @view_2
    public RecyclerView recyclerView, recyclerView2, recyclerView3;
    @view_2
    public AppCompatTextView tvEmpty;
    @view_2
    public RelativeLayout centerProgressCard;
    /**
     * Retry card shown instead of the progress card when the activity has no data yet; tapping it
     * tries the load again.
     */
    @view_2
    public LinearLayout centerProgressCard2;
    @view_2
    public NestedScrollView nestedScrollView;
    /**
     * Containers for the two native ads; only a successful ad load makes them visible.
     */
    @view_2
    public LinearLayout layoutMERC1, layoutMERC2;
    /**
     * Small progress indicator shown while a later page is pending and hidden again by
     * selectWallpapers.
     */
    @view_2
    public ProgressBar sideProgress;
    public RecyclerAdapterWithInterface adapter, adapter2, adapter3;
    /**
     * Backing list for recyclerView and its adapter; the bind callbacks read rows from these lists
     * by adapter position.
     */
    public ArrayList<JSONObject> listData= new ArrayList<>();
    public ArrayList<JSONObject> listData2= new ArrayList<>();
    /**
     * Backing list for recyclerView3, the only list that grows after page 0, so its adapter is
     * refreshed with notifyDataSetChanged instead of being rebuilt.
     */
    public ArrayList<JSONObject> listData3= new ArrayList<>();
    /**
     * Starts true and is cleared at the end of the first setup, so later onCreateView calls return
     * the already built mFragView with its lists and page state intact.
     */
    boolean viewCreated = true;
    /**
     * Pixel size of 100dp; image loads resize to widthPic on both sides, so heightPic is not read
     * when loading.
     */
    int widthPic = 0, heightPic = 0;
    /**
     * Combined source that every page is cut from: the activity's new wallpapers first, then its
     * other wallpapers.
     */
    public ArrayList<JSONObject> listDataWallpapers = new ArrayList<>();
    /**
     * pageNo counts pages already requested; startIndex and endIndex are the half-open slice
     * [startIndex, endIndex) of listDataWallpapers for the current page.
     */
    int pageNo = 0, pageSize = 10, startIndex = 0, endIndex = 0;
    /**
     * Set once a page comes back shorter than pageSize; after that the scroll listener stops
     * asking for more.
     */
    boolean isEndData = false;
    /**
     * True when no page load is pending; the scroll listener clears it before scheduling a load
     * and selectWallpapers sets it again, so fast scrolling does not queue several pages.
     */
    boolean isLoaded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        if (viewCreated) {
            // The fields marked @view_2 are read right after this, so initAnnotation has to run
            // after inflation and before any of them are used.
            mFragView = inflater.inflate(R.layout.splash_home, container, false);
            initAnnotation(this); // automate find by id method so you dont have to write it.
            setHasOptionsMenu(true);
            // New wallpapers are added before the others, so they fill the first grid positions.
            listDataWallpapers.addAll(((MainActivity) getActivity()).listDataNewWallpapers2);
            listDataWallpapers.addAll(((MainActivity) getActivity()).listDataForWallpapers2);
            widthPic = ParentActivity.dpToPx(100);
            heightPic = ParentActivity.dpToPx(100);
            // Each grid is laid out inside the NestedScrollView, so nested scrolling is turned off
            // on all three grids.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView2.setNestedScrollingEnabled(false);
            recyclerView3.setNestedScrollingEnabled(false);
            tvEmpty.setVisibility(View.GONE);
            tvEmpty.setText(((MainActivity) getActivity()).mobileText);
            // A fresh top-grid list; the other two lists keep their field initialisers.
            listData = new ArrayList<>();
            // Taken from the activity here and again on retry, because the slice math in
            // selectWallpapers depends on it.
            pageSize = ((MainActivity) getActivity()).pageSize;
            centerProgressCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping retry while the activity still has no data leaves the retry card
                    // showing.
                    if (((MainActivity) getActivity()).fullData.size() == 0) {
                        centerProgressCard.setVisibility(View.GONE);
                        centerProgressCard2.setVisibility(View.VISIBLE);
                    } else {
                        centerProgressCard.setVisibility(View.VISIBLE);
                        centerProgressCard2.setVisibility(View.GONE);
                        // The data may have come after this page was made.
                        pageSize = ((MainActivity) getActivity()).pageSize;
                        // Appends the activity's lists again to whatever listDataWallpapers
                        // already holds before the first page is cut.
                        listDataWallpapers.addAll(((MainActivity) getActivity()).listDataNewWallpapers2);
                        listDataWallpapers.addAll(((MainActivity) getActivity()).listDataForWallpapers2);
                        selectWallpapers();
                    }
                }
            });
            // Paging always restarts from the first page on first setup.
            pageNo = 0;
            // With no data from the activity yet, the retry card is shown in place of the progress
            // card and no grid is filled.
            if (((MainActivity) getActivity()).fullData.size() == 0) {
                centerProgressCard.setVisibility(View.GONE);
                centerProgressCard2.setVisibility(View.VISIBLE);
            } else {
                selectWallpapers();
            }
            // Cleared only after setup, so a second view creation skips the whole block.
            viewCreated = false;
        }
        ((MainActivity) getActivity()).toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            // The toolbar belongs to the activity and is set up again on every onCreateView, even
            // when the cached view is returned.
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).drawer.openDrawer(Gravity.START);

            }
        });
        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).toolbarTitle.setText("App Wallpapers");
        // On later calls this is the view inflated the first time, with its grids still filled.
        return mFragView;
    }

    /**
     * Cuts page pageNo out of listDataWallpapers. Example: pageSize 10, gridSize 3, page 0 gives
     * indexes 0 to 9, with 0 to 2 going to listData, 3 to 5 to listData2 and 6 to 9 to listData3.
     */
    public void selectWallpapers() {
        // Marks the pending load as done so the scroll listener may ask for the next page.
        isLoaded = true;
        sideProgress.setVisibility(View.GONE);
        startIndex = pageNo * pageSize;
        // The end is clamped to the list size. Example: 25 items, page 2 gives start 20 and end 30
        // cut to 25.
        endIndex = pageNo * pageSize + pageSize;
        if (endIndex > listDataWallpapers.size()) {
            endIndex = listDataWallpapers.size();
        }
        for (int i = startIndex; i < endIndex; i++) {
            if (pageNo == 0) {
                if (i < ((MainActivity) getActivity()).gridSize) {
                    listData.add(listDataWallpapers.get(i));
                } else if (i >= ((MainActivity) getActivity()).gridSize && i <= (((MainActivity) getActivity()).gridSize * 2) - 1) {
                    listData2.add(listDataWallpapers.get(i));
                } else {
                    listData3.add(listDataWallpapers.get(i));
                }
            } else {
                    // After page 0 every item is appended to the bottom grid.
                    listData3.add(listDataWallpapers.get(i));
            }
        }
        // A short slice marks the end. With 25 items, page 2 yields 5 and stops paging. With
        // exactly 20 items, page 2 yields 0 and stops it.
        if (endIndex - startIndex < pageSize) {
            isEndData = true;
        }
        // Only page 0 builds the three adapters and requests the ads; the listener attached in
        // FillList stays in place for later pages.
        if (pageNo == 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView2.setVisibility(View.VISIBLE);
            recyclerView3.setVisibility(View.VISIBLE);
            FillList();
            FillList2();
            FillList3();
            // Native ads are requested only when the activity reports a live build.
            if (((MainActivity) getActivity()).isLiveAPK()) {
                loadAppLovinNative();
                loadAppLovinNative2();
            }
        } else {
            // Later pages only append to listData3, so refreshing the bottom grid's adapter is
            // enough.
            recyclerView3.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Builds the top grid's adapter and grid layout and attaches the paging scroll listener to
     * both the top and bottom grids.
     */
    public void FillList() {
        adapter = new RecyclerAdapterWithInterface(getActivity(), listData, R.layout.custom_wallpapers, new FillAdapter() {
            @Override
            public void setonBindRecyclerView(RecyclerView.ViewHolder holder, final int position) {
                ViewHolder vhHolder = (ViewHolder) holder;
                try {
                    // The position indexes listData, not the combined list, so the same position
                    // can appear in all three grids.
                    final JSONObject obj = listData.get(position);
                    String img = "";
                    // An https url is loaded as given with spaces turned into '+', and only when
                    // it is longer than 10 characters.
                    if (obj.optString("url").contains("https://")) {
                        if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                            img = obj.optString("url").replace(" ", "+");
                            Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                        }
                    } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                        img = MainActivity.imagesBaseUrl + obj.optString("url");
                        Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                    }
                    // The listener is set on every bind because holders are reused for different
                    // rows.
                    vhHolder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (obj.optString("url").contains("https://")) {
                                if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                                    // Stores the raw url, without the base prefix or the space
                                    // replacement, along with this grid's position, then asks the
                                    // activity for interstitial type 1.
                                    MainActivity.selectedWallpaper = obj.optString("url");
                                    MainActivity.position = position;
                                    ((MainActivity) getActivity()).interstitialType = 1;
                                    ((MainActivity) getActivity()).showInterstitial();
                                }
                            } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                                MainActivity.selectedWallpaper = obj.optString("url");
                                MainActivity.position = position;
                                ((MainActivity) getActivity()).interstitialType = 1;
                                ((MainActivity) getActivity()).showInterstitial();
                            }
                        }
                    });
                } catch (Exception e) {
                    // A failure while binding one row is printed and leaves that tile without an
                    // image or click handler, without stopping the rest of the list.
                    e.printStackTrace();
                }
            }
        });
        // The column count is the activity's gridSize, the same number selectWallpapers uses to
        // split page 0.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), ((MainActivity) getActivity()).gridSize);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Watches the top list, which starts paging once it is laid out, and the bottom list,
        // which gets every later page and goes on with it.
        RecyclerView.OnScrollListener loadMore = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires when the last visible item is the adapter's last item. Example: 4 items
                // with last visible position 3 gives 3 + 1 == 4.
                if (recyclerView.getAdapter().getItemCount() == ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() + 1) {
                    // No load is scheduled once the data has ended or while another load is still
                    // pending.
                    if (!isEndData && isLoaded) {
                        isLoaded = false;
                        sideProgress.setVisibility(View.VISIBLE);
                        // Keeps the list pinned to its last item while the progress indicator
                        // shows.
                        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                        pageNo++;
                        // The next page is cut after 500 ms, and only if the fragment is still
                        // attached, since selectWallpapers needs MainActivity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    selectWallpapers();
                                }
                            }
                        }, 500);
                    }
                }
            }
        };
        // One listener instance serves both grids, so they share pageNo, isLoaded and isEndData.
        recyclerView.addOnScrollListener(loadMore);
        recyclerView3.addOnScrollListener(loadMore);
    }

    /**
     * Builds the middle grid, which only ever holds page 0 items from gridSize to 2*gridSize-1 and
     * so needs no scroll listener.
     */
    public void FillList2() {
        adapter2 = new RecyclerAdapterWithInterface(getActivity(), listData2, R.layout.custom_wallpapers, new FillAdapter() {
            @Override
            public void setonBindRecyclerView(RecyclerView.ViewHolder holder, final int position) {
                ViewHolder vhHolder = (ViewHolder) holder;
                try {
                    // The bind and click logic matches FillList but reads listData2, so the stored
                    // position is relative to this grid.
                    final JSONObject obj = listData2.get(position);
                    String img = "";
                    if (obj.optString("url").contains("https://")) {
                        if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                            img = obj.optString("url").replace(" ", "+");
                            Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                        }
                    } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                        img = MainActivity.imagesBaseUrl + obj.optString("url");
                        Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                    }
                    vhHolder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (obj.optString("url").contains("https://")) {
                                if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                                    MainActivity.selectedWallpaper = obj.optString("url");
                                    MainActivity.position = position;
                                    ((MainActivity) getActivity()).interstitialType = 1;
                                    ((MainActivity) getActivity()).showInterstitial();
                                }
                            } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                                MainActivity.selectedWallpaper = obj.optString("url");
                                MainActivity.position = position;
                                ((MainActivity) getActivity()).interstitialType = 1;
                                ((MainActivity) getActivity()).showInterstitial();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), ((MainActivity) getActivity()).gridSize);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView2.setLayoutManager(layoutManager);
        recyclerView2.setAdapter(adapter2);
    }

    /**
     * Builds the bottom grid over listData3; selectWallpapers later refreshes this adapter through
     * recyclerView3.getAdapter().
     */
    public void FillList3() {
        adapter3 = new RecyclerAdapterWithInterface(getActivity(), listData3, R.layout.custom_wallpapers, new FillAdapter() {
            @Override
            public void setonBindRecyclerView(RecyclerView.ViewHolder holder, final int position) {
                ViewHolder vhHolder = (ViewHolder) holder;
                try {
                    // Rows here come from both page 0's remainder and every later page, in the
                    // order they were appended.
                    final JSONObject obj = listData3.get(position);
                    String img = "";
                    if (obj.optString("url").contains("https://")) {
                        if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                            img = obj.optString("url").replace(" ", "+");
                            Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                        }
                    } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                        img = MainActivity.imagesBaseUrl + obj.optString("url");
                        Picasso.with(getActivity()).load(img).resize(widthPic, widthPic).into(vhHolder.vhImageViews.get(getString(R.string.ivLabel)));
                    }
                    vhHolder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (obj.optString("url").contains("https://")) {
                                if (obj.optString("url") != null && obj.optString("url").length()> 10) {
                                    MainActivity.selectedWallpaper = obj.optString("url");
                                    MainActivity.position = position;
                                    ((MainActivity) getActivity()).interstitialType = 1;
                                    ((MainActivity) getActivity()).showInterstitial();
                                }
                            } else if (MainActivity.imagesBaseUrl + obj.optString("url") != null && (MainActivity.imagesBaseUrl + obj.optString("url")).length()> 10) {
                                MainActivity.selectedWallpaper = obj.optString("url");
                                MainActivity.position = position;
                                ((MainActivity) getActivity()).interstitialType = 1;
                                ((MainActivity) getActivity()).showInterstitial();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), ((MainActivity) getActivity()).gridSize);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setAdapter(adapter3);
    }

    /**
     * Requests a native ad for the first slot using the activity's bannerIDVungle, and does
     * nothing when that id is empty.
     */
    public void loadAppLovinNative() {
        if (((MainActivity) getActivity()).bannerIDVungle.length() == 0) return;
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(((MainActivity) getActivity()).bannerIDVungle, getActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, MaxAd ad) {
                layoutMERC1.setVisibility(View.VISIBLE);
                Log.i("response6", "AppLovin onNativeAdLoaded");
                // A newer ad replaces the earlier one; the earlier one is destroyed through this
                // loader before the new one is stored.
                if (nativeAd != null) {
                    nativeAdLoader.destroy(nativeAd);
                }
                nativeAd = ad;
                // Old views are cleared so the slot shows only the latest ad view.
                layoutMERC1.removeAllViews();
                layoutMERC1.addView(nativeAdView);

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // A failed load is only logged, so the slot stays hidden unless it was already
                // shown by an earlier load.
                Log.i("response6", "AppLovin onNativeAdLoadFailed " + error.toString());
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Log.i("response6", "AppLovin onNativeAdClicked");
            }
        });
        nativeAdLoader.loadAd();
    }
    /**
     * The ads currently shown in each slot, kept so the next load for that slot can destroy them.
     */
    private MaxAd nativeAd, nativeAd2;

    /**
     * Same flow as loadAppLovinNative for the second slot, using the activity's bannerId and
     * nativeAd2.
     */
    public void loadAppLovinNative2() {
        if (((MainActivity) getActivity()).bannerId.length() == 0) return;
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(((MainActivity) getActivity()).bannerId, getActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, MaxAd ad) {
                layoutMERC2.setVisibility(View.VISIBLE);
                Log.i("response6", "AppLovin onNativeAdLoaded 2");
                if (nativeAd2 != null) {
                    nativeAdLoader.destroy(nativeAd2);
                }
                nativeAd2 = ad;
                layoutMERC2.removeAllViews();
                layoutMERC2.addView(nativeAdView);

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.i("response6", "AppLovin onNativeAdLoadFailed 2 " + error.toString());
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Log.i("response6", "AppLovin onNativeAdClicked 2");
            }
        });
        nativeAdLoader.loadAd();
    }
}
