/*
 * Opens this app's Google Play page, trying the Play Store app first and a web page if that fails.
 */
package ads.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.localad.TapToStartActivity;

/**
 * Открывает страницу приложения в Google Play
 */
public class RateAppClickListener implements View.OnClickListener {
    public final TapToStartActivity activity;

    public RateAppClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View click) {
        Uri uri = Uri.parse("market://details?id=com.cylezo.playallvideos.cylezo");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store page from the back stack once the user leaves it;
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task in recents.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No app handles the market scheme, for example when the Play Store is missing, so the
            // same details page is opened over http, without the flags.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.cylezo.playallvideos.cylezo")));
        }
    }
}
