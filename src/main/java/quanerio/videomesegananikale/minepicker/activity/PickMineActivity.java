/*
 * Lists the video files found under AppData.storagePath and opens TrimmingActivity with the path
 * of the row tapped. FileLoader walks the folders on a background thread and orders the files
 * newest first. On the UI thread it then swaps them into fileList and calls updateList. Each sort
 * button starts a SortTask that shows the modal dialog, sorts fileList in place by name, size or
 * date, then refreshes the list and dismisses the dialog. The adapter is filled in fileList's
 * order, which is what lets a tapped row's position index straight into fileList.
 */
package quanerio.videomesegananikale.minepicker.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.my_activity.TrimmingActivity;

import unnamed.AppData;
import unnamed.BaseActivity;
import unnamed.MediaItem;

/**
 * Lists the videos on the device's storage, newest first. The list can be sorted by name, size or
 * date, and a picked video opens the trimming screen.
 */
public class PickMineActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Not cancelable, so the user can't close it mid-sort; it is package-visible so SortTask and
     * the tests can reach it.
     */
    ProgressDialog progressDialog;
    /**
     * Empty until FileLoader replaces it; SortTask then sorts this same list in place, so a chosen
     * order holds for later taps and sorts.
     */
    List<MediaItem> fileList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_mine);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sorting..");
        progressDialog.setCancelable(false);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView videoList = findViewById(R.id.video_list);
        videoList.setAdapter(adapter);
        videoList.setOnItemClickListener(this);
        findViewById(R.id.sort_name).setOnClickListener(this);
        findViewById(R.id.sort_size).setOnClickListener(this);
        findViewById(R.id.sort_date).setOnClickListener(this);
        // Loading starts at once, so the list stays empty until the walk finishes and
        // onPostExecute fills it.
        new FileLoader(this).execute();
    }

    // Shows the names of fileList in its order.
    void updateList() {
        adapter.clear();
        for (MediaItem item : fileList) {
            adapter.add(item.getName());
        }
    }

    static long getFileSize(File file) {
        // File.length gives 0 for a file that no longer exists, so such a file sorts as the
        // smallest.
        return file.length();
    }

    // The sort task reads its parameters as a String array.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_name:
                // Passing a String array makes it the varargs array itself, so the String[] cast
                // in doInBackground succeeds; execute() with no arguments would hand over an
                // Object array and that cast would throw.
                new SortTask(this, 0).execute(new String[0]);
                break;
            case R.id.sort_size:
                new SortTask(this, 1).execute(new String[0]);
                break;
            case R.id.sort_date:
                new SortTask(this, 2).execute(new String[0]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, TrimmingActivity.class);
        // position matches fileList because updateList added the names in that list's order.
        intent.putExtra("videoPath", fileList.get(position).getPath());
        startActivity(intent);
    }

    /**
     * Walks the storage folder for video files off the UI thread, and hands them to the picker newest
     * first.
     */
    static class FileLoader extends AsyncTask<Void, Void, List<MediaItem>> {
        /**
         * Compared against the lowercased file name, so these entries must stay lowercase.
         */
        private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};
        final PickMineActivity activity;

        FileLoader(PickMineActivity activity) {
            this.activity = activity;
        }

        @Override
        protected List<MediaItem> doInBackground(Void... params) {
            List<MediaItem> items = new ArrayList<>();
            // Descends into every folder below the storage root, so a video deep in a subfolder is
            // found too.
            collect(new File(AppData.storagePath), items);
            // Collections.sort is stable, so files with equal times keep the order the walk found
            // them in.
            Collections.sort(items, new NewestFirstComparator(this));
            return items;
        }

        private void collect(File folder, List<MediaItem> items) {
            File[] files = folder.listFiles();
            // listFiles gives null for a path that isn't a readable folder; returning here keeps
            // one such folder from ending the whole walk.
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    collect(file, items);
                } else if (isVideo(file.getName())) {
                    // The item keeps the bare name for display and the absolute path for opening
                    // the video and for the file-based comparators.
                    items.add(new MediaItem(file.getName(), file.getAbsolutePath()));
                }
            }
        }

        private static boolean isVideo(String name) {
            // Locale.ROOT makes the lowercasing the same in every device language, so clip.MP4
            // still matches .mp4.
            String lowerName = name.toLowerCase(Locale.ROOT);
            for (String extension : VIDEO_EXTENSIONS) {
                if (lowerName.endsWith(extension)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(List<MediaItem> items) {
            // Runs on the UI thread once the walk is done; the list is swapped whole before
            // updateList reads it.
            activity.fileList = items;
            activity.updateList();
        }
    }

    static class NewestFirstComparator implements Comparator {
        final FileLoader loader;

        NewestFirstComparator(FileLoader loader) {
            this.loader = loader;
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareByModified((MediaItem)first, (MediaItem)second);
        }

        // Newest file first
        public int compareByModified(MediaItem firstItem, MediaItem secondItem) {
            File firstFile = new File(firstItem.getPath());
            File secondFile = new File(secondItem.getPath());
            long firstModified = firstFile.lastModified();
            long secondModified = secondFile.lastModified();
            int result;
            // For example 3_000_000 against 1_000_000 gives -1, so the newer file comes first;
            // equal times give 0.
            if(firstModified > secondModified) {
                result = -1;
            } else if(firstFile.lastModified() < secondFile.lastModified()) {
                result = 1;
            } else {
                result = 0;
            }

            return result;
        }
    }

    /**
     * Sorts fileList in place off the UI thread according to sortMode, with the dialog shown for
     * the whole run.
     */
    static class SortTask extends AsyncTask {
        final PickMineActivity activity;
        final int sortMode;

        SortTask(PickMineActivity activity, int sortMode) {
            this.activity = activity;
            this.sortMode = sortMode;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return this.sortInBackground((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // sortInBackground only ever returns null, so the cast to Void can't fail.
            this.onSortFinished((Void)result);
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the calling thread before the background step, so the dialog is
            // up as soon as the click returns.
            this.activity.progressDialog.show();
            super.onPreExecute();
        }

        // 0: by name, 1: by size, 2: by date
        protected Void sortInBackground(String... params) {
            // Any other mode leaves the list as it is, yet the dialog is still dismissed
            // afterwards.
            if (this.sortMode == 0) {
                try {
                    Collections.sort(this.activity.fileList, new NameComparator(this));
                } catch (Exception e) {
                }
            } else if (this.sortMode == 1) {
                Collections.sort(this.activity.fileList, new SizeComparator(this));
            } else if (this.sortMode == 2) {
                try {
                    Collections.sort(this.activity.fileList, new DateComparator(this));
                } catch (Exception e) {
                }
            }

            return null;
        }

        protected void onSortFinished(Void result) {
            // The list is redrawn before the dialog closes, so anything waiting for the dismissal
            // already sees the new order.
            super.onPostExecute(result);
            this.activity.updateList();
            this.activity.progressDialog.dismiss();
        }
    }

    /**
     * Compares display names without regard to case, so Clip_a.mkv sorts before clip_b.mp4.
     */
    static class NameComparator implements Comparator {
        final SortTask task;

        NameComparator(SortTask task) {
            this.task = task;
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareByNameIgnoreCase((MediaItem)first, (MediaItem)second);
        }

        public int compareByNameIgnoreCase(MediaItem firstItem, MediaItem secondItem) {
            return firstItem.getName().compareToIgnoreCase(secondItem.getName());
        }
    }

    static class SizeComparator implements Comparator {
        final SortTask task;

        SizeComparator(SortTask task) {
            this.task = task;
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareBySize((MediaItem)first, (MediaItem)second);
        }

        // Largest file first
        public int compareBySize(MediaItem firstItem, MediaItem secondItem) {
            File firstFile = new File(firstItem.getPath());
            File secondFile = new File(secondItem.getPath());
            long firstSize = PickMineActivity.getFileSize(firstFile);
            long secondSize = PickMineActivity.getFileSize(secondFile);
            int result;
            // Example: 300 bytes against 200 gives -1, so the larger file is listed first.
            if(firstSize > secondSize) {
                result = -1;
            } else if(firstSize < secondSize) {
                result = 1;
            } else {
                result = 0;
            }

            return result;
        }
    }

    /**
     * Same ordering as NewestFirstComparator, used here for the date sort button.
     */
    static class DateComparator implements Comparator {
        final SortTask task;

        DateComparator(SortTask task) {
            this.task = task;
        }

        @Override
        public int compare(Object first, Object second) {
            return this.compareByModified((MediaItem)first, (MediaItem)second);
        }

        // Newest file first
        public int compareByModified(MediaItem firstItem, MediaItem secondItem) {
            File firstFile = new File(firstItem.getPath());
            File secondFile = new File(secondItem.getPath());
            long firstModified = firstFile.lastModified();
            long secondModified = secondFile.lastModified();
            int result;
            if(firstModified > secondModified) {
                result = -1;
            } else if(firstFile.lastModified() < secondFile.lastModified()) {
                result = 1;
            } else {
                result = 0;
            }

            return result;
        }
    }
}
