/*
 * Keeps an ordered list of CrumbItems, root first, and after every change rebuilds one TextView
 * per crumb inside a horizontal row that then scrolls to its end. A tap on a crumb passes its item
 * and index to the SelectionCallback. The layout does not trim itself on a tap; it leaves that to
 * the callback, which in MainActivity trims the stack and lists the folder again. getState and
 * setState carry the list through a Parcel as a CrumbState.
 */
package com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.pause.CrumbItemCreator;
import app.ui.pause.CrumbStateCreator;

import java.util.ArrayList;

/**
 * A row of folder names from the root to the folder shown; tapping one reports it to the callback.
 */
public class BreadCrumbLayout extends HorizontalScrollView implements View.OnClickListener {

    public interface SelectionCallback {
        void onCrumbSelected(CrumbItem crumb, int index);
    }

    public final ArrayList<CrumbItem> crumbs = new ArrayList<>();
    /**
     * This is the single child that a HorizontalScrollView allows. Its width wraps the crumbs, so
     * it can grow wider than the view and scroll.
     */
    public final LinearLayout childFrame;
    public SelectionCallback callback;

    public BreadCrumbLayout(Context context) {
        this(context, null);
    }

    public BreadCrumbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        childFrame = new LinearLayout(context);
        childFrame.setOrientation(LinearLayout.HORIZONTAL);
        childFrame.setGravity(Gravity.CENTER_VERTICAL);
        addView(childFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /** Adds a crumb after the last one. */
    public void addCrumb(CrumbItem crumb) {
        crumbs.add(crumb);
        invalidateCrumbs();
    }

    /** Drops every crumb after index, so the crumb at index becomes the last one. */
    public void trim(int index) {
        // With four crumbs and index 1, the last two are removed, leaving two. An index at or past
        // the last crumb removes nothing, but the views are still rebuilt.
        while (crumbs.size() > index + 1) {
            crumbs.remove(crumbs.size() - 1);
        }
        invalidateCrumbs();
    }

    public CrumbItem lastCrumb() {
        // Throws on an empty list, so callers must keep at least one crumb.
        return crumbs.get(crumbs.size() - 1);
    }

    public int size() {
        return crumbs.size();
    }

    public CrumbState getState() {
        // CrumbState copies the list, so later adds or trims leave a saved state unchanged.
        return new CrumbState(crumbs);
    }

    public void setState(CrumbState state) {
        crumbs.clear();
        crumbs.addAll(state.crumbs);
        invalidateCrumbs();
    }

    public void invalidateCrumbs() {
        childFrame.removeAllViews();
        // 8 dp converted to pixels: 16 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        for (int i = 0; i < crumbs.size(); i++) {
            TextView crumbView = new TextView(getContext());
            // Every crumb except the first starts with a › separator.
            crumbView.setText(i == 0 ? crumbs.get(i).title : "\u203A  " + crumbs.get(i).title);
            crumbView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            crumbView.setPadding(padding, 0, padding, 0);
            crumbView.setGravity(Gravity.CENTER_VERTICAL);
            // The last crumb is the folder shown: full white and bold; the others are dimmed.
            boolean last = i == crumbs.size() - 1;
            crumbView.setTextColor(last ? 0xFFFFFFFF : 0xB3FFFFFF);
            crumbView.setTypeface(null, last ? Typeface.BOLD : Typeface.NORMAL);
            // The tag carries the crumb's index back to onClick.
            crumbView.setTag(i);
            crumbView.setOnClickListener(this);
            childFrame.addView(crumbView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Posted so the scroll runs after the new children are laid out; run at once, it would use
        // the old width.
        post(new Runnable() {
            @Override
            public void run() {
                fullScroll(View.FOCUS_RIGHT);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        // Without a callback, taps do nothing.
        if (callback != null) {
            callback.onCrumbSelected(crumbs.get(index), index);
        }
    }

    /** One folder: its path and the name shown. */
    public static class CrumbItem implements Parcelable {
        public static final Parcelable.Creator<CrumbItem> CREATOR = new CrumbItemCreator();
        public final String path;
        public final String title;

        public CrumbItem(String path, String title) {
            this.path = path;
            this.title = title;
        }

        public CrumbItem(Parcel parcel) {
            // Reads in the same order that writeToParcel writes: path, then title.
            path = parcel.readString();
            title = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(title);
        }
    }

    /** The crumbs, root first, kept across recreation. */
    public static class CrumbState implements Parcelable {
        public static final Parcelable.Creator<CrumbState> CREATOR = new CrumbStateCreator();
        public final ArrayList<CrumbItem> crumbs;

        public CrumbState(ArrayList<CrumbItem> crumbs) {
            // Copies the list, so the state does not follow later changes to the layout's list.
            this.crumbs = new ArrayList<>(crumbs);
        }

        public CrumbState(Parcel parcel) {
            // Rebuilds each item with CrumbItem.CREATOR, matching writeTypedList below.
            crumbs = parcel.createTypedArrayList(CrumbItem.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(crumbs);
        }
    }
}
