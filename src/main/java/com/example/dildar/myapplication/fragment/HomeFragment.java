/*
 * Builds the home screen: on first creation it inflates a layout of eleven hidden app cards and
 * fills up to eleven of them from JSON app lists held by the hosting MainActivity, loading each
 * card image with Picasso. When the activity's fullData is still empty it shows a retry card
 * instead, and a tap on that card checks again and fills. While filling, and only if the activity
 * reports a live build with both ad SDKs initialized, it requests an AppLovin native ad into the
 * first ad container and then chains a second native ad request into the second container. Every
 * onCreateView call also resets the activity's toolbar, drawer button and title. Click handlers
 * open the store page, share the store link, or open the more-apps link. getActivity() is cast to
 * MainActivity throughout, so the fragment only works when hosted by that activity.
 */
package com.example.dildar.myapplication.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.example.dildar.myapplication.Files.RecyclerAdapterWithInterface;
import com.example.dildar.myapplication.Files.onClick;
import com.example.dildar.myapplication.Files.view_2;
import com.example.dildar.myapplication.ParentFragment;
import com.example.dildar.myapplication.activity.MainActivity;
import com.example.dildar.myapplication.activity.ParentActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONObject;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

/**
 * Keeps its inflated view across onCreateView calls through viewCreated, so inflation and the
 * first fill happen once per fragment instance while toolbar setup repeats on each call.
 */
public class HomeFragment extends ParentFragment {

    public RecyclerAdapterWithInterface adapter;

    /**
     * Rebuilt from scratch by selectApps; only its first eleven entries are ever shown, in list
     * order, one per card.
     */
    public ArrayList<JSONObject> listData = new ArrayList<JSONObject>();

    /**
     * Starts true so the first onCreateView inflates and fills; it is set false afterwards so
     * later calls return the same mFragView without inflating, filling or requesting ads again.
     */
    boolean viewCreated = true;

    /**
     * Container for the first ad; onCreateView hides it and only an ad-loaded callback shows it,
     * so a skipped or failed load leaves it hidden.
     */
    @view_2
    public LinearLayout layoutMERC1;

    /**
     * Holds the MREC banner created by loadMRECAd; each call replaces the reference.
     */
    private MaxAdView adView;

    /**
     * Latest native ad placed in layoutMERC1, kept so it can be destroyed when the next one
     * arrives.
     */
    private MaxAd nativeAd;

    /**
     * Container for the second native ad or the Facebook rectangle; unlike layoutMERC1,
     * onCreateView does not hide it.
     */
    @view_2
    public LinearLayout layoutMERC2;


    @view_2
    public LinearLayout previewLayout;

    @view_2
    public LinearLayout applyLayout;

    /**
     * Retry card shown while the activity has no data yet; tapping it checks the data again.
     */
    @view_2
    public LinearLayout centerProgressCard2;

    /**
     * Shown when a retry tap finds data, just before the cards are filled.
     */
    @view_2
    public LinearLayout centerProgressCard;

    @view_2
    public LinearLayout requestIconLayout;

    @view_2
    public LinearLayout iconLayout;

    @view_2
    public LinearLayout wallpaperLayout;

    @view_2
    public ImageView read_more;

    @view_2
    public ImageView sharelink;

    @view_2
    public ImageView moreapps;

    /**
     * Pixel size for card images; both resize dimensions use widthPic, so every image comes out
     * square. Set during inflation, before FillList reads it.
     */
    int widthPic = 0;
    int heightPic = 0;

    /**
     * Inflates and fills only on the first call. On every call it points the activity's toolbar
     * navigation icon at opening the drawer from the start edge, shows the toolbar, app bar and
     * top layout, sets the top layout height to the _50sdp dimension and sets the title to
     * MainActivity.appName.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call's return value is ignored; the view returned here always comes from
        // mFragView.
        super.onCreateView(inflater, container, savedInstanceState);

        if (viewCreated) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            mFragView = inflater.inflate(R.layout.home_fragment_apps, container, false);

            // Runs right after inflation and before any @view_2 field below is read.
            initAnnotation(this);

            setHasOptionsMenu(true);



            // All eleven cards start hidden; FillList only ever sets cards to VISIBLE, so this
            // step is what keeps cards beyond the list size hidden. Example: with 3 rows, cards 4
            // to 11 stay GONE.
            cardView1.setVisibility(View.GONE);
            cardView2.setVisibility(View.GONE);
            cardView3.setVisibility(View.GONE);
            cardView4.setVisibility(View.GONE);
            cardView5.setVisibility(View.GONE);
            cardView6.setVisibility(View.GONE);
            cardView7.setVisibility(View.GONE);
            cardView8.setVisibility(View.GONE);
            cardView9.setVisibility(View.GONE);
            cardView10.setVisibility(View.GONE);
            cardView11.setVisibility(View.GONE);

            // Kept hidden until an ad-loaded callback shows it.
            layoutMERC1.setVisibility(View.GONE);


            // Clears the fullscreen flag on the activity window so the status bar is shown on this
            // screen.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Computed before any fill below, since FillList resizes images with it.
            widthPic = ParentActivity.dpToPx(200);
            heightPic = ParentActivity.dpToPx(100);

            // Reads fullData again at tap time, so data that arrived after the view was created is
            // picked up; if it is still empty the retry card simply stays visible.
            centerProgressCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(((MainActivity)getActivity()).fullData.size() == 0) {
                        centerProgressCard.setVisibility(View.GONE);
                        centerProgressCard2.setVisibility(View.VISIBLE);
                    } else {
                        centerProgressCard.setVisibility(View.VISIBLE);
                        centerProgressCard2.setVisibility(View.GONE);

                        selectApps();
                    }
                }
            });

            // The gate is the activity's fullData size, while selectApps reads listDataNewApps1
            // and listDataForApps; filling depends on fullData being non-empty, not on those two
            // lists.
            if(((MainActivity)getActivity()).fullData.size() == 0) {
                centerProgressCard.setVisibility(View.GONE);
                centerProgressCard2.setVisibility(View.VISIBLE);
            } else {
                selectApps();
            }


            // Cleared after the first pass so later calls skip straight to toolbar setup and reuse
            // mFragView.
            viewCreated = false;
        }

        ((MainActivity) getActivity()).toolbar.setNavigationIcon(R.drawable.ic_menu);
        ((MainActivity) getActivity()).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).drawer.openDrawer(GravityCompat.START);
            }
        });

        ((MainActivity) getActivity()).toolbar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).app_bar.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).topLayout.setVisibility(View.VISIBLE);

        ((MainActivity) getActivity()).topLayout.getLayoutParams().height = getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._50sdp);
        ((MainActivity) getActivity()).toolbarTitle.setText(MainActivity.appName);

        // The same view instance is returned on every call after the first.
        return mFragView;
    }

    /**
     * Builds the rows as listDataNewApps1 followed by listDataForApps, so new apps take the first
     * cards, then fills. Example: 2 new apps and 12 others give 14 rows; rows 0 to 10 fill cards 1
     * to 11 and the last three rows are not shown.
     */
    public void selectApps() {
        // A fresh list on each call, so repeated calls do not append duplicate rows.
        listData = new ArrayList<>();

        listData.addAll(((MainActivity)getActivity()).listDataNewApps1);
        listData.addAll(((MainActivity)getActivity()).listDataForApps);

        FillList();
    }

    /**
     * Fills card n from row n-1 for n from 1 to 11, one guarded block per card, skipping blocks
     * the list is too short for. Each shown row sets name and description through optString, which
     * yields an empty string for a missing key, and then loads the image. Between the fourth and
     * fifth blocks it may start native ad loading, whatever the list size.
     */
    public void FillList() {
        // Each block is guarded by size, so an empty list shows no card but still reaches the ad
        // check further down.
        if(listData.size() >= 1) {
            cardView1.setVisibility(View.VISIBLE);
            JSONObject object = listData.get(0);

            name1.setText(object.optString("name"));
            description1.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                // https values of 10 characters or fewer are skipped and the image is left as the
                // layout set it.
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    // Loads asynchronously into image1, scaled to a widthPic-by-widthPic square.
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image1);
                }
            } else if( MainActivity.imagesBaseUrl  + object.optString("imageUrl") != null && (MainActivity.imagesBaseUrl  + object.optString("imageUrl")).length() > 10) {
                // Path branch: no space replacement here, unlike the https branch. Example: the
                // path "icons/x.png" is appended directly after imagesBaseUrl.
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl");
                // Logs the built URL under the tag "response", for the first card only.
                Log.i("response", coverUrl);
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image1);
            }
        }
        // Same steps as card 1 for row 1 into card 2; every block through card 11 repeats this
        // pattern, so a change to the URL rules must be made in all eleven.
        if(listData.size() >= 2) {
            cardView2.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(1);

            name2.setText(object.optString("name"));
            description2.setText(object.optString("description"));
            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image2);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image2);
            }
        }
        if(listData.size() >= 3) {
            cardView3.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(2);

            name3.setText(object.optString("name"));
            description3.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image3);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image3);
            }
        }
        if(listData.size() >= 4) {
            cardView4.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(3);

            name4.setText(object.optString("name"));
            description4.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image4);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image4);
            }
        }

        // Native ads are requested only on a live build with both the Facebook and AppLovin SDK
        // flags set on the activity, and isNativeCalled is set true whenever this path is taken.
        // Because this sits inside FillList, each retry tap that fills the list issues the request
        // again.
        if(((MainActivity)getActivity()).isLiveAPK() && ((MainActivity)getActivity()).isFacebookInitialized && ((MainActivity)getActivity()).isApplovinInitialized) {
            ((MainActivity)getActivity()).isNativeCalled = true;
            loadAppLovinNative();
        }

        // Rows 4 to 10 fill cards 5 to 11 in the same way as the first four.
        if(listData.size() >= 5) {
            cardView5.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(4);

            name5.setText(object.optString("name"));
            description5.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image5);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image5);
            }
        }
        if(listData.size() >= 6) {
            cardView6.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(5);

            name6.setText(object.optString("name"));
            description6.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image6);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image6);
            }
        }
        if(listData.size() >= 7) {
            cardView7.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(6);

            name7.setText(object.optString("name"));
            description7.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image7);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image7);
            }
        }
        if(listData.size() >= 8) {
            cardView8.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(7);

            name8.setText(object.optString("name"));
            description8.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image8);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image8);
            }
        }
        if(listData.size() >= 9) {
            cardView9.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(8);

            name9.setText(object.optString("name"));
            description9.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image9);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image9);
            }
        }
        if(listData.size() >= 10) {
            cardView10.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(9);

            name10.setText(object.optString("name"));
            description10.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image10);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image10);
            }
        }
        // Last card; rows from index 11 onward are never displayed.
        if(listData.size() >= 11) {
            cardView11.setVisibility(View.VISIBLE);

            JSONObject object = listData.get(10);

            name11.setText(object.optString("name"));
            description11.setText(object.optString("description"));

            if(object.optString("imageUrl").contains("https://")) {
                if(object.optString("imageUrl") != null && object.optString("imageUrl").length() > 10) {
                    String coverUrl = object.optString("imageUrl").replace(" ", "+");
                    Picasso.with(getActivity())
                            .load(coverUrl)
                            .resize(widthPic, widthPic)
                            .into(image11);
                }
            } else if(MainActivity.imagesBaseUrl  + object.optString("imageUrl")  != null && (
                    MainActivity.imagesBaseUrl  + object.optString("imageUrl") ).length() > 10) {
                String coverUrl = MainActivity.imagesBaseUrl  + object.optString("imageUrl") ;
                Picasso.with(getActivity())
                        .load(coverUrl)
                        .resize(widthPic, widthPic)
                        .into(image11);
            }
        }
    }

    /**
     * Places a Facebook rectangle banner, 250 dp high, into layoutMERC2 using the placement id the
     * activity holds, and returns at once if that id is empty. The view is added before the
     * request starts; no listener is set, so load results are not observed here.
     */
    public void loadFacebookMedium() {

        if(((MainActivity)getActivity()).mediumRectangleAdFacebook.length() == 0) {
            return;
        }
        // A local AdView, separate from the adView field that loadMRECAd uses.
        AdView adView = new AdView(getActivity(), ((MainActivity)getActivity()).mediumRectangleAdFacebook, AdSize.RECTANGLE_HEIGHT_250);

        layoutMERC2.addView(adView);

// Request an ad
        AdSettings.addTestDevice("4OdIzP0O1Q335QsjBYpd09pQfl4=");
        // Starts the request after the test device registration above, so that registration
        // already applies to it.
        adView.loadAd();
    }


    /**
     * Creates an AppLovin MREC banner for the mercAppLovin unit in layoutMERC1, returning at once
     * if the unit id is empty. The listener acts only on load, by showing layoutMERC1; the failure
     * callbacks are empty, so a failed load leaves the container hidden.
     */
    public void loadMRECAd(){

        if(((MainActivity)getActivity()).mercAppLovin.length() == 0) {
            return;
        }
        // Stored in the field, replacing any earlier banner reference.
        adView = new MaxAdView(((MainActivity)getActivity()).mercAppLovin, MaxAdFormat.MREC, getActivity() );
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd maxAd) { }

            @Override
            public void onAdCollapsed(final MaxAd maxAd) { }

            // The container becomes visible only once an ad is ready, so no empty 300 by 250 box
            // shows while loading.
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                layoutMERC1.setVisibility(View.VISIBLE);

                Log.i("response66", "onAdLoaded");


            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {
                Log.i("response66", "onAdDisplayed");

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) { }

            @Override
            public void onAdClicked(final MaxAd maxAd) { }

            // Empty: a failed load leaves layoutMERC1 hidden and no retry is made.
            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) { }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) { }
        });



        // MREC width and height are 300 and 250 dp
        int width = AppLovinSdkUtils.dpToPx( getActivity(), 300 );
        // Converts 300 by 250 dp to pixels for this screen's density; at density 2.0 that is 600
        // by 500 px.
        int height = AppLovinSdkUtils.dpToPx( getActivity(), 250 );
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, height ) );

        // Set background color for the MaxAdView
        adView.setBackgroundColor( getActivity().getResources().getColor(R.color.whiteColor ) );
        // Added before loadAd so the view is already in the layout when the ad renders.
        layoutMERC1.addView(adView);
        adView.loadAd();
    }


    /**
     * Latest native ad placed in layoutMERC2, destroyed when a newer one arrives there.
     */
    private MaxAd  nativeAd2;
    /**
     * Requests a native ad for the mercAppLovin unit into layoutMERC1, then chains to
     * loadAppLovinNative2 once this request ends, whether it loaded or failed, so the two requests
     * run one after the other. If the unit id is empty it returns before the chain, and the second
     * ad is then never requested.
     */
    public void loadAppLovinNative() {
        if(((MainActivity)getActivity()).mercAppLovin.length() == 0) {
            return;
        }
        // Final so the listener below can use this loader to destroy an older ad.
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(((MainActivity)getActivity()).mercAppLovin, getActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // The container is shown as soon as a native view arrives.
                layoutMERC1.setVisibility(View.VISIBLE);

                Log.i("response6", "AppLovin onNativeAdLoaded");
                // Clean up any previously loaded native ad
                if ( nativeAd != null )
                {
                    // Releases the previous ad before the new one is stored, so the field only
                    // ever holds the latest ad.
                    nativeAdLoader.destroy( nativeAd );
                }



                // Save ad for cleanup.
                nativeAd = ad;

                // Add ad view to view.
                layoutMERC1.removeAllViews();
                // removeAllViews runs first, so the container holds a single ad view even across
                // repeated loads.
                layoutMERC1.addView( nativeAdView );

                // The second request starts only after the first has loaded.
                loadAppLovinNative2();
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                Log.i("response6", "AppLovin onNativeAdLoadFailed "+ error.toString());
                // Also chained on failure, so a failed first ad does not block the second.
                loadAppLovinNative2();
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Log.i("response6", "AppLovin onNativeAdClicked");
            }
        });
        // Asynchronous: returns at once and results arrive through the listener above.
        nativeAdLoader.loadAd();
    }

    /**
     * Same flow as loadAppLovinNative but for layoutMERC2 and nativeAd2, with no further chaining.
     * It uses the mediumRectangleAdFacebook id as the AppLovin unit and returns at once if that id
     * is empty.
     */
    public void loadAppLovinNative2() {
        if(((MainActivity)getActivity()).mediumRectangleAdFacebook.length() == 0) {
            return;
        }
        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(((MainActivity)getActivity()).mediumRectangleAdFacebook, getActivity());
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Shown on load; on failure the container keeps whatever visibility the layout
                // gave it.
                layoutMERC2.setVisibility(View.VISIBLE);

                Log.i("response6", "AppLovin onNativeAdLoaded 2");
                // Clean up any previously loaded native ad
                if ( nativeAd2 != null )
                {
                    // Same cleanup rule as the first slot, applied to nativeAd2.
                    nativeAdLoader.destroy( nativeAd2 );
                }



                // Save ad for cleanup.
                nativeAd2 = ad;

                // Add ad view to view.
                layoutMERC2.removeAllViews();
                layoutMERC2.addView( nativeAdView );
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                // Only logged; no retry follows.
                Log.i("response6", "AppLovin onNativeAdLoadFailed 2 "+ error.toString());
            }

            @Override
            public void onNativeAdClicked(final MaxAd ad) {
                Log.i("response6", "AppLovin onNativeAdClicked 2");
            }
        });
        nativeAdLoader.loadAd();
    }

    /**
     * Card n shows row n-1 of listData; all eleven are hidden at inflation and shown by FillList
     * when a row exists.
     */
    @view_2
    public CardView cardView1;

    @view_2
    public CardView cardView2;

    @view_2
    public CardView cardView3;

    @view_2
    public CardView cardView4;

    @view_2
    public CardView cardView5;

    @view_2
    public CardView cardView6;

    @view_2
    public CardView cardView7;

    @view_2
    public CardView cardView8;

    @view_2
    public CardView cardView9;

    @view_2
    public CardView cardView10;

    @view_2
    public CardView cardView11;


    /**
     * Each card has a name, description and image trio, which FillList fills from the row's
     * "name", "description" and "imageUrl" keys.
     */
    @view_2
    public AppCompatTextView name1;

    @view_2
    public AppCompatTextView description1;

    @view_2
    public AppCompatImageView image1;


    @view_2
    public AppCompatTextView name2;

    @view_2
    public AppCompatTextView description2;

    @view_2
    public AppCompatImageView image2;



    @view_2
    public AppCompatTextView name3;

    @view_2
    public AppCompatTextView description3;

    @view_2
    public AppCompatImageView image3;




    @view_2
    public AppCompatTextView name4;

    @view_2
    public AppCompatTextView description4;

    @view_2
    public AppCompatImageView image4;

    @view_2
    public AppCompatTextView name5;

    @view_2
    public AppCompatTextView description5;

    @view_2
    public AppCompatImageView image5;

    @view_2
    public AppCompatTextView name6;

    @view_2
    public AppCompatTextView description6;

    @view_2
    public AppCompatImageView image6;

    @view_2
    public AppCompatTextView name7;

    @view_2
    public AppCompatTextView description7;

    @view_2
    public AppCompatImageView image7;

    @view_2
    public AppCompatTextView name8;

    @view_2
    public AppCompatTextView description8;

    @view_2
    public AppCompatImageView image8;

    @view_2
    public AppCompatTextView name9;

    @view_2
    public AppCompatTextView description9;

    @view_2
    public AppCompatImageView image9;

    @view_2
    public AppCompatTextView name10;

    @view_2
    public AppCompatTextView description10;

    @view_2
    public AppCompatImageView image10;


    @view_2
    public AppCompatTextView name11;

    @view_2
    public AppCompatTextView description11;

    @view_2
    public AppCompatImageView image11;

    /**
     * Opens this app's store listing with a market: URI. If no app handles it, startActivity
     * throws ActivityNotFoundException, which is caught, and the same listing opens as an http web
     * URL.
     */
    @onClick
    public void read_more() {
        // Uses the running package name, so the link follows the installed app's id.
        final String appPackageName = getActivity().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivityLogged(this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivityLogged(this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Opens a chooser to share a plain-text store link for this package, with a subject built from
     * MainActivity.appName.
     */
    @onClick
    public void sharelink() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Sharing " +
                MainActivity.appName);
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
        // createChooser makes the system show its picker each time instead of using a saved
        // default.
        startActivityLogged(this, Intent.createChooser(i, "Share " +
                MainActivity.appName));
    }

    /**
     * Opens the activity's more_apps string as a VIEW intent; the value is parsed as given, with
     * no empty check.
     */
    @onClick
    public void moreapps(){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits handlers to those that accept links opened from a browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(((MainActivity)getActivity()).more_apps));
        startActivityLogged(this, i);
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void startActivityLogged(HomeFragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/example/dildar/myapplication/fragment/HomeFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Any ActivityNotFoundException from here reaches the caller, and read_more depends on
        // that for its web fallback.
        fragment.startActivity(intent);
    }

}
