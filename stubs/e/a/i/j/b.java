package e.a.i.j;

import e.a.i.m.o;

/** Stand-in for the VPN SDK (not served; see README): a result callback. */
public interface b<T> {
  void a(o error);

  void b(T result);
}
