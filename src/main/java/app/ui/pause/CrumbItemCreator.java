/*
 * Parcelable creator that rebuilds BreadCrumbLayout.CrumbItem objects from a Parcel and allocates
 * typed arrays of them when the framework unparcels.
 */
package app.ui.pause;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.views.BreadCrumbLayout;

public final class CrumbItemCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new BreadCrumbLayout.CrumbItem(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new BreadCrumbLayout.CrumbItem[size];
    }
}
