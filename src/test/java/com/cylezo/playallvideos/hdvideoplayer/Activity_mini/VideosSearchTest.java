/*
 * Checks the search screen VideoSearchActivity_mini opened from the all-videos tab, from a folder
 * screen and directly. The list it receives or loads is filtered by name as the query changes, and
 * a tapped row starts the player with the filtered list. Videos are spread over Movies and DCIM
 * with distinct names and dates.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import static app.folders.ui.VideosRig.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.cylezo.playallvideos.cylezo.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.folders.ui2.VideoActionsHost;
import app.model.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class VideosSearchTest {
    private VideoSearchActivity_mini search;
    /**
     * The one video whose path the tap check compares.
     */
    private File clip;

    private void videos() throws Exception {
        device(false);
        video("Movies/holiday.mp4", 10_000, 0, 1_600_000_100L);
        clip = video("Movies/Clip two.MP4", 20_000, 0, 1_600_000_200L);
        video("DCIM/clip one.mp4", 30_000, 0, 1_600_000_300L);
    }

    private List<String> type(String text) {
        // Passing false leaves the query unsubmitted, so the list must filter on each change
        // rather than on submit.
        search.searchView.setQuery(text, false);
        idle();
        return names(search.recyclerView);
    }

    @Test
    public void searchOnAllVideosFiltersByNameAsTypedAndPlaysTheFilteredList() throws Exception {
        videos();
        VideoActionsHost tab = allVideosTab();
        shadowOf(tab.getActivity()).clickMenuItem(R.id.action_sss);
        search = open(VideoSearchActivity_mini.class, started(tab.getActivity(), VideoSearchActivity_mini.class));
        assertTrue(search.searchView.isShown());
        assertEquals(search.getString(R.string.search_video_hint), search.searchView.getQueryHint().toString());
        // The full list spans both folders, ordered by name regardless of case.
        assertEquals(Arrays.asList("clip one.mp4", "Clip two.MP4", "holiday.mp4"), names(search.recyclerView));
        // Matching ignores case: CLIP finds both clips, "clip t" narrows to one, "x" finds none.
        assertEquals(Arrays.asList("clip one.mp4", "Clip two.MP4"), type("CLIP"));
        assertEquals(Arrays.asList("Clip two.MP4"), type("clip t"));
        assertEquals(Arrays.asList(), type("x"));
        assertEquals(Arrays.asList("clip one.mp4", "Clip two.MP4"), type("Clip"));
        // Row 1 of the filtered list is Clip two; the player gets its path, index 1 and only the
        // two filtered items.
        tap(search.recyclerView, 1);
        Intent play = started(search, VideoViewActivity_mini.class);
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("videoItem"));
        assertEquals(1, play.getIntExtra("posss", -1));
        assertEquals(Arrays.asList("clip one.mp4", "Clip two.MP4"), names((List<VideoItem>) play.getSerializableExtra("videoList")));
    }

    @Test
    public void listsTheVideosOnceStorageIsGrantedFromThePrompt() throws Exception {
        Application app = device(false);
        video("Movies/holiday.mp4", 10_000, 0, 1_600_000_100L);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With storage denied, opening the screen must request both permissions in this order.
        shadowOf(app).denyPermissions(storage);
        search = open(VideoSearchActivity_mini.class, new Intent());
        assertArrayEquals(storage, shadowOf(search).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(storage);
        // The test delivers the result the system would send; code 100 with both grants makes the
        // screen list the videos.
        search.onRequestPermissionsResult(100, storage, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList("holiday.mp4"), names(search.recyclerView));
    }

    @Test
    public void searchOnAFolderListAndOnNoVideos() throws Exception {
        videos();
        FolderInVideo_mini folder = folderScreen("Movies");
        shadowOf(folder).clickMenuItem(R.id.action_sss);
        search = open(VideoSearchActivity_mini.class, started(folder, VideoSearchActivity_mini.class));
        assertEquals(View.GONE, search.emptyView.getVisibility());
        // From the Movies folder only its two videos are searched; the DCIM clip is absent.
        assertEquals(Arrays.asList("Clip two.MP4", "holiday.mp4"), names(search.recyclerView));
        assertEquals(Arrays.asList("Clip two.MP4"), type("clip"));
        // Clearing the query restores the whole folder list.
        assertEquals(Arrays.asList("Clip two.MP4", "holiday.mp4"), type(""));

        // An empty list in the extra shows the empty view, and typing still yields no rows.
        search = open(VideoSearchActivity_mini.class, new Intent().putExtra("searchvideoList", new java.util.ArrayList<VideoItem>()));
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals(Arrays.asList(), type("a"));
    }
}
