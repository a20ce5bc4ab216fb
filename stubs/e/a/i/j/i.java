package e.a.i.j;

import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.m.o;

/** Stand-in for the VPN SDK (not served; see README): hears the VPN's state. */
public interface i {
  void vpnStateChanged(p2 state);

  void vpnError(o error);
}
