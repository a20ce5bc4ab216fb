package com.anchorfree.sdk.exceptions;

import e.a.i.m.o;

/** Stand-in for the VPN SDK (not served; see README): the backend refused a call. */
public class PartnerApiException extends o {
  private final String content;

  public PartnerApiException(String content) {
    super(content);
    this.content = content;
  }

  public String getContent() {
    return content;
  }
}
