package e.a.i.m;

/** Stand-in for the VPN SDK (not served; see README): the VPN permission was revoked. */
public class r extends o {
}
