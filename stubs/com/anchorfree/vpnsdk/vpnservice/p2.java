package com.anchorfree.vpnsdk.vpnservice;

/** Stand-in for the VPN SDK (not served; see README): the VPN's state. */
public enum p2 {
  IDLE, CONNECTING_CREDENTIALS, CONNECTING_PERMISSIONS, CONNECTING_VPN, CONNECTED, PAUSED
}
