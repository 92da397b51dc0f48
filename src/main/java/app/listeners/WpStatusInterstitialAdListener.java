/*
 * Handles interstitial callbacks from the Facebook Audience Network SDK for the status-downloader
 * screen. When the ad is dismissed, it reads the activity's action code: 1 opens
 * SettingActivity_mini, and 2 stores changepass=false in MyPrefsFile and opens
 * PasscodeActivity_mini. Each of these branches then calls loadAd on the activity's interstitial,
 * so an ad is fetched for the next display. Other codes do nothing, and the action code itself is
 * not changed here. The remaining callbacks have empty bodies.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.PasscodeActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.SettingActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.WPStatusDownloaderActivity_mini;

import common.util.ActivityLauncher;

public class WpStatusInterstitialAdListener implements InterstitialAdListener {
	public final WPStatusDownloaderActivity_mini activity;

	public WpStatusInterstitialAdListener(WPStatusDownloaderActivity_mini activity) {
		this.activity = activity;
	}
	/**
	 * The annotation only silences Android lint's WrongConstant check for this method.
	 */
	@SuppressLint("WrongConstant")
	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Code 1 comes from the activity; the launch happens before the reload, so the settings
		// screen does not wait on the network.
		if (WPStatusDownloaderActivity_mini.getActionCode(activity)
				== 1) {
			ActivityLauncher.launch(activity,
							   SettingActivity_mini.class);
											// logic to reload the ad
			WPStatusDownloaderActivity_mini.getInterstitialAd(activity).loadAd();
		}
		// Code 2 goes through the passcode path, clearing changepass before PasscodeActivity_mini
		// starts.
		if (WPStatusDownloaderActivity_mini.getActionCode(activity)
				== 2) {
			SharedPreferences.Editor editor2 = activity.getSharedPreferences("MyPrefsFile",
																			 0).edit();
			editor2.putBoolean("changepass", false);
			editor2.commit();
			ActivityLauncher.launch(activity,
							   PasscodeActivity_mini.class);
											// logic to reload the ad
			WPStatusDownloaderActivity_mini.getInterstitialAd(activity).loadAd();
		}
	}
	/**
	 * Load errors are ignored, so a failed ad never triggers either launch.
	 */
	@Override
	public void onError(Ad ad, AdError adError) {}
	@Override
	public void onAdLoaded(Ad ad) {}
	@Override
	public void onAdClicked(Ad ad) {}
	@Override
	public void onLoggingImpression(Ad ad) {}
	@Override
	public void onInterstitialDisplayed(Ad ad) {}
}
