/*
 * Opens the target link of the first app in StartActivity.appList in whichever app handles
 * ACTION_VIEW for it.
 */
package ads.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;
import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

/**
 * Слушатель клика, открывающий ссылку первого приложения из списка
 */
public class OpenUrlClickListener implements View.OnClickListener {
    public final TapToStartActivity activity;

    public OpenUrlClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // An empty or null appList and a Uri that no app can handle all throw here, and each lands
        // in the catch, which shows the toast.
        try
        {
            Intent val = new Intent(Intent.ACTION_VIEW);
            val.setData(Uri.parse( StartActivity.appList.get(0).target));
            // NEW_TASK is needed because the intent is started from the application context, not
            // from an activity.
            val.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(val);
        }
        catch (Exception e)
        {
            Toast.makeText(activity.getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
        }

    }
}
