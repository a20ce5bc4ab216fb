/*
 * Turns a p2 state into a server name for fetchServerName: only CONNECTED goes on to p5.f with a
 * ServerInfoCallback, any other state answers at once with the service's countryCode, and a(o) is
 * passed straight to the callback.
 */
package best.japan.vpn.free.service;

import com.anchorfree.sdk.p5;
import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.j.b;
import e.a.i.m.o;

class ServerNameListener implements b<p2> {

  final CheckServerSpeedService service;
  final b<String> callback;

  ServerNameListener(CheckServerSpeedService service, b<String> callback) {
    this.service = service;
    this.callback = callback;
  }

  @Override
  public void a(o e) {
    callback.a(e);
  }

  @Override
  public void b(p2 vpnState) {
    if (vpnState == p2.CONNECTED) {
      p5.f(new ServerInfoCallback(this));
    } else {
      callback.b(service.countryCode);
    }
  }
}
