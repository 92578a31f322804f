/*
 * Helpers over an okio Buffer: a(Buffer, long) reads one text line that ends at a known newline
 * index and drops its terminator, while a() returns the shared lowercase hex digit bytes.
 */
package d.d0;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;

public final class a_2 {

    private static final byte[] HEX_DIGIT_BYTES = io.Utf8Strings.asUtf8ToByteArray("0123456789abcdef");

    public static final String a(Buffer readUtf8Line, long newline) throws java.io.EOFException {
        Intrinsics.checkParameterIsNotNull(readUtf8Line, "$this$readUtf8Line");
        long skipCount = 1;
        String result;
        // Example: for "ab\r\n" with newline 3, byte 2 is 13, so "ab" is read and 2 bytes are
        // skipped; for "ab\n" with newline 2, "ab" is read and 1 byte is skipped.
        if (newline > 0) {
            long index = newline - 1;
            if (readUtf8Line.getByte(index) == (byte) 13) {
                result = readUtf8Line.readUtf8(index);
                skipCount = 2;
            } else {
                result = readUtf8Line.readUtf8(newline);
            }
        } else {
            // When newline is 0 the line is empty, so an empty string is read and only the newline
            // byte is skipped.
            result = readUtf8Line.readUtf8(newline);
        }
        readUtf8Line.skip(skipCount);
        return result;
    }

    public static final byte[] a() {
        return HEX_DIGIT_BYTES;
    }
}
