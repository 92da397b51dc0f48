/*
 * Browses external storage one folder at a time and sends taps on audio files to MusicService.
 * BreadCrumbLayout holds the stack of folders from the root. showFolder lists the folder named by
 * the last crumb into entries and, in the same order, into the adapter, so a list position maps
 * straight to a File. Going down adds a crumb, and Back or a crumb tap trims the stack; each is
 * followed by showFolder. Playback state is read from MusicService's static fields, and the
 * activity registers as its state listener only while resumed.
 */
package com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylezo.playallvideos.cylezo.R;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.service.MusicService;
import com.cylezo.playallvideos.hdvideoplayer.AudioPlayer_mini.views.BreadCrumbLayout;

import app.ui.pause.PauseDrawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * The music tab: the folders and audio files of external storage, one folder at a time, with the
 * path as crumbs; a tap on a file plays it in MusicService, and one button pauses and resumes.
 */
public class MainActivity extends AppCompatActivity implements BreadCrumbLayout.SelectionCallback,
        AdapterView.OnItemClickListener, View.OnClickListener, MusicService.StateListener {

    public static final String TAG = "MainActivity";
    public static final String KEY_CRUMBS = "crumbs";
    /**
     * Compared with the text after the last dot, lowercased, so "Track.MP3" counts and "notes.txt"
     * does not.
     */
    public static final String[] AUDIO_EXTENSIONS = {"mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "amr", "wma", "mid", "midi"};

    public BreadCrumbLayout breadCrumbs;
    public ListView listView;
    public TextView songTitle;
    public ImageView playPauseButton;
    public PauseDrawable pauseDrawable;
    /** The folders, then the audio files, of the folder shown, in the list's order. */
    public final ArrayList<File> entries = new ArrayList<>();
    /**
     * Holds the display names in the same order as entries; onItemClick relies on that match to
     * turn a position into a File.
     */
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        breadCrumbs = findViewById(R.id.breadCrumbs);
        listView = findViewById(R.id.music_list);
        songTitle = findViewById(R.id.music_song_title);
        playPauseButton = findViewById(R.id.music_play_pause);

        pauseDrawable = new PauseDrawable(this);
        playPauseButton.setImageDrawable(pauseDrawable);
        playPauseButton.setOnClickListener(this);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.music_empty));
        listView.setOnItemClickListener(this);

        breadCrumbs.setCallback(this);
        // After recreation, the saved crumbs bring back the same folder. On a fresh start the
        // stack begins with one crumb for the storage root, since showFolder needs a last crumb.
        BreadCrumbLayout.CrumbState state = savedInstanceState != null ? (BreadCrumbLayout.CrumbState) savedInstanceState.getParcelable(KEY_CRUMBS) : null;
        if (state != null) {
            breadCrumbs.setState(state);
        } else {
            breadCrumbs.addCrumb(new BreadCrumbLayout.CrumbItem(Environment.getExternalStorageDirectory().getPath(), getString(R.string.music_storage_root)));
        }
        showFolder();
    }

    @Override
    public void onResume() {
        super.onResume();
        MusicService.stateListener = this;
        // No animation on resume: the state may have changed while the screen was away, so the
        // button jumps straight to it.
        showPlayState(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the shared listener only if it still points here, so another instance that
        // registered since then is kept.
        if (MusicService.stateListener == this) {
            MusicService.stateListener = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CRUMBS, breadCrumbs.getState());
    }

    @Override
    public void onBackPressed() {
        // Back goes up one folder, and leaves the screen from the root.
        if (breadCrumbs.size() > 1) {
            // trim keeps crumbs 0 to size-2, so [root, Music, Rock] becomes [root, Music].
            breadCrumbs.trim(breadCrumbs.size() - 2);
            showFolder();
        } else {
            super.onBackPressed();
        }
    }

    /** Lists the folder of the last crumb: its visible subfolders, then its audio files, each by name. */
    public void showFolder() {
        entries.clear();
        ArrayList<File> folders = new ArrayList<>();
        ArrayList<File> songs = new ArrayList<>();
        // listFiles gives null for a missing or unreadable folder. The list then stays empty and
        // the empty view shows.
        File[] files = new File(breadCrumbs.lastCrumb().path).listFiles();
        if (files != null) {
            for (File file : files) {
                // Names that start with a dot are hidden, folders included.
                if (file.getName().startsWith(".")) {
                    continue;
                }
                if (file.isDirectory()) {
                    folders.add(file);
                } else if (isAudioFile(file)) {
                    songs.add(file);
                }
            }
        }
        Comparator<File> byName = new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Case is ignored, so "beta.mp3" sorts before "Gamma.mp3".
                return a.getName().compareToIgnoreCase(b.getName());
            }
        };
        Collections.sort(folders, byName);
        Collections.sort(songs, byName);
        entries.addAll(folders);
        entries.addAll(songs);

        adapter.clear();
        for (File file : entries) {
            // A trailing slash marks folders in the list.
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        adapter.notifyDataSetChanged();
    }

    public static boolean isAudioFile(File file) {
        String name = file.getName();
        // "a.b.FLAC" gives "flac" and matches. A name with no dot gives -1 and is rejected. "x."
        // gives an empty extension, which is not in the list.
        int dot = name.lastIndexOf('.');
        return dot >= 0 && Arrays.asList(AUDIO_EXTENSIONS).contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            breadCrumbs.addCrumb(new BreadCrumbLayout.CrumbItem(file.getPath(), file.getName()));
            showFolder();
        } else {
            Intent intent = new Intent(this, MusicService.class);
            intent.setAction(MusicService.ACTION_PLAY);
            intent.putExtra(MusicService.EXTRA_PATH, file.getPath());
            // The title and button are not changed here; they follow once the service reports
            // through onStateChanged.
            startService(intent);
        }
    }

    @Override
    public void onCrumbSelected(BreadCrumbLayout.CrumbItem crumb, int index) {
        breadCrumbs.trim(index);
        showFolder();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, MusicService.class);
        // The drawable is updated by onStateChanged, not here.
        intent.setAction(MusicService.ACTION_TOGGLE);
        startService(intent);
    }

    @Override
    public void onStateChanged() {
        showPlayState(true);
    }

    /** Shows the file loaded and the button: the pause bars while playing, the play triangle otherwise. */
    public void showPlayState(boolean animate) {
        // A null currentPath means nothing is loaded; otherwise only the file name is shown, not
        // its folder.
        songTitle.setText(MusicService.currentPath != null ? new File(MusicService.currentPath).getName() : getString(R.string.music_nothing_playing));
        if (MusicService.playing) {
            pauseDrawable.setPlaying(animate);
        } else {
            pauseDrawable.setPaused(animate);
        }
    }
}
