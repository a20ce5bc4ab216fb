package e.a.i.j;

/** Stand-in for the VPN SDK (not served; see README): hears the traffic of a connected VPN. */
public interface f_2 {
  void D(long received, long sent);
}
