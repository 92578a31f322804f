/*
 * Helpers for okio byte strings: a(byte[], int) maps a code-point index to a UTF-16 char index
 * through a UTF-8 scan, a(ByteString, Buffer, int, int) copies a byte range into a Buffer, and a()
 * returns the shared lowercase hex digit chars. The scan walks the array once, using a fast inner
 * loop for runs of ASCII and separate branches for 2-, 3- and 4-byte sequences, and keeps
 * code-point and char counts in step.
 */
package d.d0;

import kotlin.jvm.internal.Intrinsics;

import okio.Buffer;
import okio.ByteString;

public final class b_2 {
    private static final char[] HEX_DIGIT_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Public entry point for codePointIndexToCharIndex. Here limit counts code points, not bytes.
     */
    public static final int a(byte[] bytes, int limit) {
        return codePointIndexToCharIndex(bytes, limit);
    }

    /**
     * Copies byteCount bytes, starting at offset, from the ByteString's byte array into buffer.
     */
    public static final void a(ByteString $this$commonWrite, Buffer buffer, int offset, int byteCount) {
        Intrinsics.checkParameterIsNotNull($this$commonWrite, "$this$commonWrite");
        Intrinsics.checkParameterIsNotNull(buffer, "buffer");
        buffer.write($this$commonWrite.toByteArray(), offset, byteCount);
    }

    public static final char[] a() {
        return HEX_DIGIT_CHARS;
    }

    /**
     * Decodes bytes as UTF-8 and returns how many UTF-16 chars the first limit code points take.
     * Once limit code points have been counted, it returns the count so far, even if the bytes
     * that follow are invalid. Before that point, it returns -1 for malformed or truncated UTF-8,
     * overlong, surrogate or out-of-range code points, U+FFFD, or any control char other than \n
     * and \r. If the array ends first, the full count is returned, and an empty array gives 0.
     */
    private static final int codePointIndexToCharIndex(byte[] bytes, int limit) {
        int size = bytes.length;
        int pos = 0;
        int utf16Count = 0;
        int codePoints = 0;
        // Example: "aé" is 61 C3 A9. With limit 1, the ASCII run counts one code point and one
        // char, then the C3 lead byte finds codePoints == limit and 1 is returned. With limit 5,
        // the loop ends and 2 is returned.
        while (pos < size) {
            int controlFlag;
            byte b0 = bytes[pos];
            boolean isControl = true;
            // A non-negative byte has its top bit clear, so it is a single ASCII code point.
            if (b0 >= 0) {
                int c0 = b0;
                int nextCodePoints = codePoints + 1;
                // The limit check comes before validation, so a bad char at the limit position
                // does not cause -1.
                if (codePoints == limit) {
                    return utf16Count;
                }
                // \n and \r are exempt; any other value from 0 to 31 or from 127 to 159 fails.
                if (c0 == 10 || c0 == 13) {
                    controlFlag = 0;
                } else {
                    controlFlag = ((c0 >= 0 && 31 >= c0) || (127 <= c0 && 159 >= c0)) ? 1 : 0;
                }
                if (controlFlag != 0 || c0 == 65533) {
                    return -1;
                }
                pos++;
                // An ASCII code point always adds exactly one char; the 65536 test is the same one
                // the multi-byte paths use.
                int runUtf16Count = utf16Count + (c0 < 65536 ? 1 : 2);
                int runCodePoints = nextCodePoints;
                // Fast path over a run of ASCII bytes
                while (true) {
                    // Stops at the end of the array or at the first byte with its top bit set,
                    // handing control back to the outer loop.
                    if (pos >= size || bytes[pos] < 0) {
                        break;
                    }
                    int nextPos = pos + 1;
                    int c = bytes[pos];
                    if (runCodePoints == limit) {
                        return runUtf16Count;
                    }
                    runCodePoints++;
                    if (c == 10 || c == 13) {
                        controlFlag = 0;
                    } else {
                        controlFlag = ((c >= 0 && 31 >= c) || (127 <= c && 159 >= c)) ? 1 : 0;
                    }
                    if (controlFlag != 0 || c == 65533) {
                        return -1;
                    }
                    runUtf16Count += c < 65536 ? 1 : 2;
                    pos = nextPos;
                }
                codePoints = runCodePoints;
                utf16Count = runUtf16Count;
            } else {
                // Arithmetic shifts of a negative byte classify it: >>5 == -2 means lead bits 110
                // (2-byte), >>4 == -2 means 1110 (3-byte), >>3 == -2 means 11110 (4-byte). Any
                // other negative byte is a stray continuation byte or an invalid lead.
                if ((b0 >> 5) != -2) {
                    if ((b0 >> 4) != -2) {
                        if ((b0 >> 3) != -2) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        } else if (size <= pos + 3) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        } else {
                            // b1 is the lead byte; b2, b3 and b4 must each be continuation bytes
                            // whose top two bits are 10.
                            int b1 = bytes[pos];
                            int b2 = bytes[pos + 1];
                            if ((b2 & 192) != 128) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            }
                            int b3 = bytes[pos + 2];
                            if ((b3 & 192) != 128) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            }
                            int b4 = bytes[pos + 3];
                            if ((b4 & 192) != 128) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            }
                            // Combines the four bytes by XOR with shifts and a fixed constant; the
                            // result is range-checked next.
                            int codePoint = ((((b4 ^ 3678080) ^ (b3 << 6)) ^ (b2 << 12)) ^ (b1 << 18));
                            // Rejects values above U+10FFFF, surrogates, and overlong forms that
                            // would fit below 65536.
                            if (codePoint > 1114111) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            } else if (55296 <= codePoint && 57343 >= codePoint) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            } else if (codePoint < 65536) {
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                return -1;
                            } else {
                                int nextCodePoints = codePoints + 1;
                                if (codePoints == limit) {
                                    return utf16Count;
                                }
                                if (codePoint == 10 || codePoint == 13) {
                                    controlFlag = 0;
                                } else {
                                    controlFlag = ((codePoint >= 0 && 31 >= codePoint) || (127 <= codePoint && 159 >= codePoint)) ? 1 : 0;
                                }
                                if (controlFlag != 0 || codePoint == 65533) {
                                    return -1;
                                }
                                pos += 4;
                                // A valid 4-byte code point is at least 65536, so it takes a
                                // surrogate pair and adds two chars.
                                utf16Count += codePoint < 65536 ? 1 : 2;
                                codePoints = nextCodePoints;
                            }
                        }
                    } else if (size <= pos + 2) {
                        if (codePoints == limit) {
                            return utf16Count;
                        }
                        return -1;
                    } else {
                        int b1 = bytes[pos];
                        int b2 = bytes[pos + 1];
                        if ((b2 & 192) != 128) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        }
                        int b3 = bytes[pos + 2];
                        if ((b3 & 192) != 128) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        }
                        int codePoint = (((b3 ^ (-123008)) ^ (b2 << 6)) ^ (b1 << 12));
                        // Values below 2048 are overlong 3-byte forms; surrogates from 55296 to
                        // 57343 are refused as well.
                        if (codePoint < 2048) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        } else if (55296 <= codePoint && 57343 >= codePoint) {
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            return -1;
                        } else {
                            int nextCodePoints = codePoints + 1;
                            if (codePoints == limit) {
                                return utf16Count;
                            }
                            if (codePoint == 10 || codePoint == 13) {
                                controlFlag = 0;
                            } else {
                                controlFlag = ((codePoint >= 0 && 31 >= codePoint) || (127 <= codePoint && 159 >= codePoint)) ? 1 : 0;
                            }
                            if (controlFlag != 0 || codePoint == 65533) {
                                return -1;
                            }
                            pos += 3;
                            // Every 3-byte code point that reaches here is below 65536, so it adds
                            // one char.
                            utf16Count += codePoint < 65536 ? 1 : 2;
                            codePoints = nextCodePoints;
                        }
                    }
                } else if (size <= pos + 1) {
                    if (codePoints == limit) {
                        return utf16Count;
                    }
                    return -1;
                } else {
                    int b1 = bytes[pos];
                    int b2 = bytes[pos + 1];
                    if ((b2 & 192) != 128) {
                        if (codePoints == limit) {
                            return utf16Count;
                        }
                        return -1;
                    }
                    int codePoint = (b2 ^ 3968) ^ (b1 << 6);
                    // A 2-byte form that decodes below 128 is overlong and is refused.
                    if (codePoint < 128) {
                        if (codePoints == limit) {
                            return utf16Count;
                        }
                        return -1;
                    }
                    int nextCodePoints = codePoints + 1;
                    if (codePoints == limit) {
                        return utf16Count;
                    }
                    if (codePoint != 10 && codePoint != 13) {
                        if (codePoint < 0 || 31 < codePoint) {
                            // Since codePoint is at least 128 here, only the range from 127 to 159
                            // can still mark it as a control char.
                            if (127 > codePoint || 159 < codePoint) {
                                isControl = false;
                            }
                        }
                        if (!isControl && codePoint != 65533) {
                            pos += 2;
                            utf16Count += codePoint < 65536 ? 1 : 2;
                            codePoints = nextCodePoints;
                        } else {
                            return -1;
                        }
                    } else {
                        return -1;
                    }
                }
            }
        }
        // Reached when every byte was consumed before limit was hit, which also covers a negative
        // limit or one larger than the code-point count.
        return utf16Count;
    }
}
