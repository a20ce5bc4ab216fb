package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;

/** Stand-in for the VPN SDK (not served; see README): a client, with its VPN and its backend. */
public class q5 {
  public final ClientInfo info;
  private final x5 vpn = new x5(this);
  private final Backend backend = new Backend(this);

  q5(ClientInfo info) {
    this.info = info;
  }

  public x5 a() {
    return vpn;
  }

  public Backend b() {
    return backend;
  }
}
