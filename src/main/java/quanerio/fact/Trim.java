package quanerio.fact;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.IOException;

/**
 * Previews a video and lets the user choose a range of it in whole seconds: a start bar and an end
 * bar over the video's duration, under a line that tells the duration and the chosen range.
 */
public class Trim extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    private final VideoView videoView;
    private final TextView information;
    private final SeekBar leftBar;
    private final SeekBar rightBar;
    private int duration;

    public Trim(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // Zero height with weight 1 gives the video all the height the text line and the two bars
        // leave.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        information = new TextView(context);
        addView(information);
        leftBar = new SeekBar(context);
        addView(leftBar);
        rightBar = new SeekBar(context);
        addView(rightBar);
        leftBar.setOnSeekBarChangeListener(this);
        rightBar.setOnSeekBarChangeListener(this);
    }

    // A video whose duration can't be read throws, and no range is set.
    public void setVideoURI(Uri uri) throws IOException {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(getContext(), uri);
            // Milliseconds are cut to whole seconds: 10500 gives 10. A missing or non-numeric
            // duration throws NumberFormatException from parseLong.
            duration = (int) (Long.parseLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
        }
        // The max is set before the progress because SeekBar clamps progress to its current max,
        // so setProgress(duration) would otherwise stop at the old max.
        leftBar.setMax(duration);
        rightBar.setMax(duration);
        // The range starts as the whole video, 0 to duration.
        leftBar.setProgress(0);
        rightBar.setProgress(duration);
        showInformation();
        videoView.setVideoURI(uri);
        videoView.start();
    }

    public void setVideoInformationVisibility(boolean visible) {
        information.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getLeftPos() {
        return leftBar.getProgress();
    }

    public int getRightPos() {
        return rightBar.getProgress();
    }

    /**
     * The chosen length in seconds, never negative because the start never passes the end: 2 to 5
     * gives 3.
     */
    public int getDiffrence() {
        return getRightPos() - getLeftPos();
    }

    // The start never passes the end: the bar that is not moved follows the one that is.
    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // setProgress on the other bar calls this listener again for that bar. That call finds the
        // bars in order and only refreshes the text.
        if (bar == leftBar && progress > rightBar.getProgress()) {
            rightBar.setProgress(progress);
        } else if (bar == rightBar && progress < leftBar.getProgress()) {
            leftBar.setProgress(progress);
        }
        showInformation();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    private void showInformation() {
        information.setText("Duration " + duration + " s, range " + getLeftPos() + " s to "
                + getRightPos() + " s");
    }
}
