package d.e.a.a.player.subtitle;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import common.io.FileCopier;

import app.media.core.base.filter.CompositeFilter;
import app.media.core.base.filter.DirectoryFilter;
import app.media.core.base.filter.NoSubdirFilter;
import app.media.core.base.filter.NotFilter;
import app.media.core.base.filter.PathFilter;
import app.media.core.base.filter.SubdirFilter;
import app.media.core.base.filter.SuffixFilter;

import java.io.File;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Searches a directory tree in the background for .srt files and keeps the result in
 * subtitleFiles.
 */
public class SubtitleFinder {

    public final File directory;
    public Collection<File> subtitleFiles;
    public FindTask findTask;

    @SuppressLint("StaticFieldLeak")
    public class FindTask extends AsyncTask {
        public FindTask(ParamHolder paramHolder) {

        }

        // Lists the .srt files found below the given directory
        @Override
        public Object doInBackground(Object[] objArr) {

            // The first element of the parameters must be the directory to search; a non-directory
            // throws IllegalArgumentException on the background thread.
            File[] fileArr = (File[])objArr;

            File file = fileArr[0];

            String[] extensions = {"srt"};
            // Each extension is prefixed with a dot, so "srt" becomes ".srt" for suffix matching.
            String[] suffixes = new String[extensions.length];
            for (int i = 0; i < extensions.length; i++) {
                suffixes[i] = "." + extensions[i];
            }
            SuffixFilter suffixFilter = new SuffixFilter(suffixes);

            // dirFilter is never null here, so the no-subdirectory branch below is never taken.
            PathFilter dirFilter = SubdirFilter.INSTANCE;
            if (!file.isDirectory()) {
                throw new IllegalArgumentException("Parameter 'directory' is not a directory: " + file);
            }
            // A file is collected only if it has a matching suffix and is not a directory.
            PathFilter[] fileFilters = new PathFilter[2];
            fileFilters[0] = suffixFilter;
            fileFilters[1] = new NotFilter(DirectoryFilter.INSTANCE);

            PathFilter fileFilter = FileCopier.allOf(fileFilters);
            PathFilter effectiveDirFilter = dirFilter == null ? NoSubdirFilter.INSTANCE : FileCopier.allOf(new PathFilter[]{dirFilter, DirectoryFilter.INSTANCE});
            LinkedList<File> linkedList = new LinkedList<>();
            List<PathFilter> filters = FileCopier.listOf(fileFilter, effectiveDirFilter);
            // Recurses into subdirectories that pass the directory filter and adds matching files
            // to the list.
            FileCopier.collectFiles(linkedList, file, new CompositeFilter(filters), false);
            return linkedList;

        }

        @Override
        public void onPostExecute(Object obj) {

            // Result is set on the UI thread once the background search completes.
            subtitleFiles = (Collection<File>)obj;

            String s = "---444---" + subtitleFiles.size();
        }
    }

    public SubtitleFinder(File directory) {
        String s = "---File:---" + directory;

        this.directory = directory;
    }

    /**
     * Starts a search only when no result exists yet; repeated calls before completion each start
     * a new task.
     */
    public void search() {

        String s = "---222---" + subtitleFiles;

        if (this.subtitleFiles == null) {
            String s3 = "---333---" + subtitleFiles;

            this.findTask = new FindTask(null);

            FindTask task = this.findTask;

            // The parameter array must hold File elements because doInBackground casts it to
            // File[].
            Object[] params = new File[]{this.directory};

            task.execute(params);
        }
    }
}
