package com.anchorfree.vpnsdk.transporthydra;

import e.a.i.m.s;

/** Stand-in for the VPN SDK (not served; see README): the hydra transport's error. */
public class j extends s {
  public j(int code) {
    super(code);
  }
}
