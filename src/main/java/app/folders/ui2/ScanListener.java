package app.folders.ui2;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion callback handed to MediaScannerConnection.scanFile after files are deleted; the lists
 * are already updated by then, so a finished scan needs nothing more.
 */
public class ScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
