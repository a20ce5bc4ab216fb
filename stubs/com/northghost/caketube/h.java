package com.northghost.caketube;

import com.anchorfree.sdk.o5;

/** Stand-in for the VPN SDK (not served; see README): the OpenVPN transports. */
public class h {
  public static o5 a() {
    return new o5("openvpn_tcp");
  }

  public static o5 b() {
    return new o5("openvpn_udp");
  }
}
