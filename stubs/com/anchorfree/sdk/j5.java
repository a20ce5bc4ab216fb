package com.anchorfree.sdk;

/** Stand-in for the VPN SDK (not served; see README): the current VPN session. */
public class j5 {
  private final String country;

  j5(String country) {
    this.country = country;
  }

  /** The session's country code. */
  public String c() {
    return country;
  }
}
