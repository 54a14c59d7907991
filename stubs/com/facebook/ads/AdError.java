/*
 * Stand-in for the native ad network's SDK: the error a failed load reports.
 */
package com.facebook.ads;

public class AdError {
}
