/*
 * Forwards a click to the view holder's showPopupMenu, passing the clicked view as the anchor and
 * the position fixed at construction; the adapter argument is not stored.
 */
package app.listeners;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

public class VideoViewHolderClickListener implements View.OnClickListener {
	public final int position;
	public final HiddenActivity_mini.VideoAdapter.VideoViewHolder holder;

	public VideoViewHolderClickListener(HiddenActivity_mini.VideoAdapter adapter, HiddenActivity_mini.VideoAdapter.VideoViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}
	@Override
	public void onClick(View view) {
		holder.showPopupMenu(view, position);
	}
}
