// Stand-in for the AppLovin MAX SDK (not served): init answers, every ad load fails with no fill, nothing is ever ready to show.
package com.applovin.mediation;

public class MaxError {
    public static final MaxError NO_FILL = new MaxError(204, "No Fill");
    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
