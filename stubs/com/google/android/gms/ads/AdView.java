package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): a banner; a load fills it with a blank grey ad on the main looper. */
public class AdView extends View {
  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The request is ignored; the real AdView fetches an ad.
   */
  public void loadAd(AdRequest request) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        setBackgroundColor(Color.LTGRAY);
      }
    });
  }
}
