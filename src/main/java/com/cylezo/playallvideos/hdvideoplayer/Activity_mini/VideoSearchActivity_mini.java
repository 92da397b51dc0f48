/*
 * Lists local videos and narrows the list as the user types in an expanded toolbar SearchView. The
 * video list comes from the "searchvideoList" intent extra, or else from a MediaStore query that
 * runs only once a storage permission is held, either at start or after the permission prompt.
 * onQueryTextChange filters the loaded list into the SearchResultsAdapter. The current query is
 * saved in the instance state and put back into the search view when the menu is built.
 */
package com.cylezo.playallvideos.hdvideoplayer.Activity_mini;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.music.FileCopier;

import com.cylezo.playallvideos.cylezo.R;

import app.listeners.VideoSearchMenuListener;
import app.listeners.SearchViewSetup;
import app.folders.ui.SearchResultsAdapter;
import app.model.VideoItem;
import app.permission.PermissionHelper;

import java.util.ArrayList;

public class VideoSearchActivity_mini extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Lowercased text of the latest search, restored from the saved state and put back into the
     * search view in onCreateOptionsMenu.
     */
    public String query;
    public Toolbar toolbar;
    public SearchView searchView;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public SearchResultsAdapter adapter;
    /**
     * Full, unfiltered list; filtering always starts from it, so removing characters from the
     * query brings back rows that were filtered out.
     */
    public ArrayList<VideoItem> videoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_search);
        toolbar   = (Toolbar) findViewById(R.id.toolbar);
        emptyView = (TextView) findViewById(R.id.empty);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On first launch no state exists, so query stays null.
        if(savedInstanceState != null)
        this.query = savedInstanceState.getString("query");

        // Must run last, because loading videos needs both emptyView and the recycler view that
        // this call sets up.
        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        MenuItem searchItem = menu.findItem(R.id.search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint(getString(R.string.search_video_hint));
        // With an unlimited max width, the search field can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Opens the search field as soon as the menu is built, without a tap on the icon.
        searchItem.expandActionView();

        VideoSearchMenuListener menuListener = new VideoSearchMenuListener(this);
        searchItem.setOnActionExpandListener(menuListener);

        // Passes false so the restored text is only shown and not submitted.
        searchView.setQuery(query, false);
        // Posted so SearchViewSetup runs on the UI thread after the menu work in progress has
        // finished.
        searchView.post(new SearchViewSetup(this));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts as back; the item still goes on to the superclass afterward.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String searchedString) {
        query = searchedString;

        // The query is lowercased and each name is lowercased too, so matching ignores case:
        // typing "Cat" matches "My_Cat.mp4".
        query = query.toLowerCase();

        ArrayList<VideoItem> newList = new ArrayList<>();
        for (VideoItem videoItem : videoList) {
            // The match is against duration, which loadVideos fills with the display name, so it
            // searches names only.
            if (videoItem.duration.toLowerCase().contains(query)) {
                newList.add(videoItem);
            }
        }


        adapter.setVideos(newList);


        // Returning false leaves any default SearchView handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting only closes the keyboard and drops focus; the list was already filtered while
        // the text changed.
        FileCopier.hideKeyboard(this);

        if(searchView != null)
            searchView.clearFocus();

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the last query so onCreate can read it back when the activity is recreated.
        outState.putString("query", this.query);
    }

    /**
     * Uses the videos passed in the intent, or queries the MediaStore for all local videos
     **/
    @SuppressWarnings("Duplicates")
    public void loadVideos() {
        // A list passed in the intent is used as is, and the MediaStore query is then skipped.
        videoList = (ArrayList<VideoItem>) getIntent().getSerializableExtra("searchvideoList");

        if (videoList == null) {
            videoList = new ArrayList<>();

            final String[] videoProjection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Thumbnails.DATA,
                    MediaStore.Video.Media.DISPLAY_NAME,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.SIZE,
                    MediaStore.Video.Media.DATE_MODIFIED
            };

            // Sorted by DATE_TAKEN descending, so the newest videos come first.
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

            // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
            // absent from the cursor.
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int thumbColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int date_mod = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);

            while (cursor.moveToNext()) {
                // Get values of columns for a given video.

                if (cursor.getString(nameColumn) != null && cursor.getString(durationColumn) != null && cursor.getString(sizeColumn) != null) {
                    String data = cursor.getString(dataColumn);
                    VideoItem video = new VideoItem();
                    // Fields are filled by position: thumbnail gets the file path, duration the
                    // display name, artist the duration, size the size and title the modification
                    // date; search and the adapter read them under these names.
                    video.thumbnail = data;
                    cursor.getString(thumbColumn);
                    video.duration = cursor.getString(nameColumn);
                    video.artist = cursor.getString(durationColumn);
                    video.size = cursor.getString(sizeColumn);
                    video.title = cursor.getString(date_mod);

                    videoList.add(video);
                }
            }
            cursor.close();
        }

        // The empty label shows only when no video was found.
        if (videoList.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        else
            emptyView.setVisibility(View.GONE);

        adapter = new SearchResultsAdapter(getApplicationContext(), videoList, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Once the user grants a storage permission from the prompt that setupRecyclerView shows, the
     * videos load.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            // 100 is the request code passed by setupRecyclerView; the first granted result loads
            // the list and returns, so for grants of DENIED then GRANTED it loads once, at the
            // second.
            if (requestCode == 100 && result == PackageManager.PERMISSION_GRANTED) {
                loadVideos();
                return;
            }
        }
    }

    /**
     * Videos load only when at least one storage permission is held. With both denied, permission
     * is requested and the videos load from onRequestPermissionsResult.
     */
    public void setupRecyclerView() {
        // Needs a layout manager before setAdapter is called in loadVideos, or the RecyclerView
        // has no layout to show rows with.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Load video files
        if (
            (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) &&
            (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
        {
               // Ask for the permissions unless a rationale should be shown for both
                if (!PermissionHelper.needsRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) || !PermissionHelper.needsRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Both permissions go in one request with code 100, the code
                    // onRequestPermissionsResult checks for.
                    PermissionHelper.askPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
            } else {
               loadVideos();
            }
    }
}
