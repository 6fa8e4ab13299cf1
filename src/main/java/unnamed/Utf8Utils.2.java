package unnamed;

public abstract class Utf8Utils {

    /**
     * Chosen once at class load. Variant 1 is used only when both flags are set and UnsafeAccess
     * is unavailable.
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
        // Starts at one byte per UTF-16 unit and adds the extra bytes per character. A lone
        // surrogate throws UnpairedSurrogateException.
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
            // (0x7f - c) >>> 31 is 1 only when c exceeds 0x7f. For example, 0xE9 adds one byte,
            // for two in total.
            if (c < 0x800) {
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                int length = string.length();
                int generalLength = 0;
                for (; i < length; i++) {
                    char ch = string.charAt(i);
                    if (ch < 0x800) {
                        generalLength += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        // Units from 0x800 up take three bytes. A surrogate pair adds 2 once and
                        // skips its low half, so the pair totals four bytes.
                        generalLength += 2;
                        if ('\ud800' <= ch && ch <= '\udfff') {
                            // Check that we have a well-formed surrogate pair.
                            int cp = Character.codePointAt(string, i);
                            // codePointAt returns the lone unit when no valid pair follows, so a
                            // value below 65536 means an unpaired surrogate.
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

        // A length that has wrapped past the int range comes out smaller than the input length.
        // Adding 2^32 reports the true size.
        if (utf8Length < utf16Length) {
            // The encoded length overflowed an int.
            LengthChecks.reportOverflow(utf8Length + (1L << 32));
            return 0;
        }
        return utf8Length;
    }

    // Returns the state of an incomplete trailing byte sequence, or -1 when it is malformed.
    public static int getBytesForPosition(int position, byte[] value, int limit) {
      // position must be at least 1, and limit - position must be 0, 1 or 2. Otherwise indexing
      // fails or AssertionError is thrown.
      byte byte1 = value[position - 1];
      switch (limit - position) {
        case 0:
          return byte1 > -12 ? -1 : byte1;
        case 1:
          return combineTwoBytes(byte1, value[position]);
        case 2:
          return combineThreeBytes(byte1, value[position], value[position + 1]);
        default:
          throw new AssertionError();
      }
    }

    /**
     * Trailing bytes must be at most -65 (signed) and the lead at most -12. The bytes are packed
     * at 8-bit steps; otherwise the result is -1.
     */
    public static int combineTwoBytes(int a, int b) {
        if (a <= -12 && b <= -65) {
            return a ^ (b << 8);
        } else {
          return -1;
        }
    }

    public static int combineThreeBytes(int a, int b, int c) {
        if (a <= -12 && b <= -65 & c <= -65) {
            return a ^ (b << 8) ^ (c << 16);
        } else {
          return -1;
        }
    }
}
