/*
 * Response handler for StartActivity's counter request. The success value of a JSON reply is
 * stored in updateCounter and shown in a long Toast. Failures are ignored and leave updateCounter
 * unchanged.
 */
package ads.listeners;

import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class StartCounterHandler  extends JsonHttpResponseHandler {

    public final StartActivity activity;

    public StartCounterHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        try {
            JSONObject json = new JSONObject(String.valueOf(response));
            // A missing or non-numeric success throws before the assignment, so updateCounter
            // keeps its previous value and no Toast appears.
            activity.updateCounter = json.getInt("success");
            Toast.makeText(activity.getApplicationContext(), "updatecounter = " + activity.updateCounter, Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String res, Throwable t) {
    }
}
