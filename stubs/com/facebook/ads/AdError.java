// Stand-in for the Facebook Audience Network SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No fill");
    private final String message;

    public AdError(int code, String message) {
        this.message = code + ": " + message;
    }

    @Override
    public String toString() {
        return "AdError " + message;
    }
}
