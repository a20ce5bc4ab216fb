package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): a blank rewarded video ad. */
public class RewardedVideoAd {
  private RewardedVideoAdListener listener;
  private boolean loaded;

  public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
    this.listener = listener;
  }

  /** Each load is filled, told on the main looper to the listener set by then, if any. */
  public void loadAd(String adUnitId, AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.T0();
        }
      }
    });
  }

  /** Whether an ad is loaded. */
  public boolean w() {
    return loaded;
  }

  /** Shows the ad: opened, the reward, then closed. */
  public void z() {
    // Fires opened, rewarded and closed at once; a real ad first plays.
    loaded = false;
    listener.G();
    listener.onRewarded(new RewardItem() {
    });
    listener.I0();
  }
}
