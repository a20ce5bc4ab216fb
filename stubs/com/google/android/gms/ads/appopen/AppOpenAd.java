package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): a blank app-open ad. */
public class AppOpenAd {
  /** Each load is filled, told on the main looper. */
  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      final AppOpenAdLoadCallback callback) {
    // Every load succeeds, and the ad unit, request and orientation are ignored; a real load can
    // fail.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.c(new AppOpenAd());
      }
    });
  }

  /** Tells shown at once, then dismissed on the main looper. */
  public void show(Activity activity, final FullScreenContentCallback callback) {
    callback.c();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.a();
      }
    });
  }

  public abstract static class AppOpenAdLoadCallback {
    /** An ad was loaded. */
    public void c(AppOpenAd ad) {
    }

    /** The load failed. */
    public void b(LoadAdError error) {
    }
  }
}
