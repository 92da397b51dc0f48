// Stand-in for Facebook Audience Network's AdError (not served): the error handed to AdListener.onError.
package com.facebook.ads;

public class AdError {
    /** What the stand-in reports when {@code standin.AdStandIn.failLoads} is set. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
