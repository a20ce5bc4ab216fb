package com.anchorfree.sdk;

/** Stand-in for the VPN SDK (not served; see README): the hydra transport. */
public class j4 {
  public static o5 a() {
    return new o5("hydra");
  }
}
