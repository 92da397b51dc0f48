/*
 * Downloads a subtitle file in the background into the app's cache directory and then parses it
 * into the caption view. doInBackground takes the URL as the first argument and the cache file
 * name as the second, and stores the target in the file field. onPostExecute, on the UI thread
 * afterwards, reads that field. Download failures go to the callback, while parse failures go
 * straight to the view's load listener.
 */
package d.e.a.a.player.subtitle;

import android.content.Context;
import android.os.AsyncTask;

import com.cylezo.playallvideos.hdvideoplayer.VPlayView_mini.subtitle.CaptionsView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;

public class SubtitleDownloadTask extends AsyncTask<String, String, String> {
    public final CaptionCallback callback;
    public final Context context;
    public File file;

    public SubtitleDownloadTask(Context context, CaptionCallback captionCallback) {
        this.context = context;
        this.callback = captionCallback;
    }

    @Override
    public String doInBackground(String... strArr) {
        try {
            URL url = new URL(strArr[0]);
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            openConnection.getContentLength();
            BufferedInputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
            // An existing cache file with the same name is overwritten.
            this.file = new File(this.context.getCacheDir(), strArr[1]);
            FileOutputStream fileOutputStream = new FileOutputStream(this.file);
            byte[] bArr = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(bArr);
                // read returns -1 only at end of stream; until then each chunk of up to 1024 bytes
                // is written as read.
                if (read != -1) {
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return null;
                }
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL or a missing second argument, ends here and
            // returns null just as success does, so onPostExecute still runs.
            this.callback.reportError(e);
            return null;
        }
    }

    @Override
    public void onPostExecute(String str) {
        if (this.callback != null) {
            // The callback must be a CaptionErrorHandler; any other CaptionCallback type throws
            // ClassCastException here.
            CaptionErrorHandler handler = (CaptionErrorHandler) this.callback;
            try {
                // After a failed download the file may be null or incomplete. The resulting
                // exception is caught below and reported, so the listener can hear of both the
                // download error and this one.
                handler.view.captions = handler.view.parseCaptions(this.file.getPath());
            } catch (Exception e) {
                CaptionsView.CaptionsViewLoadListener listener = handler.view.loadListener;
                if (listener != null) {
                    listener.onCaptionLoadFailed(e, handler.url.toString(), 0);
                }
            }
        }
    }

    @Override
    public void onProgressUpdate(String... strArr) {
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
