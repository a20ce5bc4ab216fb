package com.anchorfree.sdk;

/** Stand-in for the VPN SDK (not served; see README): builds a UnifiedSDKConfig. */
public class s5 {
  private boolean option;

  public void b(boolean option) {
    this.option = option;
  }

  public UnifiedSDKConfig a() {
    return new UnifiedSDKConfig(option);
  }
}
