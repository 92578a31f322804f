package d.d0;

import c.j.c.i;

import d.e;

public final class a_2 {

    private static final byte[] a = d.b_2.a("0123456789abcdef");

    public static final String a(e readUtf8Line, long newline) {
        i.b(readUtf8Line, "$this$readUtf8Line");
        long skipCount = 1;
        String result;
        // Only a positive newline can have a byte before it. A 13 (CR) there is left out of the
        // result and skipped together with the newline.
        if (newline > 0) {
            long index = newline - 1;
            if (readUtf8Line.i(index) == (byte) 13) {
                result = readUtf8Line.d(index);
                skipCount = 2;
            } else {
                result = readUtf8Line.d(newline);
            }
        } else {
            result = readUtf8Line.d(newline);
        }
        readUtf8Line.skip(skipCount);
        return result;
    }

    public static final byte[] a() {
        return a;
    }
}
