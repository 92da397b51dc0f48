package com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.subtitle;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import app.video.media.core.player.MediaSystem;
import d.e.a.a.player.subtitle.CaptionErrorHandler;
import d.e.a.a.player.subtitle.SubtitleDownloadTask;

/**
 * Shows the SubRip captions of the playing video: while attached it follows the position of the
 * media engine and shows the caption of that moment (nothing between captions).
 */
public class CaptionsView extends TextView implements Runnable {
    public enum CaptionType {
        SUBRIP
    }

    /**
     * Told when a caption source cannot be read or parsed.
     */
    public interface CaptionsViewLoadListener {
        void onCaptionLoadFailed(Throwable error, String source, int at);
    }

    public static class Caption {
        public long start;
        public long end;
        public String text;
    }

    public CaptionsViewLoadListener loadListener;
    /** The captions by start time in ms, or null when none are loaded. */
    public TreeMap<Long, Caption> captions;
    public String shownText = "";

    public CaptionsView(Context context) {
        super(context);
    }

    public CaptionsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setCaptionsViewLoadListener(CaptionsViewLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * Loads the captions of a file (a path or file: Uri) at once, or of an http(s) address after
     * downloading it in the background.
     */
    public void setCaptionsSource(Uri uri, CaptionType type) {
        try {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "subtitle.srt";
                new SubtitleDownloadTask(getContext(), new CaptionErrorHandler(this, new URL(uri.toString())))
                        .execute(uri.toString(), name);
            } else {
                captions = parseCaptions(uri.getPath());
            }
        } catch (Exception e) {
            if (loadListener != null) {
                loadListener.onCaptionLoadFailed(e, uri.toString(), 0);
            }
        }
    }

    /**
     * Reads a SubRip file: blocks parted by blank lines, each a number, a line
     * "00:00:01,000 --> 00:00:04,000" and the text. Blocks without a readable time line are
     * skipped.
     */
    public TreeMap<Long, Caption> parseCaptions(String path) throws IOException {
        String content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)
                .replace("\uFEFF", "").replace("\r\n", "\n").replace('\r', '\n');
        TreeMap<Long, Caption> result = new TreeMap<>();
        for (String block : content.split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            for (int i = 0; i < lines.length; i++) {
                if (lines[i].contains("-->")) {
                    String[] times = lines[i].split("-->");
                    Caption caption = new Caption();
                    try {
                        caption.start = parseTime(times[0]);
                        caption.end = parseTime(times[1]);
                    } catch (RuntimeException e) {
                        break;
                    }
                    StringBuilder text = new StringBuilder();
                    for (int j = i + 1; j < lines.length; j++) {
                        text.append(j > i + 1 ? "\n" : "").append(lines[j].trim());
                    }
                    caption.text = text.toString();
                    result.put(caption.start, caption);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * "01:02:03,456" (or with a dot) in ms.
     */
    public static long parseTime(String time) {
        String[] parts = time.trim().split("\\s+")[0].replace('.', ',').split("[:,]");
        return Long.parseLong(parts[0]) * 3600000L + Long.parseLong(parts[1]) * 60000L
                + Long.parseLong(parts[2]) * 1000L + Long.parseLong(parts[3]);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(this);
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    /**
     * Shows the caption for the engine's position, then looks again in 100 ms.
     */
    @Override
    public void run() {
        if (captions != null) {
            long position = -1;
            MediaPlayer player = MediaSystem.mediaPlayer;
            try {
                if (player != null) {
                    position = player.getCurrentPosition();
                }
            } catch (IllegalStateException e) {
                position = -1;
            }
            Map.Entry<Long, Caption> entry = captions.floorEntry(position);
            String text = entry != null && position <= entry.getValue().end ? entry.getValue().text : "";
            if (!text.equals(shownText)) {
                shownText = text;
                setText(Html.fromHtml(text.replace("\n", "<br/>")));
            }
        }
        postDelayed(this, 100);
    }
}
