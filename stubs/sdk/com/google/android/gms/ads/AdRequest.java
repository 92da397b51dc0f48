// Stand-in for Google Mobile Ads' AdRequest (not served): a request built by AdRequest.Builder; the stand-in needs nothing from it.
package com.google.android.gms.ads;

public final class AdRequest {
    /** The error code the stand-in reports when {@code standin.AdStandIn.failLoads} is set. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        /** Test devices matter only to a real ad server. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
