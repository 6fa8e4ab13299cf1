package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Static helpers to encode a String into UTF-8 bytes in a caller's buffer and to check whether a
 * byte range is well-formed UTF-8.
 */
public abstract class Utf8Utils {

    public static final int BASE_OFFSET;

    static {
        BASE_OFFSET = 0;
        // Reading the field makes sure BuildConstants is initialized first.
        int value = BuildConstants.VALUE;
    }

    /**
     * Writes input as UTF-8 into bytes[offset, offset + length) and returns the index just past
     * the last byte written. Throws ArrayIndexOutOfBoundsException when the range is too small.
     */
    public static int encodeUtf8(String input, byte[] bytes, int offset, int length) {
        int utf16Length = input.length();
        int j = offset;
        int i = 0;
        int limit = offset + length;

        // ASCII fast path: one byte per char until the first char at or above 0x80 or the end of
        // the range.
        while (i < utf16Length && i + j < limit) {
            char c = input.charAt(i);
            if (c >= 0x80) {
                break;
            }
            bytes[i + j] = (byte) c;
            i++;
        }

        // Pure ASCII that fit: j still equals offset here, so this is offset plus the char count.
        if (i == utf16Length) {
            return j + utf16Length;
        }

        j += i;
        while (i < utf16Length) {
            char c = input.charAt(i);
            if (c < 0x80 && j < limit) {
                bytes[j] = (byte) c;
                j++;
            } else if (c < 0x800 && j <= limit - 2) {
                // The cast keeps only the low 8 bits, so 0x3C0 acts as the lead marker 0xC0. For
                // example, 'é' (0xE9) becomes 0xC3 0xA9.
                bytes[j] = (byte) (0x3C0 | (c >>> 6));
                bytes[j + 1] = (byte) (0x80 | (c & 0x3F));
                j += 2;
            } else if ((c < 0xD800 || c > 0xDFFF) && j <= limit - 3) {
                // As above, 0x1E0 truncates to 0xE0, the three-byte lead marker.
                bytes[j] = (byte) (0x1E0 | (c >>> 12));
                bytes[j + 1] = (byte) (0x80 | ((c >>> 6) & 0x3F));
                bytes[j + 2] = (byte) (0x80 | (c & 0x3F));
                j += 3;
            } else if (j <= limit - 4) {
                char nextChar;
                // Consumes the low surrogate by advancing i, so the i++ at the loop end skips past
                // the pair.
                if (c >= 0xD800 && c <= 0xDFFF && ++i != input.length() && Character.isSurrogatePair(c, nextChar = input.charAt(i))) {
                    int codePoint = Character.toCodePoint(c, nextChar);
                    bytes[j] = (byte) (0xF0 | (codePoint >>> 18));
                    bytes[j + 1] = (byte) (0x80 | ((codePoint >>> 12) & 0x3F));
                    bytes[j + 2] = (byte) (0x80 | ((codePoint >>> 6) & 0x3F));
                    bytes[j + 3] = (byte) (0x80 | (codePoint & 0x3F));
                    j += 4;
                } else {
                    // Unpaired surrogate: encode the whole string with the platform encoder instead.
                    byte[] encoded = input.getBytes(StandardCharsets.UTF_8);
                    if (encoded.length - offset > length) {
                        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                    }
                    System.arraycopy(encoded, 0, bytes, offset, encoded.length);
                    return offset + encoded.length;
                }
            } else {
                // Out of room. An unpaired surrogate still takes the whole-string path; anything
                // else fails with the exception below.
                if (c >= 0xD800 && c <= 0xDFFF && (++i == input.length() || !Character.isSurrogatePair(c, input.charAt(i)))) {
                    // Unpaired surrogate: encode the whole string with the platform encoder instead.
                    byte[] encoded = input.getBytes(StandardCharsets.UTF_8);
                    if (encoded.length - offset > length) {
                        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                    }
                    System.arraycopy(encoded, 0, bytes, offset, encoded.length);
                    return offset + encoded.length;
                }
                throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
            }
            i++;
        }
        return j;
    }

    /**
     * Checks data[startIndex, endIndex) for well-formed UTF-8. Bytes are signed, so -62 is 0xC2,
     * -65 is 0xBF (the highest continuation byte), -32 is 0xE0 and -16 is 0xF0.
     */
    public static boolean isValidUtf8(int startIndex, byte[] data, int endIndex) {
        int n = startIndex;
        // Skips the leading ASCII run, since non-negative bytes are single-byte characters.
        while (n < endIndex && data[n] >= 0) {
            n++;
        }

        if (n >= endIndex) {
            return true;
        }

        int i = n;
        while (i < endIndex) {
            int j = i + 1;
            byte firstByte = data[i];

            if (firstByte < 0) {
                if (firstByte < -32) {
                    if (j >= endIndex) return false;
                    // Rejects 0xC0 and 0xC1 as overlong lead bytes, and any second byte that is
                    // not a continuation byte.
                    if (firstByte < -62 || data[j] > -65) return false;
                    i = j + 1;
                } else if (firstByte < -16) {
                    if (j >= endIndex - 1) return false;
                    int k = j + 1;
                    byte secondByte = data[j];
                    if (secondByte > -65) return false;
                    // After 0xE0 the second byte must be at least 0xA0 (-96), which rules out
                    // overlong forms. After 0xED it must be below 0xA0, which rules out
                    // surrogates.
                    if (firstByte == -32 && secondByte < -96) return false;
                    if (firstByte == -19 && secondByte >= -96) return false;
                    i = k + 1;
                    if (data[k] > -65) return false;
                } else {
                    if (j >= endIndex - 2) return false;
                    int k = j + 1;
                    byte secondByte = data[j];
                    if (secondByte > -65) return false;
                    // Is nonzero for overlong four-byte forms (0xF0 followed by a byte below
                    // 0x90), for code points above U+10FFFF, and for leads 0xF5 and up.
                    if (((secondByte + 112) + (firstByte << 28)) >> 30 != 0) return false;
                    int m = k + 1;
                    if (data[k] > -65) return false;
                    i = m + 1;
                    if (data[m] > -65) return false;
                }
                continue;
            }
            i = j;
        }
        return true;
    }
}
