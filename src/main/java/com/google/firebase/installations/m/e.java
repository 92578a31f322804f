/*
 * Abstract value type exposing a status enum through a(), a String through b() and a long through
 * c(). d() creates the concrete builder, calls its a(long) with 0 and returns it as an a_2.
 */
package com.google.firebase.installations.m;

public abstract class e {

  public abstract b_2 a();

  public abstract String b();

  public abstract long c();

  public enum b_2 {
    OK,

    BAD_CONFIG,

    AUTH_ERROR
  }

  public static a_2 d() {
    com.google.firebase.installations.m.b_2.b_3 builder =
        new com.google.firebase.installations.m.b_2.b_3();
    builder.a(0L);
    return builder;
  }

  public abstract static class a_2 {

    public abstract a_2 a(long value);

    public abstract a_2 a(b_2 status);

    public abstract a_2 a(String text);

    public abstract e a();
  }
}
