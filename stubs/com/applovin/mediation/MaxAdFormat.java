// Stand-in for the AppLovin MAX SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(50);
    public static final MaxAdFormat MREC = new MaxAdFormat(250);
    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(int height) {
        size = new AppLovinSdkUtils.Size(height);
    }

    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return size;
    }
}
