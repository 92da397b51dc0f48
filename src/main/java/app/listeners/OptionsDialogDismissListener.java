/*
 * Closes the detailDialog of the adapter reached through the given DetailTask holder when the
 * bound view is clicked; only the holder is kept.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

public class OptionsDialogDismissListener implements View.OnClickListener {
  public final HiddenActivity_mini.VideoAdapter.DetailTask holder;

  public OptionsDialogDismissListener(HiddenActivity_mini.VideoAdapter.DetailTask holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    holder.videoAdapter.detailDialog.dismiss();
  }
}
