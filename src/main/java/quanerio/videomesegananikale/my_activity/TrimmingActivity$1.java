package quanerio.videomesegananikale.my_activity;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.io.File;

import quanerio.videomesegananikale.R;
import quanerio.videomesegananikale.pd.CircleProgressView;

import unnamed.AppData;
import unnamed.BannerRequest;
import unnamed.BannerSize;
import unnamed.BannerView;

 /**
  * Drives the progress dialog during the ffmpeg run and publishes the result when it ends.
  */
 class TrimmingActivity$1 extends ExecuteBinaryResponseHandler {
    final TrimmingActivity this$0;
    private boolean failed;

    TrimmingActivity$1(TrimmingActivity activity) {
       this.this$0 = activity;
    }

    // Reads the value before "bitrate" in a "frame" progress line
    @Override
    public void onProgress(String line) {
       // Only lines that start with "frame" carry progress; other output is skipped.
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

          // The seconds times 100 over the trim length give the percent; for example, 7 of 10
          // shows 70%. A zero result is not shown.
          if (Integer.parseInt(progressValue) * 100 / TrimmingActivity.getTrimLength(this.this$0) != 0L) {
             this.this$0.progressText.setText(Integer.parseInt(progressValue) * 100 / TrimmingActivity.getTrimLength(this.this$0) + "%");
             this.this$0.progressView.setValue((float)(Integer.parseInt(progressValue) * 100) / (float)TrimmingActivity.getTrimLength(this.this$0));
          }
       }

    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onStart() {
       // The dialog fills the whole screen and cannot be cancelled, so the user waits for
       // onFinish.
       this.this$0.processDialog = new Dialog(this.this$0);
       this.this$0.processDialog.setContentView(R.layout.dialog_process);
       this.this$0.processDialog.setCancelable(false);
       this.this$0.processDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
       DisplayMetrics metrics = new DisplayMetrics();
       this.this$0.getWindowManager().getDefaultDisplay().getMetrics(metrics);
       int height = metrics.heightPixels;
       int width = metrics.widthPixels;
       this.this$0.processDialog.getWindow().setLayout(width, height);
       this.this$0.progressText = (TextView)this.this$0.processDialog.findViewById(R.id.txtprogress);
       this.this$0.progressView = (CircleProgressView)this.this$0.processDialog.findViewById(R.id.circleView);
       // The circle runs from 0 to 100, matching the percentage computed in onProgress.
       this.this$0.progressView.setMaxValue(100.0F);
       if (AppData.bannerAdUnitId != null && !AppData.bannerAdUnitId.equals("")) {
          BannerView adView = new BannerView(this.this$0);
          adView.setAdSize(BannerSize.BANNER);
          adView.setAdUnitId(AppData.bannerAdUnitId);
          RelativeLayout adLayout = (RelativeLayout)this.this$0.processDialog.findViewById(R.id.loutadMobView);
          adLayout.addView(adView);
          BannerRequest adRequest = (new BannerRequest.Builder()).build();
          adView.loadAd(adRequest);
          // The banner stays in its layout until its listener sets visible or gone.
          adView.setAdListener(new TrimmingActivity$1$1(this, adLayout));
       }

       this.this$0.processDialog.show();
    }

    @Override
    public void onFailure(String message) {
       this.failed = true;
       Toast.makeText(this.this$0, "Try another video..", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
       this.this$0.processDialog.dismiss();
       // onFinish also runs after a failure; then nothing is moved or scanned and the screen
       // closes without RESULT_OK (-1).
       if (!this.failed) {
          AppData.moveFile(new File(TrimmingActivity.outputAacPath), new File(TrimmingActivity.outputMp3Path));
          AppData.outputPath = TrimmingActivity.outputMp3Path;
          MediaScannerConnection.scanFile(this.this$0, new String[]{AppData.outputPath}, (String[])null, new TrimmingActivity$1$2(this));
          this.this$0.setResult(-1);
       }
       this.this$0.finish();
    }
 }
