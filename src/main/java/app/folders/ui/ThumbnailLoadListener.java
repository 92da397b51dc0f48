package app.folders.ui;

import android.net.Uri;

/**
 * Load callback for popup thumbnails; it does nothing with the result.
 */
public class ThumbnailLoadListener implements d.c.a.i.c_2<Uri, d.c.a.e.d.b.b_2> {
    public ThumbnailLoadListener(PopupVideoAdapter adapter) {}

    @Override
    public boolean a(Object onLoad, Object model, d.c.a.i.b.a_2 target, boolean dataSource, boolean isFirstResource) {

        d.c.a.e.d.b.b_2 drawable = (d.c.a.e.d.b.b_2) onLoad;
        Uri thumbnailUri = (Uri) model;

        // Returning false leaves display of the image to the normal request path.
        return false;
    }
}
