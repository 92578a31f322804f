package io;

public final class Utf8Strings {

    public static final String toUtf8String(byte[] data) {
        // Both directions use the same charset constant, kotlin.text.Charsets.UTF_8.
        return new String(data, kotlin.text.Charsets.UTF_8);
    }

    public static final byte[] asUtf8ToByteArray(String str) {
        byte[] bytes = str.getBytes(kotlin.text.Charsets.UTF_8);
        return bytes;
    }
}
