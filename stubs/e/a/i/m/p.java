package e.a.i.m;

/** Stand-in for the VPN SDK (not served; see README): the user refused the VPN permission. */
public class p extends o {
}
