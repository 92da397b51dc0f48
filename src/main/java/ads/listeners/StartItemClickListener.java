/*
 * Item-click callback for StartActivity's ad list. The clicked position indexes
 * StartActivity.infoAdList, and that entry's name and url are passed to showInstallDialog.
 */
package ads.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.hdvideoplayer.localad.StartActivity;

public class StartItemClickListener  implements ItemClickSupport.OnItemClickListener {
    public final StartActivity activity;

    public StartItemClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        StartActivity.showInstallDialog(activity, StartActivity.infoAdList.get(position).name, StartActivity.infoAdList.get(position).url);
    }
}
