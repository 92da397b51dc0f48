// Stand-in for Facebook Audience Network's Ad (not served): what every ad object of the stand-in is.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();
}
