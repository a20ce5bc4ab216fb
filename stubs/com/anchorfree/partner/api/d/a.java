package com.anchorfree.partner.api.d;

/** Stand-in for the VPN SDK (not served; see README): how a client logs in. */
public class a {
  /** Anonymous login. */
  public static a a() {
    return new a();
  }
}
