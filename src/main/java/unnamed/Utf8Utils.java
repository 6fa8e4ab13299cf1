/*
 * UTF-8 helpers that work on raw byte arrays: encodeUtf8 writes a string into a caller-supplied
 * range, encodedLength predicts the byte count, and isValidUtf8 checks a range for well-formed
 * sequences. getBytesForPosition and its two combine helpers pack an unfinished trailing sequence
 * into an int state. Java bytes are signed, so every byte at 0x80 or above is negative, and the
 * checks rely on that. WRITER picks one of two ParcelWriter variants from platform flags when the
 * class initializes.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class Utf8Utils {

    /**
     * Always 0; the static block sets it.
     */
    public static final int BASE_OFFSET;

    static {
        BASE_OFFSET = 0;
        // Reading the field makes sure BuildConstants is initialized first.
        int value = BuildConstants.VALUE;
    }

    /**
     * Returns the index just past the last byte written, not a count: "abc" at offset 10 returns
     * 13.
     */
    public static int encodeUtf8(String input, byte[] bytes, int offset, int length) {
        int utf16Length = input.length();
        int j = offset;
        int i = 0;
        int limit = offset + length;

        // ASCII fast path: chars below 0x80 are copied directly until the first wider char or the
        // end of the range.
        while (i < utf16Length && i + j < limit) {
            char c = input.charAt(i);
            if (c >= 0x80) {
                break;
            }
            bytes[i + j] = (byte) c;
            i++;
        }

        // Only an all-ASCII string that fully fit finishes here.
        if (i == utf16Length) {
            return j + utf16Length;
        }

        // From here j is the next free byte and i the first char still to encode.
        j += i;
        while (i < utf16Length) {
            char c = input.charAt(i);
            if (c < 0x80 && j < limit) {
                bytes[j] = (byte) c;
                j++;
            } else if (c < 0x800 && j <= limit - 2) {
                // The byte cast keeps only the low eight bits, so 0x3C0 here and 0x1E0 below give
                // the standard two- and three-byte lead patterns; 'é' (0xE9) becomes 0xC3 0xA9.
                bytes[j] = (byte) (0x3C0 | (c >>> 6));
                bytes[j + 1] = (byte) (0x80 | (c & 0x3F));
                j += 2;
            } else if ((c < 0xD800 || c > 0xDFFF) && j <= limit - 3) {
                bytes[j] = (byte) (0x1E0 | (c >>> 12));
                bytes[j + 1] = (byte) (0x80 | ((c >>> 6) & 0x3F));
                bytes[j + 2] = (byte) (0x80 | (c & 0x3F));
                j += 3;
            } else if (j <= limit - 4) {
                char nextChar;
                // The pre-increment moves i onto the low surrogate, and the i++ at the end of the
                // loop then steps past it.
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
                    // The fallback checks only the total length against length, then writes from
                    // offset over any bytes already placed.
                    if (encoded.length > length) {
                        throw new ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string");
                    }
                    System.arraycopy(encoded, 0, bytes, offset, encoded.length);
                    return offset + encoded.length;
                }
            } else {
                // With no room left, an unpaired surrogate still takes the fallback path; anything
                // else throws for lack of space.
                if (c >= 0xD800 && c <= 0xDFFF && (++i == input.length() || !Character.isSurrogatePair(c, input.charAt(i)))) {
                    // Unpaired surrogate: encode the whole string with the platform encoder instead.
                    byte[] encoded = input.getBytes(StandardCharsets.UTF_8);
                    if (encoded.length > length) {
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
     * Arguments are start index, array, then exclusive end index; leading non-negative ASCII bytes
     * are skipped in a quick loop first.
     */
    public static boolean isValidUtf8(int startIndex, byte[] data, int endIndex) {
        int n = startIndex;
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
                // Lead bytes below -32 open two-byte sequences; leads below -62 are overlong, and
                // every continuation byte must be at most -65, the signed form of 0xBF.
                if (firstByte < -32) {
                    if (j >= endIndex) return false;
                    if (firstByte < -62 || data[j] > -65) return false;
                    i = j + 1;
                } else if (firstByte < -16) {
                    if (j >= endIndex - 1) return false;
                    int k = j + 1;
                    byte secondByte = data[j];
                    if (secondByte > -65) return false;
                    // These reject an overlong three-byte form after lead -32 and an encoded
                    // surrogate after lead -19.
                    if (firstByte == -32 && secondByte < -96) return false;
                    if (firstByte == -19 && secondByte >= -96) return false;
                    i = k + 1;
                    if (data[k] > -65) return false;
                } else {
                    if (j >= endIndex - 2) return false;
                    int k = j + 1;
                    byte secondByte = data[j];
                    if (secondByte > -65) return false;
                    // One shift test on the lead and second byte rejects four-byte forms that are
                    // overlong or past the largest code point.
                    if (((secondByte + 112) + (firstByte << 28)) >> 30 != 0) return false;
                    int m = k + 1;
                    if (data[k] > -65) return false;
                    i = m + 1;
                    if (data[m] > -65) return false;
                }
                continue;
            }
            // A non-negative byte is ASCII and advances by one.
            i = j;
        }
        return true;
    }

    /**
     * Uses ParcelWriter(1) only when both platform flags are on and UnsafeAccess reports
     * unavailable, otherwise ParcelWriter(0); it is built after the static block, in declaration
     * order.
     */
    public static final ParcelWriter WRITER =
            (PlatformFlags.fastPathEnabled && PlatformFlags.unsafeEnabled && !UnsafeAccess.isAvailable())
                    ? new ParcelWriter(1)
                    : new ParcelWriter(0);

    /**
     * Computes the encoded length of a string, in bytes. An encoded length of the empty string is 0
     * bytes.
     *
     * @param string string
     * @return the encoded length
     */
    public static int encodedLength(String string) {
        int utf16Length = string.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && string.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = string.charAt(i);
            if (c < 0x800) {
                // (0x7f - c) >>> 31 is 1 exactly when c exceeds 0x7f, adding one byte to the
                // per-char count; 'é' (0xE9) adds 1, giving 2 bytes.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                int length = string.length();
                int generalLength = 0;
                for (; i < length; i++) {
                    char ch = string.charAt(i);
                    if (ch < 0x800) {
                        generalLength += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        // A char from 0x800 up counts three bytes, one in the base plus two; a
                        // surrogate pair counts 1 + 1 + 2 = 4 because i++ skips its low half.
                        generalLength += 2;
                        if ('\ud800' <= ch && ch <= '\udfff') {
                            // Check that we have a well-formed surrogate pair.
                            int cp = Character.codePointAt(string, i);
                            // Character.codePointAt returns the lone surrogate itself when it is
                            // unpaired, so a value below 65536 means no valid pair.
                            if (cp < 65536) {
                                throw new UnpairedSurrogateException(i, length);
                            }
                            i++;
                        }
                    }
                }
                utf8Length += generalLength;
                break;
            }
        }

        // The sum can wrap past Integer.MAX_VALUE to a smaller value; reportOverflow gets the true
        // length by adding 2^32 back, and 0 is returned.
        if (utf8Length < utf16Length) {
            // The encoded length overflowed an int.
            LengthChecks.reportOverflow(utf8Length + (1L << 32));
            return 0;
        }
        return utf8Length;
    }

    // Returns the state of an incomplete trailing byte sequence, or -1 when it is malformed.
    public static int getBytesForPosition(int position, byte[] value, int limit) {
      byte byte1 = value[position - 1];
      // limit - position is how many bytes follow value[position - 1]: 0, 1 or 2; any other count
      // raises AssertionError.
      switch (limit - position) {
        case 0:
          // A lone lead byte above -12 is rejected; otherwise that byte itself is the state.
          return byte1 > -12 ? -1 : byte1;
        case 1:
          return combineTwoBytes(byte1, value[position]);
        case 2:
          return combineThreeBytes(byte1, value[position], value[position + 1]);
        default:
          throw new AssertionError();
      }
    }

    public static int combineTwoBytes(int a, int b) {
        // Needs a lead byte no greater than -12 and a continuation byte no greater than -65; the
        // second byte is placed from bit 8 up.
        if (a <= -12 && b <= -65) {
            return a ^ (b << 8);
        } else {
          return -1;
        }
    }

    public static int combineThreeBytes(int a, int b, int c) {
        // Same rule over three bytes, with the third byte placed from bit 16 up.
        if (a <= -12 && b <= -65 & c <= -65) {
            return a ^ (b << 8) ^ (c << 16);
        } else {
          return -1;
        }
    }
}
