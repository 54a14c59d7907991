/*
 * Drives TrimmingActivity under Robolectric with a clip made by the ffmpeg command on the test
 * machine. It checks the Done button's trim length, its dialog and its failure message. It then
 * calls TrimResponseHandler by hand to check the success result, the output paths and the progress
 * text. Other cases check the prompts for a missing, unreadable or empty choice, and the ad views;
 * ad ids set in one test are reset after each.
 */
package quanerio.videomesegananikale.my_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import quanerio.fact.Trim;
import quanerio.videomesegananikale.Idle;
import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.my_activity.TrimmingActivity.TrimResponseHandler;

import unnamed.AppData;

@RunWith(RobolectricTestRunner.class)
public class TrimmingActivityTest {

    private String videoPath;

    // A ten-second video; the host reads its duration only from the metadata given here.
    @Before
    public void makeVideo() throws Exception {
        // The app folder is made here because the launcher, which normally creates it, never runs
        // in these tests.
        AppData.storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        new File(AppData.storagePath, RuntimeEnvironment.getApplication().getString(R.string.app_name))
                .mkdirs();
        videoPath = AppData.storagePath + "/clip.mp4";
        // ffmpeg must be on the test machine's path; it writes a 32x32 blue video with a sine
        // tone.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "color=c=blue:s=32x32:d=10", "-f", "lavfi", "-i", "sine=d=10", "-shortest", videoPath)
                .inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        // 10000 ms becomes 10 s in Trim, so both bars run from 0 to 10.
        ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(videoPath)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
    }

    /**
     * The ad ids are static, so leaving them set would turn the ad branches on in later tests.
     */
    @After
    public void clearAdUnits() {
        AppData.nativeBannerId = "";
        AppData.bannerAdUnitId = "";
    }

    private static TrimmingActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimmingActivity.class);
        if (path != null) {
            intent.putExtra("videoPath", path);
        }
        return Robolectric.buildActivity(TrimmingActivity.class, intent).setup().get();
    }

    private static void chooseRange(TrimmingActivity activity, int left, int right) {
        // Children are video, text, start bar, end bar, in that order. The end is set first so a
        // start below it moves alone: for 2 and 5, the end goes 10 to 5, then the start 0 to 2.
        // For 6 and 4, the start passes the end and drags it along, leaving 6 to 6.
        Trim trim = activity.findViewById(R.id.timeLine);
        ((SeekBar) trim.getChildAt(3)).setProgress(right);
        ((SeekBar) trim.getChildAt(2)).setProgress(left);
    }

    @Test
    public void doneReportsTheMp3PathOnlyWhenTheRunSucceeds() throws Exception {
        TrimmingActivity activity = open(videoPath);
        chooseRange(activity, 2, 5);
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(3, TrimmingActivity.getTrimLength(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The wrapper finds no ffmpeg binary in the app's files, so the run fails: a message, and
        // no RESULT_OK.
        Idle.until(activity::isFinishing);
        assertFalse(dialog.isShowing());
        assertEquals("Try another video..", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        // A handler built on the same activity is called in the order start, success, finish, as a
        // successful run would call it.
        TrimResponseHandler handler = new TrimResponseHandler(activity);
        handler.onStart();
        assertTrue(new File(TrimmingActivity.outputAacPath).createNewFile());
        handler.onSuccess("");
        handler.onFinish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(new File(TrimmingActivity.outputMp3Path).exists());
        String folder = AppData.storagePath + "/" + activity.getString(R.string.app_name) + "/";
        assertEquals(TrimmingActivity.outputMp3Path, AppData.outputPath);
        assertTrue(AppData.outputPath.startsWith(folder) && AppData.outputPath.endsWith(".mp3"));
        assertEquals(AppData.outputPath.replace(".mp3", ".aac"), TrimmingActivity.outputAacPath);
    }

    @Test
    public void noVideoUnreadableVideoOrEmptyRangeOnlyPrompt() {
        TrimmingActivity noVideo = open(null);
        noVideo.findViewById(R.id.btnDone).performClick();
        // Done without a path only prompts; note the lowercase v here against the capital V for
        // the empty range below.
        assertEquals("Select video..", ShadowToast.getTextOfLatestToast());

        TrimmingActivity unreadable = open(AppData.storagePath + "/missing.mp4");
        assertEquals("Try another video..", ShadowToast.getTextOfLatestToast());
        // An unreadable file is rejected during creation: the message shows and the activity is
        // already finishing.
        assertTrue(unreadable.isFinishing());

        TrimmingActivity emptyRange = open(videoPath);
        // The start moved past the end takes the end along: an empty range.
        chooseRange(emptyRange, 6, 4);
        emptyRange.findViewById(R.id.btnDone).performClick();
        assertEquals("Select Video..", ShadowToast.getTextOfLatestToast());
        // No dialog was shown in this test, so none of these three cases started a run.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void progressShowsTheSecondsOverTheRangeAndSkipsOtherLines() throws Exception {
        TrimmingActivity activity = open(videoPath);
        chooseRange(activity, 0, 10);
        activity.findViewById(R.id.btnDone).performClick();

        TrimResponseHandler handler = new TrimResponseHandler(activity);
        handler.onProgress("frame=   75 fps=0.0 q=-1.0 size=       0kB time=00:00:07.50 bitrate=   0.0kbits/s");
        // A line carrying frame= updates the text; over the 0 to 10 range, time 7.50 is expected
        // to read 70%.
        assertEquals("70%", activity.progressText.getText().toString());
        handler.onProgress("size=       1kB time=00:00:09.00 bitrate=   0.9kbits/s speed=18x");
        // A line without the frame= prefix leaves the text unchanged.
        assertEquals("70%", activity.progressText.getText().toString());
        // Waiting for the run to end keeps its background work from spilling into the next test.
        Idle.until(activity::isFinishing);
    }

    @Test
    public void noFillHidesTheNativeBannerAndTheDialogsBanner() throws Exception {
        // Set before the activity is built, so it is created with both ad branches on.
        AppData.nativeBannerId = "native-placement";
        AppData.bannerAdUnitId = "banner-unit";
        TrimmingActivity activity = open(videoPath);
        assertEquals(View.GONE,
                activity.findViewById(R.id.native_banner_ad_container).getVisibility());

        activity.findViewById(R.id.btnDone).performClick();
        View banner = ShadowDialog.getLatestDialog().findViewById(R.id.loutadMobView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        Idle.until(activity::isFinishing);
        // The dialog's banner is shown while the dialog is up and hidden once the run ends.
        assertEquals(View.GONE, banner.getVisibility());
    }
}
