package e.a.i.j;

import e.a.i.m.o;

/** Stand-in for the VPN SDK (not served; see README): a completion callback. */
public interface c_2 {
  /** A callback that does nothing. */
  c_2 a_4 = new c_2() {
    @Override
    public void a(o error) {
    }

    @Override
    public void b() {
    }
  };

  void a(o error);

  void b();
}
