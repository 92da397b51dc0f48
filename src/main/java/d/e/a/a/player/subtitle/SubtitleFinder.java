/*
 * Searches a directory tree for .srt subtitle files on a background thread and keeps the result.
 * search starts a FindTask for the directory only while subtitleFiles is still null. The task's
 * doInBackground builds a filter accepting .srt files and any directory, and collectFiles walks
 * the tree with it. onPostExecute then stores the list in subtitleFiles and runs onSearchDone. If
 * the path is not a directory, doInBackground throws IllegalArgumentException on the worker thread
 * and subtitleFiles stays null.
 */
package d.e.a.a.player.subtitle;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import app.io.filter.AndFileFilter;
import app.io.filter.DirectoryFileFilter;
import app.io.filter.IOFileFilter;
import app.io.filter.NotFileFilter;
import app.io.filter.OrFileFilter;
import app.io.filter.SuffixFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class SubtitleFinder {

    public final File directory;
    /**
     * Null until the first search finishes; after that, search does nothing.
     */
    public Collection<File> subtitleFiles;
    public FindTask findTask;
    /** Run on the UI thread once a search has filled subtitleFiles. */
    public Runnable onSearchDone;

    @SuppressLint("StaticFieldLeak")
    public class FindTask extends AsyncTask {
        /**
         * The holder is not kept; search passes null.
         */
        public FindTask(ParamHolder paramHolder) {

        }

        // Lists the .srt files found below the given directory
        @Override
        public Object doInBackground(Object[] objArr) {

            File[] fileArr = (File[])objArr;

            File file = fileArr[0];

            String[] extensions = {"srt"};
            // Each extension becomes a suffix with a leading dot, so "srt" gives ".srt".
            String[] suffixes = new String[extensions.length];
            for (int i = 0; i < extensions.length; i++) {
                suffixes[i] = "." + extensions[i];
            }
            SuffixFileFilter suffixFilter = new SuffixFileFilter(suffixes);

            // Every subdirectory is searched; dirFilter is never null here, so the
            // no-subdirectory branch below (a filter that accepts nothing) is never taken.
            IOFileFilter dirFilter = DirectoryFileFilter.DIRECTORY;
            if (!file.isDirectory()) {
                throw new IllegalArgumentException("Parameter 'directory' is not a directory: " + file);
            }
            IOFileFilter[] fileFilters = new IOFileFilter[2];
            fileFilters[0] = suffixFilter;
            // Files must match the suffix and not be directories, so a directory named x.srt is
            // not listed as a file.
            fileFilters[1] = new NotFileFilter(DirectoryFileFilter.DIRECTORY);

            IOFileFilter fileFilter = new AndFileFilter(Arrays.asList(fileFilters));
            IOFileFilter effectiveDirFilter = dirFilter == null ? new OrFileFilter(null) : new AndFileFilter(Arrays.asList(dirFilter, DirectoryFileFilter.DIRECTORY));
            LinkedList<File> linkedList = new LinkedList<>();
            List<IOFileFilter> filters = Arrays.asList(fileFilter, effectiveDirFilter);
            // With includeDirectories false, directories are entered but not added, so the list
            // holds only .srt files.
            collectFiles(linkedList, file, new OrFileFilter(filters), false);
            return linkedList;

        }

        @Override
        public void onPostExecute(Object obj) {

            // Replaces any earlier result; the list is only read on the UI thread after this
            // point.
            subtitleFiles = (Collection<File>)obj;

            if (onSearchDone != null) {
                onSearchDone.run();
            }
        }
    }

    /**
     * Adds the files under directory that the filter accepts, going down into the directories it
     * accepts (which are added themselves only with includeDirectories).
     */
    public static void collectFiles(Collection<File> files, File directory, IOFileFilter filter, boolean includeDirectories) {
        // listFiles returns null on an I/O error or when the path is not a directory, which adds
        // nothing for that branch.
        File[] found = directory.listFiles((FileFilter) filter);
        if (found != null) {
            for (File file : found) {
                if (file.isDirectory()) {
                    if (includeDirectories) {
                        files.add(file);
                    }
                    // Only directories that passed the filter in listFiles reach this recursion.
                    collectFiles(files, file, filter, includeDirectories);
                } else {
                    files.add(file);
                }
            }
        }
    }

    public SubtitleFinder(File directory) {
        this.directory = directory;
    }

    public void search() {

        // A call while a task is still running starts another task and replaces findTask, since
        // subtitleFiles is still null.
        if (this.subtitleFiles == null) {
            this.findTask = new FindTask(null);

            FindTask task = this.findTask;

            // The array is created as File[] and passed whole as the varargs, so doInBackground's
            // cast of objArr back to File[] succeeds.
            Object[] params = new File[]{this.directory};

            task.execute(params);
        }
    }
}
