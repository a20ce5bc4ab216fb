package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): starts the SDK and makes rewarded ads. */
public class MobileAds {
  /**
   * Calls the listener before returning; the real SDK calls it later.
   */
  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    listener.onInitializationComplete(new InitializationStatus() {
    });
  }

  /** A new rewarded video ad. */
  public static RewardedVideoAd a(Context context) {
    return new RewardedVideoAd();
  }
}
