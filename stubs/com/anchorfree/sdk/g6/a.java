package com.anchorfree.sdk.g6;

import java.util.List;

/** Stand-in for the VPN SDK (not served; see README): a traffic rule for a list of domains. */
public class a {
  public final List<String> domains;

  a(List<String> domains) {
    this.domains = domains;
  }

  public static class c_2 {
    public static c_2 a() {
      return new c_2();
    }

    public a b(List<String> domains) {
      return new a(domains);
    }
  }
}
