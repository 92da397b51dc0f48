/*
 * Backs the popup video list. Each row shows an item's name text and a centre-cropped Glide
 * thumbnail loaded from the item's file path, and tapping a row hands its position to a
 * PlayVideoClickListener. Rows are recycled through a holder stored as the view's tag. The
 * selectedVideo and holder fields are scratch state rewritten on every getView call, so they only
 * describe the last row bound or clicked.
 */
package app.folders.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.util.ArrayList;

import app.model.VideoItem;

public class PopupVideoAdapter extends BaseAdapter {


    public VideoItem selectedVideo;
    public PopupItemHolder holder = null;
    public Context context;
    public ArrayList<VideoItem> videos;

    /**
     * The dialog argument is not kept. The list is held by reference, so changes made to it
     * elsewhere appear on the next redraw.
     */
    public PopupVideoAdapter(Context context, ArrayList<VideoItem> arrayList, AlertDialog mVar) {

        this.context = context;
        this.videos = arrayList;
    }

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int i) {
        return this.videos.get(i);
    }

    public long getItemId(int i) {
        ArrayList<VideoItem> arrayList = this.videos;
        // indexOf returns the first equal element, so with duplicate items the id can be lower
        // than i; with distinct items it equals i.
        return (long) arrayList.indexOf(arrayList.get(i));
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        // A null view means no recycled row is available, so a fresh layout is inflated and its
        // holder is cached in the tag; otherwise the cached holder is reused and no lookups run.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.dialog_video_list_item, null);
            this.holder = new PopupItemHolder();
            this.holder.rootView = (FrameLayout) view.findViewById(R.id.menu_rootview);
            this.holder.titleText = (TextView) view.findViewById(R.id.menu_name);
            this.holder.thumbnail = (ImageView) view.findViewById(R.id.menu_img);
            view.setTag(this.holder);
        } else {
            this.holder = (PopupItemHolder) view.getTag();
        }
        this.selectedVideo = this.videos.get(i);
        // The item's duration field is the text shown as the row's title.
        this.holder.titleText.setText(this.selectedVideo.duration);
        "Size-000-".concat(String.valueOf(this.videos.size()));
        // The thumbnail field is treated as a file path, and Glide loads the image from that file
        // with a placeholder until it is ready.
        Uri fromFile = Uri.fromFile(new File(this.selectedVideo.thumbnail));
        DrawableTypeRequest<Uri> request = Glide.with(this.context).load(fromFile);
        request.centerCrop();
        request.placeholder(R.drawable.play_menu_button);
        ThumbnailLoadListener thumbnailLoadListener = new ThumbnailLoadListener(this);
        request.listener(thumbnailLoadListener);
        request.crossFade();
        request.into(this.holder.thumbnail);
        // A new listener is built on every bind so it carries the current position, and recycled
        // rows never keep a stale one.
        this.holder.rootView.setOnClickListener(new PlayVideoClickListener(this, i));
        return view;
    }

    class PopupItemHolder {
        public FrameLayout rootView;
        public ImageView thumbnail;
        public TextView titleText;

        private PopupItemHolder() {
        }
    }

}
