/*
 * Swaps the options dialog for a cancelable list dialog in the popup theme, which shows the shared
 * playlist through PopupVideoAdapter.
 */
package app.video.media.core.player;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.JzvdStd;

import app.folders.ui.PopupVideoAdapter;

/**
 * The "show list" row of the more-options dialog: the playing list in a dialog; a row plays
 * that video.
 */
public class ShowOptionClickListener implements View.OnClickListener {
    public final JzvdStd player;

    public ShowOptionClickListener(JzvdStd player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        player.moreOptionsDialog.dismiss();
        ListView listView = new ListView(BaseVideoPlayer.activity);
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(BaseVideoPlayer.activity, R.style.MyPopupMenu1))
                .setView(listView)
                .setCancelable(true)
                .create();
        // The dialog is created before the adapter so that the adapter can be handed it.
        listView.setAdapter(new PopupVideoAdapter(BaseVideoPlayer.activity, BaseVideoPlayer.playlist, dialog));
        // Stored in a static field of JzvdStd, overwriting any list dialog held there before.
        JzvdStd.videoListDialog = dialog;
        dialog.show();
    }
}
