package com.google.android.gms.ads.reward;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): hears a rewarded video ad. */
public interface RewardedVideoAdListener {
  /** Loaded. */
  void T0();

  /** Opened. */
  void G();

  /** Started playing. */
  void I();

  /** Closed. */
  void I0();

  /** Completed. */
  void M0();

  /** Left the application. */
  void O0();

  void onRewarded(RewardItem item);

  void onRewardedVideoAdFailedToLoad(int errorCode);
}
