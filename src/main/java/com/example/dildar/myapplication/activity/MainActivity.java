/*
 * Drives the app's main screen. It shows a splash fragment, then loads a remote configuration map
 * from Firebase Realtime Database, or restores it from a PowerPreference cache keyed by today's
 * GMT date. getData2 copies that map into the fields, builds the app and wallpaper lists, and
 * starts the network requests whose callbacks finally swap in HomeFragment. Four asynchronous
 * readiness flags (Facebook init, AppLovin init, AdMob init, Firebase data) are checked in every
 * one of those callbacks, so ad loading starts only when the last of them arrives, whatever the
 * order. Buttons and drawer items set interstitialType and call showInterstitial, which tries the
 * ad networks in turn. onAddClosed is the one place that performs the navigation for the pending
 * code and then clears it.
 */
package com.example.dildar.myapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.example.dildar.myapplication.Files.CallService;
import com.example.dildar.myapplication.Files.DoBackground;
import com.example.dildar.myapplication.Files.Mydelegate;
import com.example.dildar.myapplication.Files.VolleyMethods;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList2;
import com.example.dildar.myapplication.fragment.FragmentWallpapersList3;
import com.example.dildar.myapplication.fragment.HomeFragment;
import com.example.dildar.myapplication.fragment.HomeFragmentVideos;
import com.example.dildar.myapplication.fragment.Splash0;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.preference.MapStructure;
import com.preference.PowerPreference;
import com.safedk.android.internal.special.SpecialsBridge;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import st.samsung.galaxy.zero.samsungzero.theme.wallpapers.R;

/**
 * Registered as the drawer's item listener and as the Audience Network init listener, so
 * onNavigationItemSelected and onInitialized are called back on this activity.
 */
public class MainActivity extends ParentActivity implements NavigationView.OnNavigationItemSelectedListener, AudienceNetworkAds.InitListener {
    /**
     * Static text settings filled only by getData2 from the remote map. They stay empty strings
     * until data arrives and, being static, keep their last values across activity instances.
     */
    public static String appBrand = "", appName = "", emailAddress = "", imagesBaseUrl = "", rateUsText = "", selectedWallpaper = "",
            serviceBaseUrl = "", serviceUrl = "", serviceUrlVideos = "";
    public static int position;
    public Toolbar toolbar;
    /**
     * adMobView receives the AppLovin banner and adMobView2 the Facebook or AdMob banner; both
     * start hidden and are shown only from a banner's loaded callback.
     */
    public RelativeLayout adMobView, adMobView2;
    public LinearLayout topLayout, applyHome, applyLayout, iconLayout, wallpaperLayout, wallpaperLayout2, wallpaperLayout3, previewLayout, topVideos, tabsLayout;
    AlertDialog dialog3;
    Snackbar snackbar;
    public DrawerLayout drawer;
    public AppBarLayout app_bar;
    public AppCompatTextView toolbarTitle;
    /**
     * adNetworkType picks the primary interstitial branch in showInterstitial and the primary
     * banner in loadAllAds (1 Facebook, 6 AppLovin, 7 AdMob in the shown branches); its default 6
     * applies until the config's adNetworkType key is read. thresholdForAdsStartAdMob caps how
     * many primary-network interstitials adCountOriginal allows.
     */
    public int adNetworkType = 6, isAppLovinShowFirst = 0, thresholdForAds = 0, thresholdForAdsStart = 0, thresholdForAdsStartAdMob = 2, isRestrictAdMobToOneAdPerInstall = 0, pageSize = 0, gridSize = 0;
    /**
     * The isShow values are per-network caps compared with the adCount counters in
     * showInterstitial; a cap of 0 turns that network's secondary path off entirely.
     * isShowAdBeforeVideos defaults to 1 so the videos screen is ad-gated unless the config says
     * otherwise.
     */
    public int typeOfData = 0, typeForExit = 0, isShowVideos = 0, isShowAdBeforeVideos = 1, isShowWebsite = 0, isShowAdMob = 0, isShowFacebook = 0, isShowMoPub = 0, isShowUnity = 0, isShowAppLovin = 0, isShowVungle = 0;
    Menu nav_Menu;
    /**
     * Ad unit and app ids copied from the remote map. Several load methods return at once when
     * their id is still the empty default, so no ad view is created for an unconfigured network.
     */
    public String selectedMobileName = "", appNameYoutube = "", interstitialAdUnitId = "",
            bannerId = "", interstitialAdFacebook = "", mediumRectangleAdFacebook = "", bannerIdFacebook = "", bannerIdFacebook2 = "", interstitialAdAdMob = "", appId = "",
            bannerIdAdMob = "", more_apps = "", mobileText = "", facebookPage = "", websiteLink = "",
            bannerIdMoPub = "", interstitialAdMoPub = "", appIDUnity = "", bannerIdUnity = "", interstitialAdUnity = "", bannerIdAppLovin = "", bannerIdAppLovin2 = "", interstitialAdAppLovin = "",
            mercAppLovin = "", appIDVungle = "", bannerIDVungle = "", interstitialAdVungle = "", appIdTopOn = "", appKeyTopOn = "", bannerIdTopOn = "", interstitialAdTopOn = "";
    /**
     * Counts failed video requests so getVideos retries only once per activity instance.
     */
    int countForVideos = 0;
    Intent mainIntent;
    public ArrayList<JSONObject> listDataForApps = new ArrayList<>();
    public ArrayList<JSONObject> listDataForWallpapers1 = new ArrayList<>();
    public ArrayList<JSONObject> listDataForWallpapers2 = new ArrayList<>();
    public ArrayList<JSONObject> listDataForWallpapers3 = new ArrayList<>();
    boolean doubleBackToExitPressedOnce = false;
    private boolean testMode = true;
    /**
     * The whole remote map: the HashMap delivered by Firebase when typeOfData is 1, or the map
     * restored from the date-keyed cache when typeOfData is 2.
     */
    public HashMap<String, Object> fullData = new HashMap<>();
    public ArrayList<HashMap<String, Object>> allMobilesData = new ArrayList<>();
    /**
     * fullDataAllApps comes from the "Apps" node's data1 list and fullDataMobileDetail from the
     * appBrand node's data2 list; both are rebuilt in getData2.
     */
    public ArrayList<HashMap<String, Object>> fullDataAllApps = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> fullDataMobileDetail = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> fullDataQuestionsSelectedMobile = new ArrayList<>();
    public boolean isDataArrived = false;
    /**
     * Pending navigation code: set just before showInterstitial, consumed and reset to -1 by
     * onAddClosed, so -1 means nothing is waiting.
     */
    public int interstitialType = -1;
    /**
     * Starts at -1 and is raised by the primary-network branches; it returns to -1 once it reaches
     * thresholdForAds, provided it has also reached thresholdForAdsStart.
     */
    public int adCount = -1;
    /**
     * Counts primary-network interstitial attempts for this activity instance; it is never reset
     * in this class, so once it passes thresholdForAdsStartAdMob the primary branches stop showing
     * ads.
     */
    public int adCountOriginal = 0;
    /**
     * Per-network show counters, each compared against its isShow cap before the matching network
     * is tried as a secondary choice.
     */
    public int adCountAdMob = 0, adCountFacebook = 0, adCountMoPub = 0, adCountUnity = 0, adCountAppLovin = 0, adCountVungle = 0;
    /**
     * Marks which secondary networks the latest showInterstitial call reached; cleared at the
     * start of each call and read by onAddClosed to decide which interstitial to reload.
     */
    public boolean adCountAdMob1 = false, adCountFacebook1 = false, adCountMoPub1 = false,
            adCountUnity1 = false, adCountAppLovin1 = false, adCountVungle1 = false;
    /**
     * True from a loadAd call until that network's loaded or failed callback, so onAddClosed does
     * not start a second load while one is in flight.
     */
    public boolean adCountAdMobLoading = false, adCountFacebookLoading = false, adCountMoPubLoading = false,
            adCountUnityLoading = false, adCountAppLovinLoading = false, adCountVungleLoading = false;

    /**
     * Armed by the first back press on the home screen when typeForExit is non-zero; a second
     * press within 2 seconds exits.
     */
    private boolean isAppReadyToFinish = false;
    /**
     * Interstitial instances. mInterstitialAdMob is set only when a load succeeds and is cleared
     * on dismiss or failure; the other two are created by their load methods and destroyed in
     * onDestroy.
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAdMob;
    InterstitialAd mInterstitialAdFacebook;
    private MaxInterstitialAd interstitialAdMax;

    /**
     * Filled by the getVideos and getWallpapers responses; each response appends to them rather
     * than replacing them.
     */
    public ArrayList<JSONObject> listDataVideos = new ArrayList<>();
    public ArrayList<JSONObject> listDataNewApps1 = new ArrayList<>();
    public ArrayList<JSONObject> listDataNewWallpapers1 = new ArrayList<>();
    public ArrayList<JSONObject> listDataNewWallpapers2 = new ArrayList<>();
    public ArrayList<JSONObject> listDataNewWallpapers3 = new ArrayList<>();
    /**
     * 0 until getWallpapers answers, 1 after a usable response, 2 after a network error; a
     * response that throws while parsing leaves it unchanged.
     */
    public int wallpapersLoadType = 0;

    /**
     * One-shot guards. isApplovinInterstitialCalled and isNativeCalled keep the AppLovin
     * interstitial and native loads to one per instance; the init flags and isFirebaseLoaded are
     * the readiness gates checked by every init callback.
     */
    public boolean isApplovinInterstitialCalled = false;
    public boolean isNativeCalled = false;
    public boolean isFacebookInitialized = false;
    public boolean isAdMobInitialized = false, isAdMobCalled = false;
    public boolean isApplovinInitialized = false;
    public boolean isFirebaseLoaded = false;
    public boolean isLoadAdCalled = false;
    public boolean isAllAdsCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters: views and the drawer must exist before getData2 can write the
        // toolbar title, and the SDK init callbacks may fire before or after the data arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // testMode mirrors isLiveAPK: false only for installs whose installer package is one of
        // the accepted ones.
        if (isLiveAPK()) {
            testMode = false;
        } else {
            testMode = true;
        }

        // Uses getDefaultDisplay().getMetrics to read the screen's pixel width and density.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int densityDpi = metrics.densityDpi;
        // Screen width in inches, truncated, plus one column. For example 1080 px at 420 dpi gives
        // 2.57, truncated to 2, so gridSize is 3.
        gridSize = (int) ((double) widthPixels / densityDpi);
        gridSize = gridSize + 1;

        toolbar = findViewById(R.id.toolbar);
        app_bar = findViewById(R.id.app_bar);
        // The app bar, top layout and both banner containers start hidden; banner containers are
        // revealed only by a banner's loaded callback.
        app_bar.setVisibility(View.GONE);
        adMobView = findViewById(R.id.adMobView);
        adMobView2 = findViewById(R.id.adMobView2);
        topLayout = findViewById(R.id.topLayout);
        topLayout.setVisibility(View.GONE);
        adMobView.setVisibility(View.GONE);
        adMobView2.setVisibility(View.GONE);
        applyHome = findViewById(R.id.applyHome);
        applyLayout = findViewById(R.id.applyLayout);
        iconLayout = findViewById(R.id.iconLayout);
        wallpaperLayout = findViewById(R.id.wallpaperLayout);
        wallpaperLayout2 = findViewById(R.id.wallpaperLayout2);
        wallpaperLayout3 = findViewById(R.id.wallpaperLayout3);
        previewLayout = findViewById(R.id.previewLayout);
        topVideos = findViewById(R.id.topVideos);
        tabsLayout = findViewById(R.id.tabsLayout);

        // The home tab is the only tab that switches immediately, with no interstitial in front of
        // it.
        applyHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(new HomeFragment(), "HomeFragment");
            }
        });
        // Each tab sets its own navigation code and defers to showInterstitial. The actual screen
        // change happens in onAddClosed, either after the ad is closed or at once when no network
        // can show one.
        applyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 6;
                showInterstitial();
            }
        });

        iconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 7;
                showInterstitial();
            }
        });

        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 8;
                showInterstitial();
            }
        });
        wallpaperLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 10;
                showInterstitial();
            }
        });
        wallpaperLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 12;
                showInterstitial();
            }
        });

        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interstitialType = 9;
                showInterstitial();
            }
        });

        // The videos tab is ad-gated only while isShowAdBeforeVideos is 1; code 14 makes
        // onAddClosed open HomeFragmentVideos without clearing the back stack.
        topVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowAdBeforeVideos == 1) {
                    interstitialType = 14;
                    showInterstitial();
                } else
                    changeTab(new HomeFragmentVideos(), "HomeFragmentVideos");
            }
        });

        toolbarTitle = toolbar.findViewById(R.id.toolbarTitle);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu);
        }

        // The toggle ties the drawer to the toolbar's home icon; syncState sets the icon to match
        // the drawer's current open or closed state.
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // nav_Menu is kept so getData2 can hide the videos item when the config turns videos off.
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        nav_Menu = navigationView.getMenu();

        // Initialization is asynchronous; completion arrives in onInitialized on this activity,
        // which sets isFacebookInitialized. An SDK that this process has already initialized
        // (a recreated activity) calls back no more, so the flag is set at once.
        if (!AudienceNetworkAds.isInitialized(this)) {
            AudienceNetworkAds
                    .buildInitSettings(this)
                    .withInitListener(this)
                    .initialize();
        } else
            isFacebookInitialized = true;

        // On AppLovin init, banners start only if Facebook is ready, the data is loaded and the
        // AdMob interstitial has already been requested. That preference key is written by
        // LoadInterstitial7 and never removed here, so on later launches it is already present and
        // whichever of this callback, onInitialized and getData2 comes last starts loadAllAds.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.getInstance(this).getSettings().setTestDeviceAdvertisingIds(Arrays.asList("661e3999-80b3-46b5-a29b-926aa389b304"));
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                Log.i("response6", "Initialized");
                isApplovinInitialized = true;
                if (isFacebookInitialized && isFirebaseLoaded && getSharedPreference("isAdMobCalled")) {
                    loadAllAds();
                }
            }
        });

        // The AdMob interstitial is requested once all three of AdMob, Facebook and the data are
        // ready. The in-memory isAdMobCalled flag stops the three callbacks that check this
        // condition from requesting it twice.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i("response7", "onInitializationComplete");
                isAdMobInitialized = true;
                if (isFacebookInitialized && isFirebaseLoaded && !isAdMobCalled) {
                    isAdMobCalled = true;
                    LoadInterstitial7();
                }
            }
        });

        // The splash fragment is shown until a getWallpapers callback replaces it with
        // HomeFragment.
        changeTab(new Splash0(), "Splash0");
        isDataArrived = false;

        // When the default preferences contain no key equal to today's date string, the map is
        // fetched from Firebase; otherwise it is restored from the cache stored under that date.
        if (!getSharedPreference(getDate())) {
            typeOfData = 1;
            getData();
        } else {
            // The MapStructure tells PowerPreference to rebuild the stored value as a HashMap of
            // String to Object.
            MapStructure mapStructure = MapStructure.create(HashMap.class, String.class, Object.class);
            HashMap<String, Object> hashMap = (HashMap<String, Object>) PowerPreference.getDefaultFile().getMap(getDate(), mapStructure);
            // Gson hands the cached whole numbers back as doubles (6.0), which Integer.parseInt
            // refuses; they become the longs that the fresh node held.
            for (Map.Entry<String, Object> entry : hashMap.entrySet())
                if (entry.getValue() instanceof Double)
                    entry.setValue(((Double) entry.getValue()).longValue());
            fullData = hashMap;
            // typeOfData 2 makes getData2 cast the nested nodes as LinkedTreeMap instead of
            // HashMap.
            typeOfData = 2;
            getData2();
        }

        // Logs a Base64 SHA digest of each signing certificate of the named package. If that
        // package is not installed, or the algorithm is unavailable, the exception is swallowed
        // and nothing is logged.
        try {
            PackageInfo info = getPackageManager().getPackageInfo("com.ozoqo.ringadoctor.providers", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

        // Reads the advertising id on a background task and logs it; onFinish ignores the result.
        // A Play services failure leaves adInfo null, and the resulting NullPointerException is
        // caught so gmid stays null.
        DoBackground backgroundMethods = new DoBackground(new Mydelegate() {
            @Override
            public Object inBackground() {
                AdvertisingIdClient.Info adInfo = null;
                String gmid = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    gmid = adInfo.getId();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                Log.i("KeyHash", String.valueOf(gmid));
                return gmid;
            }

            @Override
            public void onFinish(Object message) {

            }
        }, MainActivity.this, true);
        backgroundMethods.execute();
    }

    /**
     * Stores an empty string under the given key. Only the key's presence matters, because
     * getSharedPreference tests contains and never reads the value.
     */
    public void setSharedPreference(String name) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(name, "");
        editor.apply();
    }

    /**
     * Presence test only: returns true for any stored value, including the empty string that
     * setSharedPreference writes.
     */
    public boolean getSharedPreference(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        return sharedPreferences.contains(key);
    }

    /**
     * Builds a GMT date string as year-MM-dd, used as both the cache key and the report's extra
     * field.
     */
    public String getDate() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so the third month arrives as 2, becomes 3, and is padded
        // to "03"; the fifth day is padded to "05", giving year-03-05.
        month = month + 1;
        String mMonth = "";
        if (month < 10)
            mMonth = mMonth + "0" + month;
        else
            mMonth = mMonth + "" + month;

        String mDay = "";
        if (day < 10)
            mDay = mDay + "0" + day;
        else
            mDay = mDay + "" + day;

        return year + "-" + mMonth + "-" + mDay;
    }

    /**
     * Resets the map and the detail lists before a fresh Firebase fetch.
     */
    public void clearData() {
        fullData = new HashMap<>();
        allMobilesData = new ArrayList<>();
        fullDataMobileDetail = new ArrayList<>();
        fullDataQuestionsSelectedMobile = new ArrayList<>();
    }

    public void getData() {
        clearData();
        // The node is read once: a later change under "All" does not run getData2 again on this
        // activity, and the listener is not kept once it has answered.
        FirebaseDatabase.getInstance().getReference("All").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Firebase hands a node that has children back as a map, which is cast here to a
                // HashMap.
                HashMap<String, Object> tempAllData = (HashMap<String, Object>) dataSnapshot.getValue();
                fullData = tempAllData;
                // The map is cached under today's date, so later launches on the same GMT day take
                // the getData2 path without a network read.
                PowerPreference.getDefaultFile().putMap(getDate(), tempAllData);
                getData2();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read is only logged; no fallback to a cached map is attempted.
                Log.i("MyData", databaseError.toString());
            }
        });
    }

    /**
     * Copies each configuration key into its field only when the key is present, so absent keys
     * keep their earlier or default values. Numeric settings go through toString and
     * Integer.parseInt. It then builds the lists, starts the network requests and opens the
     * ad-loading gates.
     */
    public void getData2() {
        isDataArrived = true;
        // The remote key is appNames while the field is appName; the value also becomes the
        // toolbar title and the wallpaper type that addWallpapers places in the first list.
        if (fullData.containsKey("appNames")) {
            appName = fullData.get("appNames").toString();
            toolbarTitle.setText(appName);
        }
        if (fullData.containsKey("appNameYoutube"))
            appNameYoutube = fullData.get("appNameYoutube").toString();
        if (fullData.containsKey("appBrand"))
            appBrand = fullData.get("appBrand").toString();

        if (fullData.containsKey("rateUsText"))
            rateUsText = fullData.get("rateUsText").toString();
        if (fullData.containsKey("emailAddress"))
            emailAddress = fullData.get("emailAddress").toString();
        if (fullData.containsKey("serviceUrl"))
            serviceUrl = fullData.get("serviceUrl").toString();
        if (fullData.containsKey("serviceBaseUrl"))
            serviceBaseUrl = fullData.get("serviceBaseUrl").toString();
        if (fullData.containsKey("imagesBaseUrl"))
            imagesBaseUrl = fullData.get("imagesBaseUrl").toString();
        if (fullData.containsKey("serviceUrlVideos"))
            serviceUrlVideos = fullData.get("serviceUrlVideos").toString();
        if (fullData.containsKey("moreApps"))
            more_apps = fullData.get("moreApps").toString();
        if (fullData.containsKey("websiteLink"))
            websiteLink = fullData.get("websiteLink").toString();
        if (fullData.containsKey("facebookPage"))
            facebookPage = fullData.get("facebookPage").toString();
        if (fullData.containsKey("mobileText"))
            mobileText = fullData.get("mobileText").toString();
        if (fullData.containsKey("adNetworkType"))
            adNetworkType = Integer.parseInt(fullData.get("adNetworkType").toString());
        if (fullData.containsKey("isAppLovinShowFirst"))
            isAppLovinShowFirst = Integer.parseInt(fullData.get("isAppLovinShowFirst").toString());
        // Remote key names differ from the field names: appAdsCount feeds thresholdForAds and
        // startAdsCount feeds thresholdForAdsStart.
        if (fullData.containsKey("appAdsCount"))
            thresholdForAds = Integer.parseInt(fullData.get("appAdsCount").toString());
        if (fullData.containsKey("startAdsCount"))
            thresholdForAdsStart = Integer.parseInt(fullData.get("startAdsCount").toString());
        if (fullData.containsKey("isShowAdMob"))
            isShowAdMob = Integer.parseInt(fullData.get("isShowAdMob").toString());
        if (fullData.containsKey("isShowFacebook"))
            isShowFacebook = Integer.parseInt(fullData.get("isShowFacebook").toString());
        if (fullData.containsKey("isShowMoPub"))
            isShowMoPub = Integer.parseInt(fullData.get("isShowMoPub").toString());
        if (fullData.containsKey("isShowUnity"))
            isShowUnity = Integer.parseInt(fullData.get("isShowUnity").toString());
        if (fullData.containsKey("isShowAppLovin"))
            isShowAppLovin = Integer.parseInt(fullData.get("isShowAppLovin").toString());
        if (fullData.containsKey("isShowVungle"))
            isShowVungle = Integer.parseInt(fullData.get("isShowVungle").toString());
        if (fullData.containsKey("isShowVideos"))
            isShowVideos = Integer.parseInt(fullData.get("isShowVideos").toString());
        if (fullData.containsKey("isShowAdBeforeVideos"))
            isShowAdBeforeVideos = Integer.parseInt(fullData.get("isShowAdBeforeVideos").toString());
        if (fullData.containsKey("isShowWebsite"))
            isShowWebsite = Integer.parseInt(fullData.get("isShowWebsite").toString());
        // startAdsCountAdMob caps adCountOriginal and so limits primary-network interstitials for
        // every network type, not just AdMob.
        if (fullData.containsKey("startAdsCountAdMob"))
            thresholdForAdsStartAdMob = Integer.parseInt(fullData.get("startAdsCountAdMob").toString());
        // When this is 1 and the data came from the cache, loadFacebookBanner and
        // LoadInterstitial1 return without loading anything.
        if (fullData.containsKey("isRestrictAdMobToOneAdPerInstall"))
            isRestrictAdMobToOneAdPerInstall = Integer.parseInt(fullData.get("isRestrictAdMobToOneAdPerInstall").toString());
        if (fullData.containsKey("typeForExit"))
            typeForExit = Integer.parseInt(fullData.get("typeForExit").toString());
        if (fullData.containsKey("pageSize"))
            pageSize = Integer.parseInt(fullData.get("pageSize").toString());
        if (fullData.containsKey("appAppId"))
            appId = fullData.get("appAppId").toString();
        if (fullData.containsKey("appBannerId"))
            bannerId = fullData.get("appBannerId").toString();
        if (fullData.containsKey("appInterstitialAd"))
            interstitialAdUnitId = fullData.get("appInterstitialAd").toString();
        if (fullData.containsKey("bannerIdAdMob"))
            bannerIdAdMob = fullData.get("bannerIdAdMob").toString();
        if (fullData.containsKey("interstitialAdAdMob"))
            interstitialAdAdMob = fullData.get("interstitialAdAdMob").toString();
        if (fullData.containsKey("bannerIdFacebook"))
            bannerIdFacebook = fullData.get("bannerIdFacebook").toString();
        if (fullData.containsKey("bannerIdFacebook2"))
            bannerIdFacebook2 = fullData.get("bannerIdFacebook2").toString();
        if (fullData.containsKey("interstitialAdFacebook"))
            interstitialAdFacebook = fullData.get("interstitialAdFacebook").toString();
        if (fullData.containsKey("mediumRectangleAdFacebook"))
            mediumRectangleAdFacebook = fullData.get("mediumRectangleAdFacebook").toString();
        if (fullData.containsKey("bannerIdMoPub"))
            bannerIdMoPub = fullData.get("bannerIdMoPub").toString();
        if (fullData.containsKey("interstitialAdMoPub"))
            interstitialAdMoPub = fullData.get("interstitialAdMoPub").toString();
        if (fullData.containsKey("appIDUnity"))
            appIDUnity = fullData.get("appIDUnity").toString();
        if (fullData.containsKey("bannerIdUnity"))
            bannerIdUnity = fullData.get("bannerIdUnity").toString();
        if (fullData.containsKey("interstitialAdUnity"))
            interstitialAdUnity = fullData.get("interstitialAdUnity").toString();
        if (fullData.containsKey("bannerIdAppLovin"))
            bannerIdAppLovin = fullData.get("bannerIdAppLovin").toString();
        if (fullData.containsKey("bannerIdAppLovin2"))
            bannerIdAppLovin2 = fullData.get("bannerIdAppLovin2").toString();
        if (fullData.containsKey("interstitialAdAppLovin"))
            interstitialAdAppLovin = fullData.get("interstitialAdAppLovin").toString();
        if (fullData.containsKey("mercAppLovin"))
            mercAppLovin = fullData.get("mercAppLovin").toString();
        if (fullData.containsKey("appIDVungle"))
            appIDVungle = fullData.get("appIDVungle").toString();
        if (fullData.containsKey("bannerIDVungle"))
            bannerIDVungle = fullData.get("bannerIDVungle").toString();
        if (fullData.containsKey("interstitialAdVungle"))
            interstitialAdVungle = fullData.get("interstitialAdVungle").toString();

        // The TopOn ids are stored here; no other method in this class reads them.
        if (fullData.containsKey("appKeyTopOn"))
            appKeyTopOn = fullData.get("appKeyTopOn").toString();
        if (fullData.containsKey("appIdTopOn"))
            appIdTopOn = fullData.get("appIdTopOn").toString();
        if (fullData.containsKey("bannerIdTopOn"))
            bannerIdTopOn = fullData.get("bannerIdTopOn").toString();
        if (fullData.containsKey("interstitialAdTopOn"))
            interstitialAdTopOn = fullData.get("interstitialAdTopOn").toString();

        // Cleared so a re-run of getData2 does not keep a previous brand's list.
        fullDataMobileDetail = new ArrayList<>();

        // Fresh Firebase data arrives as HashMap, cached data is restored by Gson as LinkedTreeMap
        if (typeOfData == 1) {
            // Both the appBrand node and the "Apps" node must exist, since get is called on each
            // cast result; data1 of "Apps" holds the app entries and data2 of the brand node holds
            // the wallpaper entries.
            HashMap<String, ArrayList<HashMap<String, Object>>> brandNode = (HashMap<String, ArrayList<HashMap<String, Object>>>) fullData.get(appBrand);
            HashMap<String, ArrayList<HashMap<String, Object>>> appsNode = (HashMap<String, ArrayList<HashMap<String, Object>>>) fullData.get("Apps");
            fullDataAllApps = appsNode.get("data1");
            fullDataMobileDetail = brandNode.get("data2");
        } else {
            LinkedTreeMap<String, ArrayList<HashMap<String, Object>>> brandNode = (LinkedTreeMap<String, ArrayList<HashMap<String, Object>>>) fullData.get(appBrand);
            LinkedTreeMap<String, ArrayList<HashMap<String, Object>>> appsNode = (LinkedTreeMap<String, ArrayList<HashMap<String, Object>>>) fullData.get("Apps");
            fullDataAllApps = appsNode.get("data1");
            fullDataMobileDetail = brandNode.get("data2");
        }

        // The weight sum of 6 leaves room for the now-visible videos tab alongside the other tabs.
        if (isShowVideos == 1) {
            tabsLayout.setWeightSum(6f);
            topVideos.setVisibility(View.VISIBLE);
            getVideos();
        } else {
            if (nav_Menu != null)
                nav_Menu.findItem(R.id.navigation_videos).setVisible(false);
        }

        // addApps and addWallpapers work on the maps just read, while getWallpapers starts a
        // network request whose callback later opens HomeFragment.
        addApps();
        getWallpapers();
        addWallpapers(appName);

        // This is the data gate.
        isFirebaseLoaded = true;
        // The banner gate, for a later launch whose AppLovin and Facebook were ready before the
        // data: LoadInterstitial7 returns early then and starts no banners.
        if (isApplovinInitialized && isFacebookInitialized && getSharedPreference("isAdMobCalled")) {
            loadAllAds();
        }
        if (isFacebookInitialized && isAdMobInitialized && !isAdMobCalled) {
            isAdMobCalled = true;
            LoadInterstitial7();
        }

        // Sends a one-time install report. Once any report call succeeds, the appName key is
        // stored and this branch no longer runs.
        if (!getSharedPreference(appName))
            add_app_data(true);

        // Looks up the splash fragment by its tag to act on its handler.
        Splash0 mFragmentSplash = (Splash0) getSupportFragmentManager().findFragmentByTag("Splash0");
        if (mFragmentSplash != null && mFragmentSplash.handler != null)
            mFragmentSplash.handler.removeCallbacks(null);

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 2000);
    }

    /**
     * Loads the Facebook banner into adMobView2. It returns early when no banner id is configured,
     * or when the one-ad restriction is on and the data came from the cache. Otherwise it loads
     * only for installs from one of the two listed installer packages.
     */
    public void loadFacebookBanner(boolean isLoadInterstitial) {
        if (bannerIdFacebook.length() == 0)
            return;
        if (isRestrictAdMobToOneAdPerInstall == 1 && typeOfData == 2)
            return;

        List<String> allowedAppInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installer = getApplicationContext().getPackageManager().getInstallerPackageName(getApplicationContext().getPackageName());

        if (isPlayStoreVersion(getApplicationContext()) && installer != null && allowedAppInstallers.contains(installer)) {
            AdView adView = new AdView(this, bannerIdFacebook, AdSize.BANNER_HEIGHT_50);
            // The banner view is added at once, but its container stays hidden until onAdLoaded.
            adMobView2.addView(adView);

            AdSettings.addTestDevice("4OdIzP0O1Q335QsjBYpd09pQfl4=");

            com.facebook.ads.AdListener adListener = new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.i("response1", "Facebook Banner onError");
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adMobView2.setVisibility(View.VISIBLE);
                    Log.i("response1", "Facebook Banner onAdLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.i("response1", "Facebook Banner onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.i("response1", "Facebook Banner onLoggingImpression");
                }
            };

            AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig().withAdListener(adListener).build();
            adView.loadAd(loadAdConfig);

            // The Facebook interstitial is chained here only when Facebook is the primary network.
            if (isLoadInterstitial && adNetworkType == 1)
                LoadInterstitial1();
        }
    }

    /**
     * Loads the adaptive AppLovin banner into adMobView. Its first loaded or failed callback
     * requests the AppLovin interstitial, so the interstitial always waits for the banner's
     * outcome. isApplovinInterstitialCalled keeps that request to one per instance.
     */
    public void LoadAppLovinBanner(boolean isLoadInterstitial) {
        if (bannerIdAppLovin.length() == 0)
            return;
        MaxAdView maxAdView = new MaxAdView(bannerIdAppLovin, this);
        maxAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                adMobView.setVisibility(View.VISIBLE);
                Log.i("response6", "Banner Loaded");
                if (!isApplovinInterstitialCalled && isLoadInterstitial) {
                    isApplovinInterstitialCalled = true;
                    LoadInterstitial6();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.i("response6", "Banner Displayed");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.i("response6", "Banner Load Failed " + error.toString());
                if (!isApplovinInterstitialCalled && isLoadInterstitial) {
                    isApplovinInterstitialCalled = true;
                    LoadInterstitial6();
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.i("response6", "Banner Display Failed");
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }
        });

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The adaptive banner height is given in dp and converted to pixels for the layout params;
        // the width fills the parent.
        int height = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());
        maxAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        maxAdView.setExtraParameter("adaptive_banner", "true");
        maxAdView.setBackgroundColor(getResources().getColor(R.color.white));

        adMobView.addView(maxAdView);
        maxAdView.loadAd();

        // Asks an already attached HomeFragment to load its AppLovin native ad, once per instance.
        // When HomeFragment is not attached yet, no native load is requested from here.
        HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (fragment != null && !isNativeCalled) {
            isNativeCalled = true;
            fragment.loadAppLovinNative();
        }
    }

    /**
     * Loads a standard AdMob banner into adMobView2 and reveals the container on load. A failure
     * is only logged.
     */
    public void LoadAdMobBanner() {
        if (bannerIdAdMob.length() == 0)
            return;
        final com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(bannerIdAdMob);
        adMobView2.addView(mAdView);

        List<String> testDevices = Arrays.asList("FA66E4AD36FFB21F05B92558DE9E6497");

        // Installs whose installer is not one of the accepted packages register the listed test
        // device id before requesting ads.
        MobileAds.setRequestConfiguration(isLiveAPK2() ? new RequestConfiguration.Builder().build() :
                new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("response7", "onAdLoaded");
                adMobView2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                Log.i("response7", "onAdFailedToLoad " + adError.toString());
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.i("response7", "onAdOpened");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.i("response7", "onAdClicked");
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.i("response7", "onAdImpression");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.i("response7", "onAdClosed");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Replaces the container without a back stack entry, so back from the new fragment does not
     * return to the one it replaced.
     */
    public void startFragmentWithoutBackStack(AppCompatDialogFragment fragment, String fragTag) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragTag).commitAllowingStateLoss();
    }

    /**
     * Converts each app map to a JSONObject by a Gson round trip. A JSONException ends the loop
     * and keeps the items added before it.
     */
    public void addApps() {
        listDataForApps = new ArrayList<>();
        try {
            for (int i = 0; i < fullDataAllApps.size(); i++) {
                String jsonProduct = new Gson().toJson(fullDataAllApps.get(i), Map.class);
                JSONObject jsonObject = new JSONObject(jsonProduct);
                listDataForApps.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts detail entries by their "type" field, compared without regard to case. A type equal to
     * the argument goes to list 1, "Top" to list 2 and "Most" to list 3, and anything else is
     * dropped. Because the argument is checked first, an argument of "Top" sends Top entries to
     * list 1.
     */
    public void addWallpapers(String type) {
        listDataForWallpapers1 = new ArrayList<>();
        listDataForWallpapers2 = new ArrayList<>();
        listDataForWallpapers3 = new ArrayList<>();
        try {
            for (int i = 0; i < fullDataMobileDetail.size(); i++) {
                String jsonProduct = new Gson().toJson(fullDataMobileDetail.get(i), Map.class);
                JSONObject jsonObject = new JSONObject(jsonProduct);
                if (jsonObject.optString("type").equalsIgnoreCase(type))
                    listDataForWallpapers1.add(jsonObject);
                else if (jsonObject.optString("type").equalsIgnoreCase("Top"))
                    listDataForWallpapers2.add(jsonObject);
                else if (jsonObject.optString("type").equalsIgnoreCase("Most"))
                    listDataForWallpapers3.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the Facebook interstitial that showInterstitial displays once isAdLoaded is true. Its
     * dismissal goes to onAddClosed, which performs the pending navigation.
     */
    public void LoadInterstitial1() {
        if (isRestrictAdMobToOneAdPerInstall == 1 && typeOfData == 2)
            return;

        mInterstitialAdFacebook = new InterstitialAd(this, interstitialAdFacebook);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i("response1", "Facebook Interstitial Displayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                onAddClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The loading flag is cleared on both outcomes, so onAddClosed can judge whether a
                // new load is needed.
                adCountFacebookLoading = false;
                Log.i("response1", "Facebook Interstitial Load Failed");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adCountFacebookLoading = false;
                Log.i("response1", "Facebook Interstitial Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        AdSettings.addTestDevice("4OdIzP0O1Q335QsjBYpd09pQfl4=");
        mInterstitialAdFacebook.loadAd(
                mInterstitialAdFacebook.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        adCountFacebookLoading = true;
        Log.i("response1", "Facebook Interstitial LoadAd Started..............");
    }

    /**
     * Creates a new MaxInterstitialAd on every call, replacing the previous one, and starts its
     * load. Hiding the ad runs onAddClosed to carry out the pending navigation.
     */
    public void LoadInterstitial6() {
        if (interstitialAdAppLovin.length() == 0)
            return;
        interstitialAdMax = new MaxInterstitialAd(interstitialAdAppLovin, this);
        interstitialAdMax.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                adCountAppLovinLoading = false;
                Log.i("response6", "AppLovin Interstitial Loaded");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                Log.i("response6", "AppLovin Interstitial Displayed");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.i("response6", "AppLovin Interstitial Hidden");
                onAddClosed();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                adCountAppLovinLoading = false;
                Log.i("response6", "AppLovin Interstitial Load Failed");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is only logged; onAddClosed is reached through onAdHidden.
                Log.i("response6", "AppLovin Interstitial Display Failed");
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }
        });
        interstitialAdMax.loadAd();
        adCountAppLovinLoading = true;
        Log.i("response6", "AppLovin Interstitial LoadAd Started..............");
    }

    /**
     * Requests the AdMob interstitial at most once per install. The preference flag is written
     * before the request, so even a failed load counts as the one attempt.
     */
    public void LoadInterstitial7() {
        if (getSharedPreference("isAdMobCalled"))
            return;

        setSharedPreference("isAdMobCalled");

        List<String> testDevices = Arrays.asList("FA66E4AD36FFB21F05B92558DE9E6497");

        MobileAds.setRequestConfiguration(isLiveAPK2() ? new RequestConfiguration.Builder().build() :
                new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());

        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(this, interstitialAdAdMob, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                adCountAdMobLoading = false;
                Log.i("response7", "AdMob onAdLoadedInterstitial");
                // The loaded instance is kept for showInterstitial, and a full-screen callback is
                // attached to it before anything can show it.
                mInterstitialAdMob = interstitialAd;
                mInterstitialAdMob.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                        Log.i("response7", "AdMob onAdFailedToShowFullScreenContent");
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.i("response7", "AdMob onAdShowedFullScreenContent");
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Cleared on dismiss so the same ad cannot be shown twice; no reload
                        // follows, so this path gives at most one AdMob interstitial per install.
                        mInterstitialAdMob = null;
                        onAddClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
                // Banners start here on the first launch, after the AdMob request finishes either
                // way; on later launches this method returns early and the init callbacks or
                // getData2 call loadAllAds instead.
                loadAllAds();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adCountAdMobLoading = false;
                Log.i("response7", "AdMob onAdFailedToLoadInterstitial");
                mInterstitialAdMob = null;
                loadAllAds();
            }
        });
        adCountAdMobLoading = true;
        Log.i("response6", "AdMob Interstitial LoadAd Started..............");
    }

    // Tries each ad network in priority order; when none can show, continues straight to onAddClosed()
    public void showInterstitial() {
        // Every call starts with no network marked, so onAddClosed only reloads networks that this
        // call actually tried.
        adCountAdMob1 = false;
        adCountFacebook1 = false;
        adCountMoPub1 = false;
        adCountUnity1 = false;
        adCountAppLovin1 = false;
        adCountVungle1 = false;
        boolean isTransactionDone = false;

        // AdMob is tried first and its counter is raised before the check. With isShowAdMob 1, the
        // first call moves it from 0 to 1 and shows; a later call reaches 2, fails the check and
        // resets the counter to 0. AdMob is skipped here when it is the primary network (7).
        adCountAdMob++;
        if (adCountAdMob <= isShowAdMob && adNetworkType != 7 && isShowAdMob != 0 && mInterstitialAdMob != null) {
            adCountAdMob1 = true;
            SpecialsBridge.interstitialAdShow(mInterstitialAdMob, MainActivity.this);
            add_app_data(false);
        } else {
            adCountAdMob = 0;
            // With isAppLovinShowFirst 1 the order is AppLovin, then Facebook, then the primary
            // network, then the AdMob, Facebook, AppLovin fallbacks. The other branch is identical
            // but leaves out the leading AppLovin attempt.
            if (isAppLovinShowFirst == 1) {
                adCountAppLovin1 = true;
                // Secondary AppLovin runs only when AppLovin is not primary, and it checks the
                // counter before raising it. A cap of 2 therefore allows three shows: counts 0, 1
                // and 2 pass, and 3 fails.
                if (adCountAppLovin <= isShowAppLovin && adNetworkType != 6 && isShowAppLovin != 0 && interstitialAdMax != null && interstitialAdMax.isReady()) {
                    adCountAppLovin++;
                    interstitialAdMax.showAd();
                    add_app_data(false);
                } else {
                    adCountFacebook1 = true;
                    if (adCountFacebook <= isShowFacebook && adNetworkType != 1 && isShowFacebook != 0 && mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                        adCountFacebook++;
                        mInterstitialAdFacebook.show();
                        add_app_data(false);
                    } else {
                        Log.i("ValueCount: ", "" + adCount);

                        // Primary-network branch: types 1, 6 and 7 show an ad; 2 only counts an
                        // attempt; 3 to 5 do nothing, so they fall through to the fallback chain.
                        if (adNetworkType == 1) {
                            if (mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                                adCount++;
                                adCountOriginal++;

                                // With the default threshold of 2, the first two primary attempts
                                // show and later ones drop to the fallbacks. Types 1 and 6 count
                                // only when an ad is ready, while type 7 counts every attempt.
                                if (adCountOriginal <= thresholdForAdsStartAdMob) {
                                    mInterstitialAdFacebook.show();
                                    add_app_data(false);
                                    isTransactionDone = true;
                                    // adCount only recycles here and does not decide whether an ad
                                    // shows. With thresholdForAdsStart 0 and thresholdForAds 3 it
                                    // runs -1, 0, 1, 2, 3 and then returns to -1.
                                    if (adCount >= thresholdForAdsStart) {
                                        if (adCount == thresholdForAds) {
                                            adCount = -1;
                                        }
                                    }
                                }
                            }
                        } else if (adNetworkType == 2) {
                            adCountOriginal++;
                        } else if (adNetworkType == 3) {

                        } else if (adNetworkType == 4) {

                        } else if (adNetworkType == 5) {

                        } else if (adNetworkType == 6 && interstitialAdMax != null && interstitialAdMax.isReady()) {
                            adCount++;
                            adCountOriginal++;

                            if (adCountOriginal <= thresholdForAdsStartAdMob) {
                                interstitialAdMax.showAd();
                                add_app_data(false);
                                isTransactionDone = true;
                                if (adCount >= thresholdForAdsStart) {
                                    if (adCount == thresholdForAds) {
                                        adCount = -1;
                                    }
                                }
                            }
                        } else if (adNetworkType == 7) {
                            // For AdMob as primary, the attempt is counted even when no AdMob ad
                            // is loaded, which uses up the thresholdForAdsStartAdMob allowance.
                            adCountOriginal++;

                            if (mInterstitialAdMob != null) {
                                adCount++;

                                if (adCountOriginal <= thresholdForAdsStartAdMob) {
                                    SpecialsBridge.interstitialAdShow(mInterstitialAdMob, MainActivity.this);
                                    add_app_data(false);
                                    isTransactionDone = true;
                                    if (adCount >= thresholdForAdsStart) {
                                        if (adCount == thresholdForAds) {
                                            adCount = -1;
                                        }
                                    }
                                }
                            }
                        }
                        // When the primary network showed nothing, the fallbacks run in the order
                        // AdMob, Facebook, AppLovin. Each one that shows leaves navigation to its
                        // close callback.
                        if (!isTransactionDone) {
                            if (adCountAdMob <= isShowAdMob && adNetworkType != 7 && isShowAdMob != 0 && mInterstitialAdMob != null) {
                                adCountAdMob++;
                                adCountAdMob1 = true;
                                SpecialsBridge.interstitialAdShow(mInterstitialAdMob, MainActivity.this);
                                add_app_data(false);
                            } else {
                                adCountFacebook1 = true;
                                if (adCountFacebook <= isShowFacebook && adNetworkType != 1 && isShowFacebook != 0 && mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                                    adCountFacebook++;
                                    mInterstitialAdFacebook.show();
                                    add_app_data(false);
                                } else {
                                    adCountAppLovin1 = true;
                                    if (adCountAppLovin <= isShowAppLovin && adNetworkType != 6 && isShowAppLovin != 0 && interstitialAdMax != null && interstitialAdMax.isReady()) {
                                        adCountAppLovin++;
                                        interstitialAdMax.showAd();
                                        add_app_data(false);
                                    } else {
                                        // No network could show an ad, so the pending navigation
                                        // runs immediately.
                                        onAddClosed();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Facebook goes first in this order, but only as a secondary network
                // (adNetworkType not 1) and only while its counter is within isShowFacebook.
                adCountFacebook1 = true;
                if (adCountFacebook <= isShowFacebook && adNetworkType != 1 && isShowFacebook != 0 && mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                    adCountFacebook++;
                    mInterstitialAdFacebook.show();
                    add_app_data(false);
                } else {
                    // The primary-network steps below mirror those in the AppLovin-first branch.
                    Log.i("ValueCount: ", "" + adCount);

                    if (adNetworkType == 1) {
                        if (mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                            adCount++;
                            adCountOriginal++;

                            if (adCountOriginal <= thresholdForAdsStartAdMob) {
                                mInterstitialAdFacebook.show();
                                add_app_data(false);
                                isTransactionDone = true;
                                if (adCount >= thresholdForAdsStart) {
                                    if (adCount == thresholdForAds) {
                                        adCount = -1;
                                    }
                                }
                            }
                        }
                    } else if (adNetworkType == 2) {
                        adCountOriginal++;
                    } else if (adNetworkType == 3) {

                    } else if (adNetworkType == 4) {

                    } else if (adNetworkType == 5) {

                    } else if (adNetworkType == 6 && interstitialAdMax != null && interstitialAdMax.isReady()) {
                        adCount++;
                        adCountOriginal++;

                        if (adCountOriginal <= thresholdForAdsStartAdMob) {
                            interstitialAdMax.showAd();
                            add_app_data(false);
                            isTransactionDone = true;
                            if (adCount >= thresholdForAdsStart) {
                                if (adCount == thresholdForAds) {
                                    adCount = -1;
                                }
                            }
                        }
                    } else if (adNetworkType == 7) {
                        adCountOriginal++;

                        if (mInterstitialAdMob != null) {
                            adCount++;

                            if (adCountOriginal <= thresholdForAdsStartAdMob) {
                                SpecialsBridge.interstitialAdShow(mInterstitialAdMob, MainActivity.this);
                                add_app_data(false);
                                isTransactionDone = true;
                                if (adCount >= thresholdForAdsStart) {
                                    if (adCount == thresholdForAds) {
                                        adCount = -1;
                                    }
                                }
                            }
                        }
                    }
                    // The fallback chain is the same as in the other branch, ending in an
                    // immediate onAddClosed.
                    if (!isTransactionDone) {
                        if (adCountAdMob <= isShowAdMob && adNetworkType != 7 && isShowAdMob != 0 && mInterstitialAdMob != null) {
                            adCountAdMob++;
                            adCountAdMob1 = true;
                            SpecialsBridge.interstitialAdShow(mInterstitialAdMob, MainActivity.this);
                            add_app_data(false);
                        } else {
                            adCountFacebook1 = true;
                            if (adCountFacebook <= isShowFacebook && adNetworkType != 1 && isShowFacebook != 0 && mInterstitialAdFacebook != null && mInterstitialAdFacebook.isAdLoaded()) {
                                adCountFacebook++;
                                mInterstitialAdFacebook.show();
                                add_app_data(false);
                            } else {
                                adCountAppLovin1 = true;
                                if (adCountAppLovin <= isShowAppLovin && adNetworkType != 6 && isShowAppLovin != 0 && interstitialAdMax != null && interstitialAdMax.isReady()) {
                                    adCountAppLovin++;
                                    interstitialAdMax.showAd();
                                    add_app_data(false);
                                } else {
                                    onAddClosed();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after every interstitial is dismissed or hidden, and directly when none was shown. For
     * accepted installs it first reloads AppLovin interstitials that may be needed again; it then
     * carries out the navigation for interstitialType.
     */
    public void onAddClosed() {
        if (isLiveAPK()) {
            // AppLovin as primary is reloaded only while adCountOriginal is still below the start
            // threshold and no load is already running.
            if (adCountOriginal < thresholdForAdsStartAdMob) {
                if (adNetworkType == 6) {
                    if (interstitialAdMax == null || !interstitialAdMax.isReady()) {
                        if (!adCountAppLovinLoading) {
                            LoadInterstitial6();
                        }
                    }
                }
            }

            // For a secondary AdMob show this block only logs; no AdMob reload is started here.
            if (adCountAdMob1 && adNetworkType != 7 && adCountAdMob < isShowAdMob) {
                if (mInterstitialAdMob == null) {
                    if (!adCountAdMobLoading) {
                        Log.i("response11", "I Am here");
                    }
                }
            }
            // Secondary AppLovin is reloaded while its counter is below isShowAppLovin and no
            // ready ad or running load exists.
            if (adCountAppLovin1 && adNetworkType != 6 && adCountAppLovin < isShowAppLovin) {
                if (interstitialAdMax == null || !interstitialAdMax.isReady()) {
                    if (!adCountAppLovinLoading) {
                        LoadInterstitial6();
                    }
                }
            }
        }
        // Codes set from the drawer (2, 4, 11, 13, 15) clear the back stack first; the tab codes
        // (6 to 10, 12, 14) switch without clearing it.
        if (interstitialType == 1) {
            startActivity(new Intent(this, ApplyWallpaperMain.class));
        } else if (interstitialType == 2) {
            clearBackStack();
            startActivity(new Intent(this, ApplyLauncherMain.class));
        } else if (interstitialType == 3) {
            clearBackStack();
            startActivity(new Intent(this, AllIcons.class));
        } else if (interstitialType == 4) {
            clearBackStack();
            changeTab(new FragmentWallpapersList(), "FragmentWallpapersList");
        } else if (interstitialType == 5) {
            clearBackStack();
            startActivity(new Intent(this, RequestActivity.class));
        } else if (interstitialType == 6) {
            mainIntent = new Intent(this, ApplyLauncherMain.class);
            startActivity(mainIntent);
        } else if (interstitialType == 7) {
            startActivity(new Intent(this, AllIcons.class));
        } else if (interstitialType == 8) {
            changeTab(new FragmentWallpapersList(), "FragmentWallpapersList");
        } else if (interstitialType == 9) {
            mainIntent = new Intent(this, AboutThemeActivity.class);
            startActivity(mainIntent);
        } else if (interstitialType == 10) {
            changeTab(new FragmentWallpapersList2(), "FragmentWallpapersList2");
        } else if (interstitialType == 11) {
            clearBackStack();
            changeTab(new FragmentWallpapersList2(), "FragmentWallpapersList2");
        } else if (interstitialType == 12) {
            changeTab(new FragmentWallpapersList3(), "FragmentWallpapersList3");
        } else if (interstitialType == 13) {
            clearBackStack();
            changeTab(new FragmentWallpapersList3(), "FragmentWallpapersList3");
        } else if (interstitialType == 14) {
            changeTab(new HomeFragmentVideos(), "HomeFragmentVideos");
        } else if (interstitialType == 15) {
            clearBackStack();
            changeTab(new HomeFragmentVideos(), "HomeFragmentVideos");
        }
        // Resetting to -1 means a later close callback with no new request navigates nowhere.
        interstitialType = -1;
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook and AppLovin interstitials that this activity created.
        if (mInterstitialAdFacebook != null)
            mInterstitialAdFacebook.destroy();
        if (interstitialAdMax != null)
            interstitialAdMax.destroy();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * True only when the installer package name is non-null and non-empty, and is one of the two
     * listed installers; it reads the same installer name twice. It gates ad reloads in
     * onAddClosed and the secondary banners in loadAllAds.
     */
    public boolean isLiveAPK() {
        String installer = getApplicationContext().getPackageManager().getInstallerPackageName(getApplicationContext().getPackageName());
        List<String> allowedAppInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installer2 = getApplicationContext().getPackageManager().getInstallerPackageName(getApplicationContext().getPackageName());
        return installer != null && isPlayStoreVersion(getApplicationContext()) && installer2 != null && allowedAppInstallers.contains(installer2);
    }

    /**
     * Same test as isLiveAPK; here it decides whether the AdMob test device list is applied.
     */
    public boolean isLiveAPK2() {
        String installer = getApplicationContext().getPackageManager().getInstallerPackageName(getApplicationContext().getPackageName());
        List<String> allowedAppInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        String installer2 = getApplicationContext().getPackageManager().getInstallerPackageName(getApplicationContext().getPackageName());
        return installer != null && isPlayStoreVersion(getApplicationContext()) && installer2 != null && allowedAppInstallers.contains(installer2);
    }

    /**
     * True for any non-empty installer name, whichever store installed the app. Any Throwable from
     * the lookup yields false.
     */
    public boolean isPlayStoreVersion(Context context) {
        boolean isPlayStoreInstall = false;
        try {
            isPlayStoreInstall = !TextUtils.isEmpty(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Throwable ignore) {
        }
        return isPlayStoreInstall;
    }

    /**
     * Replaces the container without adding to the back stack. commitAllowingStateLoss lets this
     * run from ad and network callbacks even after the state has been saved.
     */
    public void changeTab(AppCompatDialogFragment fragment, String fragTag) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment, fragTag).commitAllowingStateLoss();
    }

    /**
     * If a fragment with this tag is already present, pops back to its entry (flag 0 keeps that
     * entry); otherwise replaces the container and pushes a back stack entry under the tag.
     */
    @Override
    public void startFragment(AppCompatDialogFragment fragment, String tag) {
        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
        if (existing != null) {
            getSupportFragmentManager().popBackStack(tag, 0);
        } else {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The website item is made visible only when isShowWebsite is 1 at the time the menu is
        // built.
        if (isShowWebsite == 1) {
            MenuItem websiteButton = menu.findItem(R.id.websiteButton);
            websiteButton.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Tries the store app's market URI first and falls back to the web page when no
            // activity handles it.
            case R.id.rateButton:
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return true;
            case R.id.othersButton:
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                // Opens the configured more-apps link, which stays empty until getData2 reads
                // moreApps.
                i.setData(Uri.parse(more_apps));
                startActivity(i);
                return true;
            case R.id.websiteButton:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websiteLink)));
                return true;
        }
        return true;
    }

    /**
     * Order of handling: close an open drawer, else pop the back stack, else return to
     * HomeFragment when it is absent. On HomeFragment, typeForExit 0 shows the rating dialog and
     * any other value needs two presses within 2 seconds.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
            } else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                HomeFragment fragmentMain = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
                if (fragmentMain == null) {
                    changeTab(new HomeFragment(), "HomeFragment");
                } else {
                    if (typeForExit == 0) {
                        rateUs();
                    } else {
                        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                            super.onBackPressed();
                        } else {
                            if (isAppReadyToFinish) {
                                super.onBackPressed();
                            } else {
                                showSnackBar("Press Again to Exit");
                                isAppReadyToFinish = true;
                                // The flag drops back after 2 seconds, so presses further apart
                                // only show the snackbar again.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        isAppReadyToFinish = false;
                                    }
                                }, 2000);
                            }
                        }
                    }
                }
            } else
                super.onBackPressed();
        }
    }

    /**
     * Builds the exit dialog from dialogue_exit with rateUsText when that text is non-empty. Rate
     * opens the store and leaves the app running; Cancel closes the dialog and finishes the
     * activity.
     */
    public void rateUs() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialogue_exit, null);

        AppCompatTextView ratingText = dialogView.findViewById(R.id.tvRating);
        AppCompatTextView rateButton = dialogView.findViewById(R.id.btnRate);
        AppCompatTextView cancelButton = dialogView.findViewById(R.id.btnCancel);

        if (rateUsText.length() > 0)
            ratingText.setText(rateUsText);

        alertDialogBuilder.setView(dialogView);
        dialog3 = alertDialogBuilder.create();
        dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears dialog3 after closing it, so a repeated tap finds it null and skips the
                // close steps.
                if (dialog3 != null && dialog3.isShowing()) {
                    dialog3.dismiss();
                    dialog3.cancel();
                    dialog3.hide();
                    dialog3 = null;
                }

                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                            + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog3 != null && dialog3.isShowing()) {
                    dialog3.dismiss();
                    dialog3.cancel();
                    dialog3.hide();
                    dialog3 = null;
                }

                finish();
            }
        });
        dialog3.show();
    }

    /**
     * Hides the soft keyboard before showing a long snackbar tinted with appColor on the container
     * view.
     */
    public void showSnackBar(String message) {
        View listenView = findViewById(R.id.container);
        if (listenView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(listenView.getWindowToken(), 0);
        }

        snackbar = Snackbar.make(listenView, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.appColor));
        snackbar.show();
    }

    /**
     * Drawer items with an ad in front set the codes 2, 4, 11, 13 or 15, which make onAddClosed
     * clear the back stack. Every item, including exit, also closes the drawer before returning.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.navigation_home) {
            clearBackStack();
        } else if (id == R.id.navigation_apply) {
            interstitialType = 2;
            showInterstitial();
        } else if (id == R.id.navigation_wall) {
            interstitialType = 4;
            showInterstitial();
        } else if (id == R.id.navigation_wall2) {
            interstitialType = 11;
            showInterstitial();
        } else if (id == R.id.navigation_wall3) {
            interstitialType = 13;
            showInterstitial();
        } else if (id == R.id.navigation_videos) {
            // As with the videos tab, the ad is skipped when isShowAdBeforeVideos is not 1.
            if (isShowAdBeforeVideos == 1) {
                interstitialType = 15;
                showInterstitial();
            } else
                changeTab(new HomeFragmentVideos(), "HomeFragmentVideos");
        } else if (id == R.id.rateUs) {
            clearBackStack();
            String appPackageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.moreApps) {
            clearBackStack();
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.setData(Uri.parse(more_apps));
            startActivity(i);
        } else if (id == R.id.shareThisApp) {
            clearBackStack();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing " + appName);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share " + appName));
        } else if (id == R.id.likeUsOnFacebook) {
            clearBackStack();
            PackageManager packageManager = getPackageManager();
            newFacebookIntent(packageManager, facebookPage);
        } else if (id == R.id.exitApp) {
            finish();
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * When the Facebook app is installed and enabled, the page URL is wrapped in that app's URI
     * scheme; otherwise the plain URL is used. If no activity can handle the intent, a toast is
     * shown instead.
     */
    public void newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Toast.makeText(MainActivity.this, "Please install Facebook App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts a usage report to serviceUrl with count 1 and ad_count 0 for the install report, or
     * count 0 and ad_count 1 for each ad shown, plus the date and type 2. Any successful response,
     * an ad one included, stores the appName key, which stops further install reports from
     * getData2. Errors are ignored and not retried.
     */
    public void add_app_data(boolean isDownloadButtonClick) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", appName);
        if (isDownloadButtonClick) {
            data.put("count", 1);
            data.put("ad_count", 0);
        } else {
            data.put("count", 0);
            data.put("ad_count", 1);
        }
        data.put("extra", getDate());
        data.put("type", 2);

        new CallService(serviceUrl, "", false, Request.Method.POST, new JSONObject(data), MainActivity.this, new VolleyMethods() {
            @Override
            public void onResponse(Object response) {
                try {
                    setSharedPreference(appName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Requests the first page of 25 videos, sending appNameYoutube as the name when it is set and
     * appName otherwise. Items from the response's data array are appended to listDataVideos.
     */
    public void getVideos() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("page", 0);
        data.put("count", 25);
        if (appNameYoutube.length() != 0)
            data.put("name", appNameYoutube);
        else
            data.put("name", appName);

        new CallService(serviceUrlVideos, "", false, Request.Method.POST, new JSONObject(data), MainActivity.this, new VolleyMethods() {
            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    JSONArray array = new JSONArray(obj.optString("data"));

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject mJsonObject = array.optJSONObject(i);
                        listDataVideos.add(mJsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Retries once. The first error sees 0, calls getVideos again and raises the count
                // to 1; a second error sees 1 and only raises it to 2.
                if (countForVideos == 0)
                    getVideos();
                countForVideos++;
            }
        });
    }

    /**
     * Asks serviceBaseUrl's get_all_data1 endpoint for up to 100 items of page 0 for this app and
     * brand. Every outcome except a response carrying my_error ends by replacing the splash with
     * HomeFragment.
     */
    public void getWallpapers() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("name", appName);
        data.put("type", appBrand);
        data.put("page", 0);
        data.put("count", 100);

        new CallService(serviceBaseUrl, "get_all_data1", false, Request.Method.POST, new JSONObject(data), MainActivity.this, new VolleyMethods() {
            @Override
            public void onResponse(Object response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response.toString());
                    // A response with my_error leaves the lists empty, keeps wallpapersLoadType at
                    // 0 and does not open HomeFragment.
                    if (!jsonResponse.has("my_error")) {
                        JSONArray wallpapers1 = new JSONArray();
                        JSONArray wallpapers2 = new JSONArray();
                        JSONArray wallpapers3 = new JSONArray();
                        JSONArray apps = new JSONArray();

                        // Each array is optional; an absent key leaves its empty array, so that
                        // list gets nothing from this response.
                        if (jsonResponse.has("wallpapers1"))
                            wallpapers1 = new JSONArray(jsonResponse.optString("wallpapers1"));

                        if (jsonResponse.has("wallpapers2"))
                            wallpapers2 = new JSONArray(jsonResponse.optString("wallpapers2"));

                        if (jsonResponse.has("wallpapers3"))
                            wallpapers3 = new JSONArray(jsonResponse.optString("wallpapers3"));

                        if (jsonResponse.has("apps"))
                            apps = new JSONArray(jsonResponse.optString("apps"));

                        for (int i = 0; i < wallpapers1.length(); i++) {
                            JSONObject mJsonObject = wallpapers1.optJSONObject(i);
                            listDataNewWallpapers1.add(mJsonObject);
                        }

                        for (int i = 0; i < wallpapers2.length(); i++) {
                            JSONObject mJsonObject = wallpapers2.optJSONObject(i);
                            listDataNewWallpapers2.add(mJsonObject);
                        }

                        for (int i = 0; i < wallpapers3.length(); i++) {
                            JSONObject mJsonObject = wallpapers3.optJSONObject(i);
                            listDataNewWallpapers3.add(mJsonObject);
                        }

                        for (int i = 0; i < apps.length(); i++) {
                            JSONObject mJsonObject = apps.optJSONObject(i);
                            listDataNewApps1.add(mJsonObject);
                        }

                        // Set before HomeFragment is created, so the new fragment sees type 1 and
                        // the filled lists.
                        wallpapersLoadType = 1;
                        startFragmentWithoutBackStack(new HomeFragment(), "HomeFragment");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure still opens HomeFragment. Lists filled before the failure
                    // keep their items, and wallpapersLoadType is left as it was.
                    startFragmentWithoutBackStack(new HomeFragment(), "HomeFragment");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Type 2 marks the network failure before HomeFragment opens.
                wallpapersLoadType = 2;
                startFragmentWithoutBackStack(new HomeFragment(), "HomeFragment");
            }
        });
    }

    /**
     * The Facebook init callback. It is one of the places that can complete either gate: banners,
     * when AppLovin, the data and the AdMob request are all ready, or the one-time AdMob
     * interstitial request.
     */
    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        isFacebookInitialized = true;
        if (isApplovinInitialized && isFirebaseLoaded && getSharedPreference("isAdMobCalled")) {
            loadAllAds();
        }
        if (isAdMobInitialized && isFirebaseLoaded && !isAdMobCalled) {
            isAdMobCalled = true;
            LoadInterstitial7();
        }
    }

    /**
     * Banners load once per instance: the secondary ones only for accepted installs, the primary
     * one whatever the install source.
     */
    public void loadAllAds() {
        if (isAllAdsCalled)
            return;
        isAllAdsCalled = true;
        if (isLiveAPK()) {
            if (!isLoadAdCalled) {
                isLoadAdCalled = true;
                // Facebook as a secondary banner needs isShowFacebook non-zero and isShowMoPub at
                // 0.
                if (adNetworkType != 1 && isShowFacebook != 0 && isShowMoPub == 0) {
                    loadFacebookBanner(true);
                }
                if (adNetworkType != 6 && isShowAppLovin != 0) {
                    LoadAppLovinBanner(true);
                }
            }
        }
        // The primary banner is requested with isLoadInterstitial true, so its callbacks also
        // start the primary network's interstitial.
        if (adNetworkType == 1 && isShowMoPub == 0) {
            loadFacebookBanner(true);
        } else if (adNetworkType == 6) {
            LoadAppLovinBanner(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    }
}
