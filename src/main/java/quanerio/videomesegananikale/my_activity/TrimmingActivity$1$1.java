package quanerio.videomesegananikale.my_activity;

import android.widget.RelativeLayout;

import unnamed.BannerListener;

 /**
  * Shows the banner inside the progress dialog only once an ad has loaded, and hides it on
  * failure.
  */
 class TrimmingActivity$1$1 extends BannerListener {
    final TrimmingActivity$1 this$1;
    final RelativeLayout val$loutAdmob;

    TrimmingActivity$1$1(TrimmingActivity$1 handler, RelativeLayout layout) {
       this.this$1 = handler;
       this.val$loutAdmob = layout;
    }

    @Override
    public void onAdLoaded() {
       super.onAdLoaded();
       // 0 is View.VISIBLE.
       this.val$loutAdmob.setVisibility(0);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
       super.onAdFailedToLoad(errorCode);
       // 8 is View.GONE, so a failed banner takes up no space.
       this.val$loutAdmob.setVisibility(8);
    }
 }
