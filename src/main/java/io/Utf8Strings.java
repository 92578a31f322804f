package io;

public final class Utf8Strings {

    public static final String toUtf8String(byte[] data) {
        // Both directions use the same charset constant, c.n.d_2.a.
        return new String(data, c.n.d_2.a);
    }

    public static final byte[] asUtf8ToByteArray(String str) {
        byte[] bytes = str.getBytes(c.n.d_2.a);
        return bytes;
    }
}
