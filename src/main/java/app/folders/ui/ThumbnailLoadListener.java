/*
 * Listens to Glide requests for popup thumbnails without changing their outcome. Both callbacks
 * return false, so Glide itself still puts the error or loaded image on the target.
 */
package app.folders.ui;

import android.net.Uri;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ThumbnailLoadListener implements RequestListener<Uri, GlideDrawable> {
    public ThumbnailLoadListener(PopupVideoAdapter adapter) {}

    @Override
    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets the request show its error drawable as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable onLoad, Uri model, Target<GlideDrawable> target, boolean dataSource, boolean isFirstResource) {

        // These locals only name the callback arguments; returning false below leaves display of
        // the drawable to Glide.
        GlideDrawable drawable = onLoad;
        Uri thumbnailUri = model;

        return false;
    }
}
