package com.anchorfree.sdk;

/** Stand-in for the VPN SDK (not served; see README): a transport, by the name that SessionConfig uses. */
public class o5 {
  public final String name;

  public o5(String name) {
    this.name = name;
  }
}
