package com.google.android.gms.ads;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): an ad that failed. */
public class AdError {
}
