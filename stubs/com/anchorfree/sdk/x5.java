package com.anchorfree.sdk;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.sdk.exceptions.PartnerApiException;
import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.j.c_2;
import e.a.i.m.i;

/**
 * Stand-in for the VPN SDK's tunnel (a device, not rebuilt; see README): it walks the states that a
 * tunnel reports and, while connected, counts the device's traffic from TrafficStats every second.
 */
public class x5 {
  private static final long CONNECT_MS = 500;
  private static final long TRAFFIC_MS = 1000;

  private final q5 client;
  private final Handler handler = new Handler(Looper.getMainLooper());
  p2 state = p2.IDLE;
  j5 session;
  /** Bytes received and sent in all sessions. */
  long counted;
  private long countedBefore;
  private long receivedAtConnect;
  private long sentAtConnect;

  private final Runnable traffic = new Runnable() {
    @Override
    public void run() {
      long received = TrafficStats.getTotalRxBytes() - receivedAtConnect;
      long sent = TrafficStats.getTotalTxBytes() - sentAtConnect;
      counted = countedBefore + received + sent;
      p5.traffic(received, sent);
      handler.postDelayed(this, TRAFFIC_MS);
    }
  };

  x5(q5 client) {
    this.client = client;
  }

  /** Starts a session: connecting at once, connected a moment later. */
  public void a(SessionConfig config, final c_2 callback) {
    if (!client.b().loggedIn) {
      callback.a(new PartnerApiException("NOT_AUTHORIZED"));
      return;
    }
    if (!p5.online()) {
      callback.a(new i());
      return;
    }
    handler.removeCallbacks(traffic);
    session = new j5(config.country.isEmpty() ? Backend.COUNTRIES[0] : config.country);
    setState(p2.CONNECTING_VPN);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        countedBefore = counted;
        receivedAtConnect = TrafficStats.getTotalRxBytes();
        sentAtConnect = TrafficStats.getTotalTxBytes();
        setState(p2.CONNECTED);
        handler.postDelayed(traffic, TRAFFIC_MS);
        callback.b();
      }
    }, CONNECT_MS);
  }

  /** Stops the session. */
  public void b(String reason, c_2 callback) {
    handler.removeCallbacksAndMessages(null);
    session = null;
    setState(p2.IDLE);
    callback.b();
  }

  private void setState(p2 state) {
    this.state = state;
    p5.stateChanged(state);
  }
}
