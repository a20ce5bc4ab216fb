package com.anchorfree.sdk;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.vpnservice.p2;

import e.a.i.j.b;
import e.a.i.j.c_2;
import e.a.i.j.f_2;
import e.a.i.j.i;
import e.a.i.m.o;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the VPN SDK's entry point (not served; see README): makes the client, keeps the
 * transports, and tells the listeners of the VPN's state and traffic on the main looper.
 */
public final class p5 {
  private static final List<i> listeners = new ArrayList<>();
  private static q5 client;
  static List<o5> transports;
  static int logLevel;

  /** Makes the client that b() then returns. */
  public static q5 c(ClientInfo info, UnifiedSDKConfig config) {
    client = new q5(info);
    return client;
  }

  public static q5 b() {
    return client;
  }

  public static void l(List<o5> transports, c_2 callback) {
    p5.transports = transports;
    callback.b();
  }

  public static void j(int logLevel) {
    p5.logLevel = logLevel;
  }

  /** Adds a listener of the VPN's state and traffic. */
  public static <T extends f_2 & i> void a(T listener) {
    listeners.add(listener);
  }

  public static <T extends f_2 & i> void i(T listener) {
    listeners.remove(listener);
  }

  public static void g(b<p2> callback) {
    callback.b(client.a().state);
  }

  /** Answers the current session, or fails when the VPN is not connected. */
  public static void f(b<j5> callback) {
    if (client.a().state == p2.CONNECTED) {
      callback.b(client.a().session);
    } else {
      callback.a(new o("not connected"));
    }
  }

  static boolean online() {
    ConnectivityManager connectivity = (ConnectivityManager) ActivityThread.currentApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivity.getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  static void stateChanged(final p2 state) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        for (i listener : new ArrayList<>(listeners)) {
          listener.vpnStateChanged(state);
        }
      }
    });
  }

  static void traffic(long received, long sent) {
    for (i listener : new ArrayList<>(listeners)) {
      ((f_2) listener).D(received, sent);
    }
  }
}
