/*
 * Stand-in for the native ad network's SDK: the base of its native ads.
 */
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {

    public enum MediaCacheFlag {
        ALL
    }
}
