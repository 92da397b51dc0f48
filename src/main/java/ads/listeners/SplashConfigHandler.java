/*
 * Handles the splash screen's ad-configuration request. A JSON reply whose success is 1 becomes
 * one AdEntry per element of its data array, and each entry is appended to the static
 * Splace_Activity.adList. The check_ad value of index 0 then decides whether the splash loads a
 * Google Mobile Ads or a Facebook interstitial. Both this handler and SplashExitTask can leave the
 * splash. SplashExitTask sets resumeReady before it leaves, and the handler cancels splashTimer
 * when it takes over.
 */
package ads.listeners;

import android.content.Intent;

import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigHandler extends JsonHttpResponseHandler {

    public final Splace_Activity activity;

    public SplashConfigHandler(Splace_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
        // On a network or HTTP failure the splash screen is left at once with no ad; the timer is
        // cancelled so it does not open StartActivity a second time, nor is it opened again when
        // the timer was first (loopj retries a connection error for several seconds).
        if (activity.resumeReady) {
            return;
        }
        if (activity.splashTimer != null) {
            activity.splashTimer.cancel();
        }
        Intent intent = new Intent(activity, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * loopj reports a connection error or a JSON error body here rather than in the String
     * variant, so it hands over the same way.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject errorResponse) {
        // String.valueOf turns a null errorResponse into the text "null"; the String overload
        // ignores res anyway.
        onFailure(statusCode, headers, String.valueOf(errorResponse), t);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Parsing the string form of response gives a new JSONObject. A null response becomes
            // "null", which does not parse as an object and lands in the catch.
            JSONObject json = new JSONObject(String.valueOf(response));
            // getInt throws if success is missing or not numeric; configSuccess then keeps its old
            // value and splashTimer is left running.
            activity.configSuccess = json.getInt("success");
            // Any other success value leaves adList and the timer untouched.
            if (activity.configSuccess == 1) {
                String packageName, native_url, check_ad, admob_appid, admob_interid, fbbanner1,
                        fbbanner2, fbbanner3, fbbanner4, fbinter1, fbinter2, fbinter3, fbinter4, fbinter5,
                        fbinter6, fbinter7, fbinter8, fbinter9, fbinter10, fbinter11, fbinter12, fbinter13,
                        fbinter14, fbnative1, fbnativebanner1, fbnativebanner2, fbnativebanner3, fbnativebanner4,
                        fbnativebanner5, fbnativebanner6, fbnativebanner7;
                boolean checkfornative;

                JSONArray jsonArrayAds = json.getJSONArray("data");
                // getBoolean and getString throw on a missing key. One incomplete element
                // therefore ends the loop and skips the network choice, but entries added before
                // it stay in adList.
                for (int i = 0; i < jsonArrayAds.length(); i++) {
                    JSONObject jsonobjAds = jsonArrayAds.getJSONObject(i);
                    checkfornative = jsonobjAds.getBoolean("check_native");
                    packageName = jsonobjAds.getString("packagename");
                    native_url = jsonobjAds.getString("native_url");
                    check_ad = jsonobjAds.getString("check_ad");
                    admob_appid = jsonobjAds.getString("admob_appid");
                    admob_interid = jsonobjAds.getString("admob_interid");
                    fbbanner1 = jsonobjAds.getString("fbbanner1");
                    fbbanner2 = jsonobjAds.getString("fbbanner2");
                    fbbanner3 = jsonobjAds.getString("fbbanner3");
                    fbbanner4 = jsonobjAds.getString("fbbanner4");
                    fbinter1 = jsonobjAds.getString("fbinter1");
                    fbinter2 = jsonobjAds.getString("fbinter2");
                    fbinter3 = jsonobjAds.getString("fbinter3");
                    fbinter4 = jsonobjAds.getString("fbinter4");
                    fbinter5 = jsonobjAds.getString("fbinter5");
                    fbinter6 = jsonobjAds.getString("fbinter6");
                    fbinter7 = jsonobjAds.getString("fbinter7");
                    fbinter8 = jsonobjAds.getString("fbinter8");
                    fbinter9 = jsonobjAds.getString("fbinter9");
                    fbinter10 = jsonobjAds.getString("fbinter10");
                    fbinter11 = jsonobjAds.getString("fbinter11");
                    fbinter12 = jsonobjAds.getString("fbinter12");
                    fbinter13 = jsonobjAds.getString("fbinter13");
                    fbinter14 = jsonobjAds.getString("fbinter14");
                    fbnative1 = jsonobjAds.getString("fbnative1");
                    fbnativebanner1 = jsonobjAds.getString("fbnativebanner1");
                    fbnativebanner2 = jsonobjAds.getString("fbnativebanner2");
                    fbnativebanner3 = jsonobjAds.getString("fbnativebanner3");
                    fbnativebanner4 = jsonobjAds.getString("fbnativebanner4");
                    fbnativebanner5 = jsonobjAds.getString("fbnativebanner5");
                    fbnativebanner6 = jsonobjAds.getString("fbnativebanner6");
                    fbnativebanner7 = jsonobjAds.getString("fbnativebanner7");
                    // Most values keep their key's name, but the native-banner keys shift:
                    // fbnativebanner1 goes to fbnativead, fbnativebanner2 to fbdialogad, and
                    // fbnativebanner3 through 7 fill fbnativebanner1 through 5.
                    AdEntry infoAdEntity = new AdEntry();

                    infoAdEntity.checkfornative = checkfornative;
                    infoAdEntity.packageName = packageName;
                    infoAdEntity.native_url = native_url;
                    infoAdEntity.check_ad = check_ad;
                    infoAdEntity.admob_appid = admob_appid;
                    infoAdEntity.admob_interid = admob_interid;
                    infoAdEntity.fbbanner1 = fbbanner1;
                    infoAdEntity.fbbanner2 = fbbanner2;
                    infoAdEntity.fbbanner3 = fbbanner3;
                    infoAdEntity.fbbanner4 = fbbanner4;
                    infoAdEntity.fbnative1 = fbnative1;
                    infoAdEntity.fbinter1 = fbinter1;
                    infoAdEntity.fbinter2 = fbinter2;
                    infoAdEntity.fbinter3 = fbinter3;
                    infoAdEntity.fbinter4 = fbinter4;
                    infoAdEntity.fbinter5 = fbinter5;
                    infoAdEntity.fbinter6 = fbinter6;
                    infoAdEntity.fbinter7 = fbinter7;
                    infoAdEntity.fbinter8 = fbinter8;
                    infoAdEntity.fbinter9 = fbinter9;
                    infoAdEntity.fbinter10 = fbinter10;
                    infoAdEntity.fbinter11 = fbinter11;
                    infoAdEntity.fbinter12 = fbinter12;
                    infoAdEntity.fbinter13 = fbinter13;
                    infoAdEntity.fbinter14 = fbinter14;
                    infoAdEntity.fbnativead = fbnativebanner1;
                    infoAdEntity.fbdialogad = fbnativebanner2;
                    infoAdEntity.fbnativebanner1 = fbnativebanner3;
                    infoAdEntity.fbnativebanner2 = fbnativebanner4;
                    infoAdEntity.fbnativebanner3 = fbnativebanner5;
                    infoAdEntity.fbnativebanner4 = fbnativebanner6;
                    infoAdEntity.fbnativebanner5 = fbnativebanner7;
                    // adList is static and is read by StartClickListener, TapClickListener and
                    // StartConfigCallback. Entries are appended, and every choice reads only index
                    // 0.
                    Splace_Activity.adList.add(infoAdEntity);
                }

                // For "admob" the timer is cancelled and purged so it cannot end the splash while
                // the ad loads. The load starts only if the timer had not already fired. An empty
                // list, or any other value, leaves the timer to end the splash.
                if (!Splace_Activity.adList.isEmpty() && Splace_Activity.adList.get(0).check_ad.equals("admob")) {
                    if (activity.splashTimer != null) {
                        activity.splashTimer.cancel();
                        activity.splashTimer.purge();
                    }
                    if (!activity.resumeReady) {
                        activity.loadAdMobInterstitial();
                    }
                }
                else if (!Splace_Activity.adList.isEmpty() && Splace_Activity.adList.get(0).check_ad.equals("fb")) {
                    if (activity.splashTimer != null) {
                        activity.splashTimer.cancel();
                        activity.splashTimer.purge();
                    }

                    if (!activity.resumeReady) {
                        activity.loadFbInterstitial();
                    }
                }
            }

        } catch (JSONException e) {
            // The error is only logged. The splash then depends on the timer, which is still
            // running unless a branch above cancelled it.
            e.printStackTrace();
        }
    }
}
