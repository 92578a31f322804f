/*
 * Immutable holder for a status, a token string and a long expiry, returned unchanged by a(), b()
 * and c(). The nested b_3 collects the values through three overloaded a(...) setters, picked by
 * argument type, and a() builds the holder. Any value left unset stays null, or 0 for the expiry.
 */
package com.google.firebase.installations.m;

/**
 * The value class behind e: a token result's status, token text and expiry.
 */
public final class b_2 extends e {
  private final e.b_2 status;
  private final String token;
  private final long expiry;

  private b_2(e.b_2 status, String token, long expiry) {
    this.status = status;
    this.token = token;
    this.expiry = expiry;
  }

  @Override
  public e.b_2 a() {
    return status;
  }

  @Override
  public String b() {
    return token;
  }

  @Override
  public long c() {
    return expiry;
  }

  public static final class b_3 extends e.a_2 {
    private e.b_2 status;
    private String token;
    private long expiry;

    @Override
    public e.a_2 a(long value) {
      this.expiry = value;
      return this;
    }

    @Override
    public e.a_2 a(e.b_2 status) {
      this.status = status;
      return this;
    }

    @Override
    public e.a_2 a(String text) {
      this.token = text;
      return this;
    }

    @Override
    public e a() {
      return new com.google.firebase.installations.m.b_2(status, token, expiry);
    }
  }
}
