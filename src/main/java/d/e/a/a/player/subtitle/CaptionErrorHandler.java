/*
 * Error callback for a subtitle download. It forwards the exception, the URL as text and 0 to the
 * caption view's load listener. SubtitleDownloadTask also casts its callback to this type to reach
 * the view and URL.
 */
package d.e.a.a.player.subtitle;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.subtitle.CaptionsView;

import java.net.URL;

public class CaptionErrorHandler implements CaptionCallback {
    public final CaptionsView view;
    public final URL url;

    public CaptionErrorHandler(CaptionsView captionsView, URL url) {
        this.view = captionsView;
        this.url = url;
    }

    @Override
    public void reportError(Exception exc) {
        CaptionsView.CaptionsViewLoadListener listener = this.view.loadListener;
        // No listener means the error is dropped silently.
        if (listener != null) {
            listener.onCaptionLoadFailed(exc, this.url.toString(), 0);
        }
    }
}
