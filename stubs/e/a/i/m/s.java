package e.a.i.m;

/** Stand-in for the VPN SDK (not served; see README): a transport error. */
public class s extends o {
  private final int code;

  public s(int code) {
    super("transport error " + code);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
