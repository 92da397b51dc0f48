/*
 * Shows search results as rows of thumbnail, file name, formatted duration and readable size.
 * Tapping a row hands it to VideoItemClickListener. VideoItem fields are strings: thumbnail is
 * loaded as a file path, duration is shown as the name, and artist (milliseconds) and size (bytes)
 * are parsed with Long.parseLong. The first view holder created also hosts an Audience Network
 * native banner, loaded with the first adList entry's id. The selection background and the menu
 * button are hidden in every row.
 */
package app.folders.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeBannerAd;
import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;
import com.cylezo.playallvideos.hdvideoplayer.localad.Splace_Activity;

import app.model.VideoItem;
import common.util.ActivityLauncher;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class SearchResultsAdapter extends RecyclerView.Adapter {
    /**
     * The constructor stores the caller's list as given; setVideos replaces it with a copy.
     */
    public ArrayList<VideoItem> videos;
    public Context context;
    /**
     * Counts holders created over the adapter's life and is never reset, so only the very first
     * holder gets the ad, even after setVideos.
     */
    public int viewCount = 0;
    public VideoSearchActivity_mini host;

    /**
     * Copies into a new list so later changes to the argument do not reach the adapter, then
     * redraws every row.
     */
    public void setVideos(ArrayList<VideoItem> videos) {
        this.videos = new ArrayList();
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    public SearchResultsAdapter(Context ctx, ArrayList<VideoItem> video, VideoSearchActivity_mini act) {
        this.videos = video;
        this.context = ctx;
        this.host = act;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ActivityLauncher.inflate(parent, R.layout.adapter_all_videos, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        this.viewCount++;
        String.valueOf(this.viewCount);
        // Only the first created row hosts the native banner ad
        if (this.viewCount == 1) {
            FrameLayout ad_layout = (FrameLayout) v.findViewById(R.id.admob_native_inshort);
            // The banner layout is inflated with no parent and is attached below only when an ad
            // id is available.
            LinearLayout adView = (LinearLayout) ActivityLauncher.inflate(parent, R.layout.facebook_native_banner, null);
            // No ad is loaded when adList is null or empty. Only the first entry's native banner id is
            // used.
            if (Splace_Activity.adList != null && Splace_Activity.adList.size() > 0) {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(this.context, Splace_Activity.adList.get(0).fbnativebanner5);
                nativeBannerAd.setAdListener(new AdapterNativeBannerListener(this, v, nativeBannerAd));
                nativeBannerAd.loadAd();
                // Clears the frame before adding the banner layout, so it holds a single copy; the
                // listener gets the row view to render into once the ad loads.
                ad_layout.removeAllViews();
                ad_layout.addView(adView);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Glide loads the thumbnail value as a file Uri and shows the placeholder icon while
        // loading.
        Glide.with(context).load(Uri.fromFile(new File(videos.get(position).thumbnail))).placeholder(R.drawable.all_videos_icon2).into(viewHolder.thumbnail);
        viewHolder.nameText.setText(videos.get(position).duration);

        TextView textView = viewHolder.durationText;
        // Duration is parsed from artist as milliseconds, and a non-numeric value throws
        // NumberFormatException. For example, 3725000 ms is 3725 s and shows 1:02:05, while 65000
        // ms shows 01:05.
        long parseLong = Long.parseLong(this.videos.get(position).artist);
        String str3 = "00:00";
        // Zero, negative values and anything of 24 hours or more stay at 00:00.
        if (parseLong > 0 && parseLong < 86400000) {
            long j2 = parseLong / 1000;
            int i = (int) (j2 % 60);
            int i2 = (int) ((j2 / 60) % 60);
            int i3 = (int) (j2 / 3600);
            Formatter formatter = new Formatter(new StringBuilder(), Locale.getDefault());
            // Hours appear only when non-zero; shorter clips get the two-field mm:ss form.
            if (i3 > 0) {
                str3 = formatter.format("%d:%02d:%02d", i3, i2, i).toString();
            } else {
                str3 = formatter.format("%02d:%02d", i2, i).toString();
            }
        }
        textView.setText(str3);
        // Size is parsed as bytes and divided by 1024 step by step.
        double parseDouble = Long.parseLong(this.videos.get(position).size);
        Double.isNaN(parseDouble);
        double d6 = parseDouble / 1024.0d;
        double d7 = d6 / 1024.0d;
        double d8 = d7 / 1024.0d;
        double d9 = d8 / 1024.0d;
        DecimalFormat df = new DecimalFormat("0.0");
        // The largest unit whose value is above 1 is shown, so 5242880 bytes gives 5.0 MB. Exactly
        // 1024 bytes has a KB value of 1.0, which is not above 1, so it shows as 1024.0 B.
        viewHolder.sizeText.setText(d9 > 1 ? df.format(d9).concat(" TB") : d8 > 1 ? df.format(d8).concat(" GB") : d7 > 1 ? df.format(d7).concat(" MB") : d6 > 1 ? df.format(d6).concat(" KB") : df.format(parseDouble).concat(" B"));
        viewHolder.selectionBackground.setVisibility(View.GONE);
        viewHolder.selectionBackground.setVisibility(View.GONE);
        // A new listener is made on every bind, so it always carries the row's current position.
        viewHolder.mainLayout.setOnClickListener(new VideoItemClickListener(this, position));
        // Search rows offer no popup menu.
        viewHolder.menuButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count follows whichever list is current, the constructor's or setVideos' copy.
        return videos.size();
    }

    /**
     * Looks up the row's views in adapter_all_videos once, when the holder is created, so binds
     * can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout selectionBackground;
        public ImageView thumbnail, menuButton;
        public RelativeLayout mainLayout;
        public TextView nameText, durationText, sizeText;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.video_img_all_Videos);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id.mainlayout_all_Videos);
            nameText = (TextView) itemView.findViewById(R.id.video_name_all_Videos);
            durationText = (TextView) itemView.findViewById(R.id.video_duration_all_Videos);
            sizeText = (TextView) itemView.findViewById(R.id.size_all_Videos);
            itemView.findViewById(R.id.view_all_Videos);
            menuButton = (ImageView) itemView.findViewById(R.id.menu_more_Videos);
            selectionBackground = (FrameLayout) itemView.findViewById(R.id.selection_bg_all_video);
        }
    }
}
