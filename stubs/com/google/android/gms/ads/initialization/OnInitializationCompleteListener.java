package com.google.android.gms.ads.initialization;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): hears that the SDK started. */
public interface OnInitializationCompleteListener {
  void onInitializationComplete(InitializationStatus status);
}
