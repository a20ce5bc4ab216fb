/*
 * Ends a ServerNameListener lookup by giving its callback a.a(serverInfo.c()), or the service's
 * countryCode if a(o) is called instead.
 */
package best.japan.vpn.free.service;

import com.anchorfree.sdk.j5;

import e.a.i.j.b;
import e.a.i.k.a;
import e.a.i.m.o;

class ServerInfoCallback implements b<j5> {

  final ServerNameListener listener;

  ServerInfoCallback(ServerNameListener listener) {
    this.listener = listener;
  }

  @Override
  public void a(o e) {
    listener.callback.b(listener.service.countryCode);
  }

  @Override
  public void b(j5 serverInfo) {
    listener.callback.b(a.a(serverInfo.c()));
  }
}
