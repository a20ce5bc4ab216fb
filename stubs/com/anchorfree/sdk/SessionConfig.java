package com.anchorfree.sdk;

import com.anchorfree.sdk.g6.a;

import java.util.List;

/** Stand-in for the VPN SDK (not served; see README): what a VPN session is started with. */
public class SessionConfig {
  final String reason;
  final List<String> fallbackOrder;
  final String transport;
  /** Country code; empty for any served country. */
  final String country;
  final a rule;

  SessionConfig(b builder) {
    reason = builder.reason;
    fallbackOrder = builder.fallbackOrder;
    transport = builder.transport;
    country = builder.country;
    rule = builder.rule;
  }

  public static class b {
    private String reason;
    private List<String> fallbackOrder;
    private String transport;
    private String country = "";
    private a rule;

    public void u(String reason) {
      this.reason = reason;
    }

    public void w(List<String> fallbackOrder) {
      this.fallbackOrder = fallbackOrder;
    }

    public void v(String transport) {
      this.transport = transport;
    }

    public void x(String country) {
      this.country = country;
    }

    public void o(a rule) {
      this.rule = rule;
    }

    public SessionConfig p() {
      return new SessionConfig(this);
    }
  }
}
