/*
 * Stand-in for the native ad network's SDK: a native banner ad. There is no ad server, so a load
 * answers "no fill" through onError on the UI thread, and no ad text is ever loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(this, new AdError());
            }
        });
    }

    // Unbinds the ad from its views; here it also drops an answer still on its way.
    public void unregisterView() {
        listener = null;
    }

    // The call to action, whether there is one, the title and the social context of a loaded ad.
    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    /**
     * Does nothing in this stub, unlike the SDK, which binds the views for clicks and impressions.
     */
    public void registerViewForInteraction(View view, AdIconView icon, List<View> clickableViews) {
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
    }
}
