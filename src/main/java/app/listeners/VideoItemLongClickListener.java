/*
 * Handles a long press on a video row: it flips the row's selected state and shares the adapter's
 * list through the static unhideList. It then enables selection on the activity and toggles the
 * item there, so a long press always enters selection mode.
 */
package app.listeners;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini.unhideList;

import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;

import java.util.ArrayList;

public class VideoItemLongClickListener implements
  View.OnLongClickListener {

  public final HiddenActivity_mini.VideoAdapter adapter;
  
  public final int position;

  public VideoItemLongClickListener(HiddenActivity_mini.VideoAdapter adapter,
                                    int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    adapter.setItemSelected(position, 
      !adapter.selectedItems.get(position));
    unhideList = new ArrayList<>();
    // The ArrayList created just above is discarded, and unhideList now refers to the adapter's
    // own list.
    unhideList =  adapter.videoList;
    
    String VideoPath = unhideList
    .get(position).path;
    adapter.activity.enableSelection();
    adapter.activity.toggleItemSelection(unhideList, 
        position);
    // Returning true consumes the long press, so a plain click does not also fire on release.
    return true;
  }
}
