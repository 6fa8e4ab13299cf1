/*
 * Builds lookup tables for hex encoding and decoding at class load.
 */
package unnamed;

public abstract class HexTables {

    /**
     * Entry i packs the two lowercase hex characters of byte value i: the high nibble's character
     * sits in bits 8-15 and the low nibble's in bits 0-7. For i = 0x3C this is '3' << 8 | 'c'.
     */
    public static final int[] LOWER_HEX_PAIRS;

    /**
     * Indexed by character code 0-255, giving 0-15 for hex digits of either case and -1 for
     * anything else; 'f' and 'F' both give 15. Callers must keep indexes below 256.
     */
    public static final long[] HEX_DIGIT_VALUES;

    static {
        int[] lowerPairs = new int[256];
        for (int i = 0; i < 256; i++) {
            lowerPairs[i] = ("0123456789abcdef".charAt(i >> 4) << 8) | "0123456789abcdef".charAt(i & 15);
        }
        LOWER_HEX_PAIRS = lowerPairs;
        int[] upperPairs = new int[256];
        for (int i = 0; i < 256; i++) {
            upperPairs[i] = ("0123456789ABCDEF".charAt(i >> 4) << 8) | "0123456789ABCDEF".charAt(i & 15);
        }
        int[] digitValues = new int[256];
        for (int i = 0; i < 256; i++) {
            digitValues[i] = -1;
        }
        int i4 = 0;
        int i5 = 0;
        while (i4 < "0123456789abcdef".length()) {
            digitValues["0123456789abcdef".charAt(i4)] = i5;
            i4++;
            i5++;
        }
        int i6 = 0;
        int i7 = 0;
        while (i6 < "0123456789ABCDEF".length()) {
            digitValues["0123456789ABCDEF".charAt(i6)] = i7;
            i6++;
            i7++;
        }
        long[] digitValuesLong = new long[256];
        // The -1 default marks non-hex characters; the two passes below overwrite only the 22
        // digit characters.
        for (int i = 0; i < 256; i++) {
            digitValuesLong[i] = -1;
        }
        int i9 = 0;
        int i10 = 0;
        while (i9 < "0123456789abcdef".length()) {
            digitValuesLong["0123456789abcdef".charAt(i9)] = i10;
            i9++;
            i10++;
        }
        int i11 = 0;
        int i12 = 0;
        while (i11 < "0123456789ABCDEF".length()) {
            digitValuesLong["0123456789ABCDEF".charAt(i11)] = i12;
            i11++;
            i12++;
        }
        HEX_DIGIT_VALUES = digitValuesLong;
    }
}
