/*
 * Handles the asynchronous HTTP response for the remote configuration and turns it into ad entries
 * and ad unit settings. When the success flag is 1, it reads twelve objects from the data array
 * and appends one MyApp.AdItem per object to the shared static MyApp.ads list. It copies the first
 * object's ids into the static AdConfig fields, then notifies the StartConfigCallback. Both
 * onFailure overloads, a non-1 flag and a JSON error all pass the callback's activity to
 * StartActivity.onConfigFailed, always after a null check on MyApp.getCallback(app).
 */
package app.model;

import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import ads.listeners.AdConfig;
import ads.listeners.StartConfigCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigHandler extends JsonHttpResponseHandler {

    /**
     * Application object used to look up the current start callback and to hold the success flag.
     */
    public final MyApp app;

    public AppConfigHandler(MyApp app) {
        this.app = app;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (MyApp.getCallback(app) != null) {
            StartActivity.onConfigFailed(((StartConfigCallback) MyApp.getCallback(app)).activity);
        }
    }

    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
        // A retry is no failure yet: the request may still succeed, and its end is reported then.
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Re-parses the response's text into a new object; any missing key or wrong type below
            // throws JSONException and ends in the catch.
            JSONObject reader = new JSONObject(String.valueOf(response));
            app.configSuccess = reader.getInt("success");
            // Entries are read only when success equals 1; any other value is reported as a failure.
            if (app.configSuccess == 1) {
                JSONArray dataArray = reader.getJSONArray("data");
                // Reads indexes 0 through 11, so the array must hold at least twelve objects. With
                // a shorter array, getJSONObject throws and the load is reported as failed, while
                // entries already appended stay in MyApp.ads.
                for (int i = 0; i <= 11; i++) {
                    JSONObject adObject = dataArray.getJSONObject(i);
                    String appName = adObject.getString("app_name");
                    String packageName = adObject.getString("package_name");
                    String appUrl = adObject.getString("app_icon");
                    String privacyUrl = adObject.getString("privacypolicy");
                    String moreAppsUrl = adObject.getString("moreapps");

                    String adInterstitialId = adObject.getString("admob_inter");
                    String adBannerId = adObject.getString("admob_banner");
                    String adNativeId = adObject.getString("admob_native");
                    String adAppId = adObject.getString("admob_appid");

                    MyApp.AdItem ad = new MyApp.AdItem();
                    ad.id = appName;
                    ad.name = packageName;
                    ad.url = appUrl;
                    ad.type = privacyUrl;
                    ad.target = moreAppsUrl;

                    // Only the first entry carries the ad unit ids
                    if (i == 0) {
                        AdConfig.interstitialId = adInterstitialId;
                        AdConfig.bannerId = adBannerId;
                        AdConfig.nativeId = adNativeId;
                        AdConfig.appId = adAppId;
                        AdConfig.rateUrl = privacyUrl;
                        AdConfig.enabled = true;
                    }
                    // Appends rather than replaces, so a second successful response adds twelve
                    // more entries to the shared list.
                    MyApp.ads.add(ad);
                }
                if (MyApp.getCallback(app) != null)
                    ((StartConfigCallback) MyApp.getCallback(app)).onConfigLoaded();
            } else if (MyApp.getCallback(app) != null) {
                StartActivity.onConfigFailed(((StartConfigCallback) MyApp.getCallback(app)).activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (MyApp.getCallback(app) != null)
                StartActivity.onConfigFailed(((StartConfigCallback) MyApp.getCallback(app)).activity);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        if (MyApp.getCallback(app) != null) {
            StartActivity.onConfigFailed(((StartConfigCallback) MyApp.getCallback(app)).activity);
        }
    }
}
