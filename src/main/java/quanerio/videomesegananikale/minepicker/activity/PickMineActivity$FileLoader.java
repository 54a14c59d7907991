package quanerio.videomesegananikale.minepicker.activity;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.AppData;
import unnamed.MediaItem;

/**
 * Walks the storage folder for video files off the UI thread, and hands them to the picker newest
 * first.
 */
class PickMineActivity$FileLoader extends AsyncTask<Void, Void, List<MediaItem>> {
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".webm"};
    final PickMineActivity activity;

    PickMineActivity$FileLoader(PickMineActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<MediaItem> doInBackground(Void... params) {
        List<MediaItem> items = new ArrayList<>();
        collect(new File(AppData.storagePath), items);
        Collections.sort(items, new PickMineActivity$FileLoader$1(this));
        return items;
    }

    private void collect(File folder, List<MediaItem> items) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, items);
            } else if (isVideo(file.getName())) {
                items.add(new MediaItem(file.getName(), file.getAbsolutePath()));
            }
        }
    }

    private static boolean isVideo(String name) {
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
        activity.fileList = items;
        activity.updateList();
    }
}
