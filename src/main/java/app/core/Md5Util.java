/*
 * Computes MD5 digests of strings, returned either as 32 lowercase hex characters or as the raw
 * digest bytes wrapped in a String.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String str) {
        return md5(str, false);
    }

    public static String md5(String s, boolean raw) {
        // Null and "" come back unchanged; any digest failure, including the IllegalStateException
        // below, gives "".
        if (s == null || "".equals(s)) {
            return s;
        }
        byte[] md5Bytes;
        try {
            md5Bytes = digestMd5(s);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        if (raw) {
            return new String(md5Bytes);
        }
        StringBuilder md5Str = new StringBuilder();
        // Each byte gives two characters, high nibble first, offset from 48 ('0') or 97 ('a').
        // Example: byte 0xAF is -81 as an int; the mask removes the sign extension, giving 10 →
        // 'a' and 15 → 'f', so "af".
        for (int i = 0; i < md5Bytes.length; i++) {
            char tmp0 = (char) (md5Bytes[i] >>> 4 & 0x0f);
            if (tmp0 >= 10) {
                tmp0 = (char) (97 + tmp0 - 10);
            } else {
                tmp0 = (char) (48 + tmp0);
            }
            md5Str.append(tmp0);
            char tmp1 = (char) (md5Bytes[i] & 0x0f);
            if (tmp1 >= 10) {
                tmp1 = (char) (97 + tmp1 - 10);
            } else {
                tmp1 = (char) (48 + tmp1);
            }
            md5Str.append(tmp1);
        }

        return md5Str.toString();
    }

    public static byte[] digestMd5(String s) throws CloneNotSupportedException {
        if (s == null || "".equals(s)) {
            return new byte[0];
        }
        MessageDigest md5Digest;
        try {
            md5Digest = (MessageDigest) MessageDigest.getInstance("MD5").clone();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("System doesn't support MD5 algorithm.");
        }

        synchronized (md5Digest) {
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // under other defaults.
            md5Digest.update(s.getBytes());
            return md5Digest.digest();
        }
    }
}
