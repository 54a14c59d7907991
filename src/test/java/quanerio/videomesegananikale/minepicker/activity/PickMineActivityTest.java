/*
 * Checks the picker against four files written to the sandbox storage. Three are videos whose
 * name, size and date orders all differ, and one is a text file that must never be listed. The
 * tests cover the newest-first listing, the path sent to the trimming screen, and each sort
 * button's order and dialog.
 */
package quanerio.videomesegananikale.minepicker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import quanerio.videomesegananikale.Idle;
import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.my_activity.TrimmingActivity;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class PickMineActivityTest {

    private File middle;
    private PickMineActivity activity;
    private ListView list;

    @Before
    public void loadThreeVideos() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        AppData.storagePath = storage.getAbsolutePath();
        // Name, size and date each give another order.
        video(new File(storage, "Movies/clip_b.mp4"), 100, 3_000_000L);
        // Name order is a, b, c; size order, largest first, is a (300), c (200), b (100); date
        // order, newest first, is b, c, a.
        video(new File(storage, "Clip_a.mkv"), 300, 1_000_000L);
        middle = video(new File(storage, "DCIM/clip_c.webm"), 200, 2_000_000L);
        // Newest and largest of all four, yet it is filtered out by its extension.
        video(new File(storage, "notes.txt"), 400, 4_000_000L);

        activity = Robolectric.buildActivity(PickMineActivity.class).setup().get();
        list = activity.findViewById(R.id.video_list);
        // FileLoader fills the adapter from a background task, so setup waits until rows appear.
        Idle.until(() -> list.getAdapter().getCount() > 0);
    }

    private static File video(File file, int size, long modified) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        // Set after the write, since writing the bytes would move the time again.
        file.setLastModified(modified);
        return file;
    }

    private List<String> names() {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add((String) adapter.getItem(i));
        }
        return names;
    }

    @Test
    public void listsVideosNewestFirstAndOpensThePickedOne() {
        assertEquals(Arrays.asList("clip_b.mp4", "clip_c.webm", "Clip_a.mkv"), names());

        // Row 1 in newest-first order is clip_c.webm, the file kept in middle.
        list.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrimmingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(middle.getAbsolutePath(), started.getStringExtra("videoPath"));
    }

    @Test
    public void eachSortOrdersTheListAndDismissesTheDialog() throws Exception {
        sortBy(R.id.sort_name);
        assertEquals(Arrays.asList("Clip_a.mkv", "clip_b.mp4", "clip_c.webm"), names());
        sortBy(R.id.sort_size);
        assertEquals(Arrays.asList("Clip_a.mkv", "clip_c.webm", "clip_b.mp4"), names());
        sortBy(R.id.sort_date);
        assertEquals(Arrays.asList("clip_b.mp4", "clip_c.webm", "Clip_a.mkv"), names());
    }

    private void sortBy(int control) throws InterruptedException {
        activity.findViewById(control).performClick();
        // The dialog is already showing right after the click, before any sorting has run.
        assertTrue(activity.progressDialog.isShowing());
        // Dismissal comes after the list is refreshed, so the names read next are already sorted.
        Idle.until(() -> !activity.progressDialog.isShowing());
    }
}
