// Stand-in for the Facebook Audience Network SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();
}
