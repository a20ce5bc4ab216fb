package com.anchorfree.partner.api.i;

/** Stand-in for the VPN SDK (not served; see README): the user that a login answers. */
public class f_2 {
}
