package com.anchorfree.partner.api.i;

/** Stand-in for the VPN SDK (not served; see README): a user's remaining traffic. */
public class e_2 {
  private final long remaining;

  public e_2(long remaining) {
    this.remaining = remaining;
  }

  /** Remaining bytes. */
  public long a() {
    return remaining;
  }
}
