/*
 * Counts how many bytes a range of a Java string takes when encoded as UTF-8, without building the
 * byte array. The mask variant fills in default bounds before delegating to the three-argument
 * method.
 */
package io;

public final class Utf8Size {
    /**
     * Bit 1 of mask replaces beginIndex with 0 and bit 2 replaces endIndex with str.length(), so
     * mask 3 measures the whole string; marker is never read.
     */
    public static long utf8Size$default(String str, int beginIndex, int endIndex, int mask, Object marker) {
        if ((mask & 1) != 0) {
            beginIndex = 0;
        }
        if ((mask & 2) != 0) {
            endIndex = str.length();
        }
        return utf8Size(str, beginIndex, endIndex);
    }

    /**
     * Checks the bounds, then walks the chars, adding 1, 2, 3 or 4 bytes per code point. Example:
     * "aé€😀" gives a=1, é=2, €=3 and the surrogate pair for 😀=4, for 10 in all. An empty range
     * returns 0.
     */
    public static final long utf8Size(String str, int beginIndex, int endIndex) {
        if (beginIndex < 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("beginIndex < 0: ");
            sb.append(beginIndex);
            throw new IllegalArgumentException(sb.toString());
        } else if (endIndex < beginIndex) {
            StringBuilder sb = new StringBuilder();
            sb.append("endIndex < beginIndex: ");
            sb.append(endIndex);
            sb.append(" < ");
            sb.append(beginIndex);
            throw new IllegalArgumentException(sb.toString());
        } else if (endIndex <= str.length()) {
            long byteCount = 0;
            int index = beginIndex;
            while (index < endIndex) {
                char charAt = str.charAt(index);
                if (charAt < 128) {
                    byteCount++;
                    index++;
                } else {
                    if (charAt < 2048) {
                        byteCount += 2;
                        index++;
                    } else if (charAt < 55296 || charAt > 57343) {
                        byteCount += 3;
                        index++;
                    } else {
                        // Surrogate range: a valid pair counts 4 bytes, anything else 1 byte.
                        int nextIndex = index + 1;
                        // At the end of the range nextChar is 0, which is no low surrogate, so a
                        // high surrogate in last place counts 1 byte.
                        char nextChar = nextIndex < endIndex ? str.charAt(nextIndex) : 0;
                        // Only a high surrogate (up to 56319) followed by a low surrogate (56320
                        // to 57343) forms a pair; a lone low surrogate or an unpaired high one
                        // falls through and counts 1 byte.
                        if (charAt <= 56319) {
                            if (nextChar >= 56320 && nextChar <= 57343) {
                                byteCount += 4;
                                index += 2;
                                continue;
                            }
                        }
                        byteCount++;
                        index = nextIndex;
                    }
                }
            }
            return byteCount;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("endIndex > string.length: ");
            sb.append(endIndex);
            sb.append(" > ");
            sb.append(str.length());
            throw new IllegalArgumentException(sb.toString());
        }
    }
}
