// Stand-in for Google Mobile Ads (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
