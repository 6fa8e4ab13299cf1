/*
 * Checks text against Double.parseDouble syntax so that parseDoubleOrNull can return null for bad
 * input. isValidDouble moves one index through the trimmed text: an optional sign, then a hex
 * mantissa with a required p exponent, or a decimal mantissa, NaN or Infinity, then an optional e
 * exponent and one final f or d.
 */
package unnamed;

import kotlin.text.StringsKt;

public class DoubleStringParser extends ParserBase {
    public DoubleStringParser() {
        super(0);
    }

    // Checks the syntax accepted by Double.parseDouble, surrounding whitespace included
    public static final boolean isValidDouble(String str) {
        // length is the index of the last character, not the count. Both loops trim characters up
        // to ' ', and empty or blank text gives false.
        int length = str.length() - 1;
        int i;
        for (i = 0; i <= length && str.charAt(i) <= ' '; i++) {}
        if (i > length) {
            return false;
        }
        for (; length > i && str.charAt(length) <= ' '; length--) {}
        if (str.charAt(i) == '+' || str.charAt(i) == '-') {
            i++;
        }
        if (i > length) {
            return false;
        }
        boolean z11;
        if (str.charAt(i) == '0') {
            int i10 = i + 1;
            // A lone zero after the optional sign, as in "-0", is valid at once.
            if (i10 > length) {
                return true;
            }
            // OR-ing with ' ' lowers an ASCII letter, so both 0x and 0X take the hexadecimal path.
            if ((str.charAt(i10) | ' ') == 120) {
                // Hexadecimal form: digits, optional fraction and a mandatory binary exponent
                i += 2;
                int i12;
                for (i12 = i; i12 <= length; i12++) {
                    char charAt2 = str.charAt(i12);
                    // Masking to 16 bits makes characters below '0' or 'a' wrap to large values,
                    // so each test passes only for 0-9 or a-f in either case.
                    if (((charAt2 - '0') & 65535) >= 10 && (((charAt2 | ' ') - 'a') & 65535) >= 6) {
                        break;
                    }
                }
                boolean z12 = i != i12;
                if (i12 <= length) {
                    boolean z13;
                    if (str.charAt(i12) == '.') {
                        i12++;
                        int i14;
                        for (i14 = i12; i14 <= length; i14++) {
                            char charAt3 = str.charAt(i14);
                            if (((charAt3 - '0') & 65535) >= 10 && (((charAt3 | ' ') - 'a') & 65535) >= 6) {
                                break;
                            }
                        }
                        z13 = i12 != i14;
                        i12 = i14;
                    } else {
                        z13 = false;
                    }
                    // At least one hex digit is needed before or after the point, so "0x.p1" fails
                    // here.
                    if (z12 || z13) {
                        i = i12;
                    } else {
                        i = -1;
                    }
                } else {
                    i = -1;
                }
                // Running out of text after the mantissa fails because the p exponent is required.
                // "0x1A" is false, while "0x1p3" goes on with i on the 'p'.
                if (i == -1 || i > length) {
                    return false;
                }
                z11 = true;
            } else {
                z11 = false;
            }
        } else {
            z11 = false;
        }
        if (!z11) {
            int i15;
            for (i15 = i; i15 <= length && ((str.charAt(i15) - '0') & 65535) < 10; i15++) {}
            boolean hasIntegerDigits = i != i15;
            if (i15 > length) {
                i = i15;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(i15) == '.') {
                    i15++;
                    for (i = i15; i <= length && ((str.charAt(i) - '0') & 65535) < 10; i++) {}
                    hasFractionDigits = i15 != i;
                } else {
                    i = i15;
                    hasFractionDigits = false;
                }
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String str2;
                    // With no digits at all, only three or eight remaining characters are passed
                    // with "NaN" or "Infinity" to StringsKt.F. A match moves i past the end;
                    // anything else gives false.
                    if (length == i + 2) {
                        str2 = "NaN";
                    } else if (length == i + 7) {
                        str2 = "Infinity";
                    } else {
                        str2 = null;
                    }
                    if (str2 == null || StringsKt.F(i, str, str2, false) != i) {
                        i = -1;
                    } else {
                        i = length + 1;
                    }
                }
            }
            if (i == -1) {
                return false;
            }
            if (i > length) {
                return true;
            }
        }
        int i16 = i + 1;
        int charAt4 = str.charAt(i) | ' ';
        // When the next character is not the exponent letter, only a decimal ending in a single f
        // or d is accepted: "1.5f" is true and "1.5x" is false.
        if (charAt4 != (z11 ? 'p' : 'e')) {
            return !z11 && (charAt4 == 102 || charAt4 == 100) && i16 > length;
        }
        if (i16 > length) {
            return false;
        }
        if (str.charAt(i16) == '+' || str.charAt(i16) == '-') {
            i16 = i + 2;
            if (i16 > length) {
                return false;
            }
        }
        for (; i16 <= length && ((str.charAt(i16) - '0') & 65535) < 10; i16++) {}
        if (i16 > length) {
            return true;
        }
        // After the exponent digits only one last f or d may remain, as in "2e10d".
        if (i16 == length) {
            int c12 = str.charAt(i16) | ' ';
            return c12 == 'f' || c12 == 'd';
        }
        return false;
    }

    public static Double parseDoubleOrNull(String str) {
        // Null input throws NullPointerException. Invalid text and any NumberFormatException from
        // parsing both give null.
        str.getClass();
        try {
            if (isValidDouble(str)) {
                return Double.valueOf(Double.parseDouble(str));
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    public DoubleStringParser(int i) {
        super(0);
    }
}
