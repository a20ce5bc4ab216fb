package e.a.i.m;

/** Stand-in for the VPN SDK (not served; see README): its error type; every callback error is an o. */
public class o extends Exception {
  public o() {
  }

  public o(String message) {
    super(message);
  }
}
