// Stand-in for Facebook Audience Network's NativeAdViewAttributes (not served): the colours NativeBannerAdView.render uses.
package com.facebook.ads;

public class NativeAdViewAttributes {
    int backgroundColor = 0xFFFFFFFF;
    int titleTextColor = 0xFF000000;
    int descriptionTextColor = 0xFF757575;
    int buttonColor = 0xFF4267B2;
    int buttonTextColor = 0xFFFFFFFF;

    public NativeAdViewAttributes() {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }
}
