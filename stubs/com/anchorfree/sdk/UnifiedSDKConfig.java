package com.anchorfree.sdk;

/** Stand-in for the VPN SDK (not served; see README): the SDK's options. */
public class UnifiedSDKConfig {
  final boolean option;

  UnifiedSDKConfig(boolean option) {
    this.option = option;
  }

  public static s5 newBuilder() {
    return new s5();
  }
}
