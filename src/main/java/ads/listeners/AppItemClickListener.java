/*
 * Opens the store entry for the app tapped in the exit screen's list.
 */
package ads.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.hdvideoplayer.localad.AdViewExitActivity;

/**
 * Слушатель клика по элементу RecyclerView
 */
public class AppItemClickListener implements ItemClickSupport.OnItemClickListener {
    public final AdViewExitActivity activity;

    public AppItemClickListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // The position indexes the static AdViewExitActivity.exitAds list, so the adapter must
        // show that list in the same order; id holds the JSON app_name and name holds
        // package_name, as ExitAppsJsonHandler fills them.
        AdViewExitActivity.openStore(activity, AdViewExitActivity.exitAds.get(position).id, AdViewExitActivity.exitAds.get(position).name);
    }
}
