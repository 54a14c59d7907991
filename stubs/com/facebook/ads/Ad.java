/*
 * Stand-in for the native ad network's SDK: an ad. There is no ad server here.
 */
package com.facebook.ads;

public interface Ad {
}
