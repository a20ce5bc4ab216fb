package com.google.android.gms.ads;

/** Stand-in for the mobile ads SDK (an ad service, not rebuilt; see README): asks for an ad. */
public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
