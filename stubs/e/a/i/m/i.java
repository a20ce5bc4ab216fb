package e.a.i.m;

/** Stand-in for the VPN SDK (not served; see README): the device has no active network. */
public class i extends o {
}
