/*
 * Handles the HTTP response that lists promoted apps for the exit screen. On success it stores the
 * response's success flag on the activity, turns up to twelve data entries into MyApp.AdItem
 * objects, appends them to the static AdViewExitActivity.exitAds list and then builds the
 * activity's RecyclerView. Failures and retries do nothing beyond the library defaults, so the
 * list stays as it was.
 */
package ads.listeners;

import com.cylezo.playallvideos.hdvideoplayer.DClass_mini.MyApp;
import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Разбирает JSON со списком приложений для экрана выхода
 */
public class ExitAppsJsonHandler extends JsonHttpResponseHandler {
    public final AdViewExitActivity activity;

    public ExitAppsJsonHandler(AdViewExitActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The string-body failure is ignored without calling super, so no list is built and nothing is
     * shown.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onRetry(int retryNo) {
        super.onRetry(retryNo);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            // Copies the response by printing and re-parsing it; getInt throws JSONException if
            // success is missing or not numeric, which the catch below handles.
            final JSONObject json = new JSONObject(String.valueOf(response));
            activity.appsSuccess = json.getInt("success");
            // Any value other than 1 leaves exitAds untouched and skips setupRecyclerView.
            if (activity.appsSuccess == 1) {
                JSONArray jarray = json.getJSONArray("data");
                // Reads at most 12 entries, from the last of them down to index 0, in reverse order.
                for (int i = Math.min(jarray.length(), 12) - 1; i >= 0; i--) {
                    // Example: with 20 entries, indexes 11 down to 0 are read, so entry 11 is
                    // added first and entry 0 last.
                    JSONObject object = jarray.getJSONObject(i);
                    String app_name = object.getString("app_name");
                    String package_name = object.getString("package_name");
                    String app_icon = object.getString("app_icon");
                    String privacypolicy = object.getString("privacypolicy");
                    String moreapps = object.getString("moreapps");
                    // The mapping is positional, not by name: id gets app_name, name gets
                    // package_name, url gets app_icon, type gets privacypolicy and target gets
                    // moreapps.
                    MyApp.AdItem item = new MyApp.AdItem();
                    item.id = app_name;
                    item.name = package_name;
                    item.url = app_icon;
                    item.type = privacypolicy;
                    item.target = moreapps;
                    // Items are appended, not replacing earlier ones, so a second successful
                    // response adds to the same list.
                    AdViewExitActivity.exitAds.add(item);
                }
                AdViewExitActivity.setupRecyclerView(activity);
            }
        } catch (JSONException e) {
            // A missing key in any entry stops the loop there: items already added stay in
            // exitAds, and setupRecyclerView is not called.
            e.printStackTrace();
        }
    }
}
