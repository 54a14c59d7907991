package quanerio.videomesegananikale.my_activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completion of the media scan needs no further action; the screen has already closed by then.
 */
class TrimmingActivity$1$2 implements MediaScannerConnection.OnScanCompletedListener {
   final TrimmingActivity$1 this$1;

   TrimmingActivity$1$2(TrimmingActivity$1 handler) {
      this.this$1 = handler;
   }

   @Override
   public void onScanCompleted(String path, Uri uri) {
   }
}
