package com.google.android.gms.ads.initialization;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): how the SDK started. */
public interface InitializationStatus {
}
