/*
 * Stand-in for the native ad network's SDK: the callbacks of a native ad, under the names the app
 * was built against.
 */
package com.facebook.ads;

public interface NativeAdListener {

    void $(Ad ad);

    void onError(Ad ad, AdError error);

    void ___8(Ad ad);

    void G(Ad ad);

    void a(Ad ad);
}
