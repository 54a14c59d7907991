/*
 * Lets the user choose a time range of the video named by the "videoPath" extra and runs an FFmpeg
 * command on it, writing to a timestamped .aac path. onCreate wires the views, loads the video
 * into the Trim view and, when a native banner id is set, requests a native banner ad whose
 * callbacks fill the ad container. The done button stores the start position and length, then
 * starts the command with a TrimResponseHandler. That handler shows a full-screen progress dialog
 * and updates its percentage. When the command ends it moves the .aac file to the matching .mp3
 * path, records that path, starts a media scan and closes the screen.
 */
package quanerio.videomesegananikale.my_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.u.securekeys.SecureEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanerio.fact.Trim;
import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.pd.CircleProgressView;

import unnamed.AppData;
import unnamed.BannerListener;
import unnamed.BannerRequest;
import unnamed.BannerSize;
import unnamed.BannerView;
import unnamed.BaseActivity;

/**
 * Acts as the click listener for the back, done and choose-another views and as the listener for
 * its own native banner ad.
 */
public class TrimmingActivity
        extends BaseActivity implements View.OnClickListener, NativeAdListener {

    private String videoPath;
    ImageView backButton;
    TextView progressText;
    private RelativeLayout adChoicesContainer;
    private RelativeLayout adContainer;
    TextView chooseAnotherText;
    TextView videoNameText;
    /**
     * Read from the Trim view each time done is pressed; trimLength is end minus start, and the
     * progress handler divides by it to get percentages.
     */
    private long endPosition;
    private long startPosition;
    private long trimLength;
    private ImageView doneButton;
    /**
     * Static so that the response handler can read both paths after the command ends; both come
     * from one timestamp and differ only in extension.
     */
    public static String outputAacPath, outputMp3Path;
    /**
     * Created in TrimResponseHandler.onStart together with progressText and progressView, so all
     * three are null until the command starts.
     */
    Dialog processDialog;
    CircleProgressView progressView;

    // Lets the progress handler read the selected trim length
    static long getTrimLength(TrimmingActivity activity) {
        return activity.trimLength;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimming);
        getSupportActionBar().hide();

        // initViews must run first, because loadVideoName writes into videoNameText and loadVideo
        // needs trimView.
        initViews();

        // loadVideoName sets videoPath, which loadVideo then parses, so these two calls must stay
        // in this order.
        loadVideoName();
        loadVideo();
        // The native ad is requested only when an id is configured; otherwise the ad container is
        // left as the layout defines it.
        if (AppData.nativeBannerId != null && !AppData.nativeBannerId.equals("")) {
            setupNativeAd();
        }
    }

    public void initViews() {
        chooseAnotherText = findViewById(R.id.choose_another);
        videoNameText = findViewById(R.id.videoname);
        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        chooseAnotherText.setOnClickListener(this);
        trimView = findViewById(R.id.timeLine);
    }

    private Trim trimView;

    /**
     * If setting the URI throws, the screen shows a message and closes instead of showing an empty
     * timeline.
     */
    private void loadVideo() {
        if (trimView != null) {
            try {
                trimView.setVideoURI(Uri.parse(videoPath));
                trimView.setVideoInformationVisibility(true);
            } catch (Exception e) {
                Toast.makeText(this, "Try another video..", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public void loadVideoName() {
        // Without the extra, videoPath stays null and the name text is not set; pressing done then
        // only shows a message.
        if (getIntent().getStringExtra("videoPath") != null) {
            videoPath = getIntent().getStringExtra("videoPath");
            // Shows the part after the last slash, e.g. "/sdcard/Movies/clip.mp4" gives
            // "clip.mp4".
            this.videoNameText.setText(this.videoPath.substring(this.videoPath.lastIndexOf("/") + 1));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btnDone:
                if (videoPath != null) {
                    // The positions are stored before the check so that startTrimming and the
                    // progress handler can read them; a left position of 5 and a right position of
                    // 30 give a trimLength of 25.
                    startPosition = trimView.getLeftPos();
                    endPosition = trimView.getRightPos();
                    trimLength = endPosition - startPosition;
                    // A zero difference means no range is selected, so no command is started.
                    if (trimView.getDiffrence() == 0) {
                        Toast.makeText(TrimmingActivity.this,
                                "Select Video..",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        startTrimming();
                    }
                } else {
                    Toast.makeText(TrimmingActivity.this, "Select video..",
                            Toast.LENGTH_SHORT).show();
                }

                break;

            // Closes the screen in the same way as the back button.
            case R.id.choose_another:
                finish();
                break;

            default:
                break;
        }
    }

    private void startTrimming() {

        // The pattern puts hour, minute, second, day, month and year into the file names, so runs
        // made in different seconds get different paths.
        String format = DateFormat.format("HH_mm_ss_dd_MM_yyyy",
                new Date()).toString();
        // Both paths lie in the app-named folder under AppData.storagePath. FFmpeg receives only
        // the .aac path; the .mp3 path is the target of the move in onFinish.
        outputAacPath = AppData.storagePath + "/"
                + getString(R.string.app_name) + "/ringtone" +
                format + ".aac";
        outputMp3Path = AppData.storagePath + "/"
                + getString(R.string.app_name) + "/ringtone" +
                format + ".mp3";

        FFmpeg ffmpeg = FFmpeg.getInstance(this);

        // Command arguments come from SecureEnvironment; input path, start, length and output are filled in
        String[] mCommand = new String[]{SecureEnvironment.___3("b"), SecureEnvironment.___3("c"), videoPath,
                SecureEnvironment.___3("d"), SecureEnvironment.___3("e"), SecureEnvironment.___3("f"), SecureEnvironment.___3("i"),
                SecureEnvironment.___3("j"), SecureEnvironment.___3("g"),     startPosition + "", SecureEnvironment.___3("h"), trimLength + "", outputAacPath};

        // If the command cannot be started, a message is shown and the screen stays open.
        try {
            // Start, progress, failure and finish are reported to the handler, and the handler
            // closes this screen.
            ffmpeg.execute(mCommand, new TrimResponseHandler(this));
        } catch (FFmpegCommandAlreadyRunningException e) {
            Toast.makeText(this, "Try again..", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default closing animation with leave_transition.
        overridePendingTransition(R.anim.leave_transition, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {


                // Request code 15 with RESULT_OK passes success on to this screen's caller and
                // closes the screen.
                case 15:
                    setResult(RESULT_OK);
                    finish();

                    break;


                default:
                    break;

            }
        }
    }

    private NativeBannerAd nativeAd;
    private AdChoicesView adChoicesView;
    private LinearLayout nativeBannerAdView;
    private boolean adAttached;

    /**
     * The ad view is inflated here but attached to adContainer only in onAdLoaded, so it appears
     * only after an ad arrives.
     */
    public void setupNativeAd() {


        LayoutInflater inflater = LayoutInflater.from(TrimmingActivity.this);

        adContainer = TrimmingActivity.this.findViewById(R.id.native_banner_ad_container);

        // Inflate the Ad view.
        nativeBannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, adContainer, false);
        adChoicesContainer = nativeBannerAdView.findViewById(R.id.ad_choices_container);

        // Creating a native banner ad.
        nativeAd = new NativeBannerAd(TrimmingActivity.this, AppData.nativeBannerId);
        nativeAd.setAdListener(TrimmingActivity.this);
        // Request an ad
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
        // On any ad error the whole container is hidden.
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {


        // Ignores callbacks for any ad other than the one currently held, including any that
        // arrive after onDestroy has cleared nativeAd.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        if (!adAttached) {
            adAttached = true;
            adContainer.addView(nativeBannerAdView);
        }

        // Clears any earlier registration before populateNativeAdView registers the view again.
        nativeAd.unregisterView();
        // The AdChoices view is created once and inserted as the first child of its container.
        if (adChoicesView == null) {
            adChoicesView = new AdChoicesView(this, nativeAd, true);
            adChoicesContainer.addView(adChoicesView, 0);
        }

        populateNativeAdView(nativeAd, nativeBannerAdView, this);
        // The listener always returns false, so it consumes no touch and clicks still reach the
        // registered views.
        nativeAd.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && view.getId() == R.id.native_ad_call_to_action) {
                }
                return false;
            }
        });


    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Only the call-to-action button is registered as clickable. Hiding it with INVISIBLE keeps
     * its space in the layout. This method is static and uses only its arguments.
     */
    public static void populateNativeAdView(NativeBannerAd nativeBannerAd, View view, Context context) {

        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = view.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());

        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(view, nativeAdIconView, clickableViews);

        sponsoredLabel.setText(R.string.sponsored);
    }

    @Override
    public void onDestroy() {
        // Unregisters the ad and clears the reference, so any later onAdLoaded call fails the
        // identity check and returns early.
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd = null;
        }
        super.onDestroy();
    }

    /**
     * Keeps the activity and a failure flag. onStart builds the dialog, onProgress updates it,
     * onFailure sets the flag, and onFinish reads the flag to decide whether to keep the output.
     */
    static class TrimResponseHandler extends ExecuteBinaryResponseHandler {
        final TrimmingActivity activity;
        private boolean failed;

        TrimResponseHandler(TrimmingActivity activity) {
            this.activity = activity;
        }

        // Reads the value before "bitrate" in a "frame" progress line
        @Override
        public void onProgress(String line) {
            // Only lines beginning with "frame" carry progress; all other output lines are
            // ignored.
            if (line.startsWith("frame")) {
                String[] parts = line.replace(" ", "").split("bitrate");
                int length = parts[0].length();
                // After the spaces are removed, the text before "bitrate" ends with the time, so this
                // takes its hours, minutes and seconds; "time=00:01:07.50" gives "67".
                String[] time = parts[0].substring(length - 11, length - 3).split(":");
                String progressValue = String.valueOf(Integer.parseInt(time[0]) * 3600
                        + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]));
                if (progressValue.startsWith("0")) {
                    progressValue.replace("0", "");
                }

                // The percentage uses whole-number division of elapsed seconds by trimLength. For
                // example, 67 * 100 / 134 gives 50; while the result is still 0, the views are
                // left unchanged.
                if (Integer.parseInt(progressValue) * 100 / TrimmingActivity.getTrimLength(this.activity) != 0L) {
                    this.activity.progressText.setText(Integer.parseInt(progressValue) * 100 / TrimmingActivity.getTrimLength(this.activity) + "%");
                    // This uses float division, so the circle can show fractions the text does
                    // not: 10 of 30 shows "33%" but sets 33.33.
                    this.activity.progressView.setValue((float)(Integer.parseInt(progressValue) * 100) / TrimmingActivity.getTrimLength(this.activity));
                }
            }

        }

        @Override
        public void onSuccess(String message) {
        }

        @Override
        public void onStart() {
            // The dialog fills the whole display and cannot be cancelled, so the user waits until
            // onFinish dismisses it.
            this.activity.processDialog = new Dialog(this.activity);
            this.activity.processDialog.setContentView(R.layout.dialog_process);
            this.activity.processDialog.setCancelable(false);
            this.activity.processDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
            DisplayMetrics metrics = new DisplayMetrics();
            this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.activity.processDialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
            // onProgress updates these two views, so they are set here, before any progress line
            // is handled.
            this.activity.progressText = this.activity.processDialog.findViewById(R.id.txtprogress);
            this.activity.progressView = this.activity.processDialog.findViewById(R.id.circleView);
            this.activity.progressView.setMaxValue(100.0F);
            // A banner is added to the dialog only when a banner id is configured; its listener
            // shows or hides the banner's layout.
            if (AppData.bannerAdUnitId != null && !AppData.bannerAdUnitId.equals("")) {
                BannerView adView = new BannerView(this.activity);
                adView.setAdSize(BannerSize.BANNER);
                adView.setAdUnitId(AppData.bannerAdUnitId);
                RelativeLayout adLayout = this.activity.processDialog.findViewById(R.id.loutadMobView);
                adLayout.addView(adView);
                adView.loadAd(new BannerRequest.Builder().build());
                adView.setAdListener(new ProcessBannerListener(this, adLayout));
            }

            this.activity.processDialog.show();
        }

        @Override
        public void onFailure(String message) {
            // Records the failure so that onFinish skips the move and the scan.
            this.failed = true;
            Toast.makeText(this.activity, "Try another video..", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish() {
            this.activity.processDialog.dismiss();
            // onFinish also runs after a failure; then nothing is moved or scanned and the screen
            // closes without RESULT_OK.
            if (!this.failed) {
                // Moves the FFmpeg output to the .mp3 name and makes that the path stored in
                // AppData and scanned.
                AppData.moveFile(new File(TrimmingActivity.outputAacPath), new File(TrimmingActivity.outputMp3Path));
                AppData.outputPath = TrimmingActivity.outputMp3Path;
                MediaScannerConnection.scanFile(this.activity, new String[]{AppData.outputPath}, null, new ScanCompletedListener(this));
                this.activity.setResult(RESULT_OK);
            }
            // Runs on both success and failure, so the screen always closes once the command ends.
            this.activity.finish();
        }
    }

    /**
     * Makes the banner's layout visible once the banner loads and hides it if the load fails.
     */
    static class ProcessBannerListener extends BannerListener {
        final TrimResponseHandler handler;
        final RelativeLayout adLayout;

        ProcessBannerListener(TrimResponseHandler handler, RelativeLayout layout) {
            this.handler = handler;
            this.adLayout = layout;
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            // Shows the layout only after a banner has actually loaded.
            this.adLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            // A failed banner takes up no space.
            this.adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the result of the media scan started in onFinish; onScanCompleted takes no action.
     */
    static class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        final TrimResponseHandler handler;

        ScanCompletedListener(TrimResponseHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }
}
