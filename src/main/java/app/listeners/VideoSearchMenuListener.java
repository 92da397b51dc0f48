package app.listeners;

import android.view.MenuItem;

import com.cylezo.playallvideos.hdvideoplayer.Activity_mini.VideoSearchActivity_mini;

public class VideoSearchMenuListener implements b.i.i.f_2 {
    public final VideoSearchActivity_mini activity;

    public VideoSearchMenuListener(VideoSearchActivity_mini activity) {
        this.activity = activity;
    }

    public boolean a(MenuItem item) {
        return true;
    }
}
