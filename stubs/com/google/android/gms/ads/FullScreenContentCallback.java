package com.google.android.gms.ads;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): hears a full-screen ad. */
public abstract class FullScreenContentCallback {
  public void onAdFailedToShowFullScreenContent(AdError adError) {
  }

  /** The ad was dismissed. */
  public void a() {
  }

  /** The ad was shown. */
  public void c() {
  }
}
