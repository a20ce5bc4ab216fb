package com.anchorfree.partner.api;

/** Stand-in for the VPN SDK (not served; see README): the backend address and carrier id that a client is made for. */
public class ClientInfo {
  public final String baseUrl;
  public final String carrierId;

  ClientInfo(String baseUrl, String carrierId) {
    this.baseUrl = baseUrl;
    this.carrierId = carrierId;
  }

  public static b newBuilder() {
    return new b();
  }

  public static class b {
    private String baseUrl;
    private String carrierId;

    public void c(String baseUrl) {
      this.baseUrl = baseUrl;
    }

    public void e(String carrierId) {
      this.carrierId = carrierId;
    }

    public ClientInfo d() {
      return new ClientInfo(baseUrl, carrierId);
    }
  }
}
