/*
 * Handles a tap on a video row in HiddenActivity_mini's adapter. In selection mode, the tap flips
 * the row's selected state and points the static unhideList at the adapter's list. If
 * selectionChanged is already set, it also enables selection and toggles the item through the
 * activity. Outside selection mode, the tap clears the "shufflevideoplay" flag and opens
 * VideoViewActivity_mini with that item, the whole list and the tapped position.
 */
package app.listeners;

import static com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini.unhideList;

import android.content.Intent;
import android.view.View;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.HiddenActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoViewActivity_mini;

import java.util.ArrayList;

public class VideoItemClickListener implements View.OnClickListener {

  public final HiddenActivity_mini.VideoAdapter adapter;
  
  public final int position;

  public VideoItemClickListener(HiddenActivity_mini.VideoAdapter adapter, 
                                int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    if (adapter.activity.selectionActive) {
    // The new state is the inverse of the one stored in selectedItems for this position.
    adapter.setItemSelected(position, 
      !adapter.selectedItems.get(position));
       // The fresh list is replaced at once, so unhideList ends up as the adapter's own videoList,
       // not a copy.
       unhideList = new ArrayList<>();
       unhideList = adapter.videoList;
       
       if (!adapter.activity.selectionChanged) {
       
       String VideoPath = unhideList
       .get(position).thumbnail;

       String path = VideoPath;
          String extension =
              path.substring(path.lastIndexOf("."));
    if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".3GP") || path.endsWith(".mkv") || path.endsWith(".MKV")) {
          
          } else {
              
          
          } 
          } else {
            // This branch runs when selectionChanged is true; the activity then updates its
            // selection using the shared list and this position.
            String VideoPath = unhideList
            .get(position).thumbnail;
            
            adapter.activity.enableSelection();
        adapter.activity.toggleItemSelection(unhideList, 
        position);
        }
    
    } else {
      // Clearing the shuffle flag makes a tap start normal playback from the tapped item.
      adapter.activity.saveBoolean("shufflevideoplay", false);
      Intent intent = new Intent(adapter.context, 
        VideoViewActivity_mini.class);
      // The file path travels in the item's thumbnail field, and "posss" tells the player where in
      // videoList to start.
      intent.putExtra("videoItem", 
        adapter.videoList.get(position).thumbnail);
      intent.putExtra("videoList", 
        adapter.videoList);
      intent.putExtra("posss", position);
      adapter.activity.startActivity(intent);
    }
  }
}
