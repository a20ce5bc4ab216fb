package com.anchorfree.sdk;

import com.anchorfree.partner.api.d.a;
import com.anchorfree.partner.api.f.d_2;
import com.anchorfree.partner.api.i.e_2;
import com.anchorfree.partner.api.i.f_2;

import e.a.i.j.b;
import e.a.i.j.c_2;
import e.a.i.m.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the VPN SDK's backend (a sign-in service, not rebuilt; see README): logs its client
 * in and out, and answers the remaining traffic and the countries that the stand-in serves.
 */
public class Backend {
  /** Country codes served; the first is used when a session asks for none. */
  static final String[] COUNTRIES = {"jp", "us", "de"};
  /** Bytes that each user may send and receive. */
  static final long ALLOWANCE = 1L << 30;

  private final q5 client;
  boolean loggedIn;

  Backend(q5 client) {
    this.client = client;
  }

  /** Answers whether the client is logged in. */
  public void c(b<Boolean> callback) {
    callback.b(loggedIn);
  }

  /** Logs in; fails when the device has no active network. */
  public void e(a method, b<f_2> callback) {
    if (!p5.online()) {
      callback.a(new i());
      return;
    }
    loggedIn = true;
    callback.b(new f_2());
  }

  public void f(c_2 callback) {
    loggedIn = false;
    callback.b();
  }

  /** Answers the allowance less the traffic that the client's VPN counted. */
  public void g(b<e_2> callback) {
    callback.b(new e_2(ALLOWANCE - client.a().counted));
  }

  /** Answers the countries served. */
  public void d(b<List<d_2>> callback) {
    List<d_2> countries = new ArrayList<>();
    for (String code : COUNTRIES) {
      countries.add(new d_2(code));
    }
    callback.b(countries);
  }
}
