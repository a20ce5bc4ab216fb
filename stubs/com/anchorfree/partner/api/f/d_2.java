package com.anchorfree.partner.api.f;

/** Stand-in for the VPN SDK (not served; see README): a country that the backend serves. */
public class d_2 {
  private final String code;

  public d_2(String code) {
    this.code = code;
  }

  /** Two-letter country code. */
  public String a() {
    return code;
  }
}
