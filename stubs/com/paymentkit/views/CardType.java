// Stand-in for PaymentKit (not served here): the card brands its card form tells apart by the
// number's leading digits, with each brand's number and security-code lengths.
package com.paymentkit.views;

/** Card brand, known from the card number's prefix. */
public enum CardType {
    VISA(16, 3),
    MASTERCARD(16, 3),
    AMERICAN_EXPRESS(15, 4),
    DISCOVER(16, 3),
    DINERS_CLUB(14, 3),
    JCB(16, 3),
    UNKNOWN(16, 3);

    final int numberLength;
    final int cvvLength;

    CardType(int numberLength, int cvvLength) {
        this.numberLength = numberLength;
        this.cvvLength = cvvLength;
    }

    /** The brand of a card number (digits only), UNKNOWN while the prefix says none. */
    static CardType fromNumber(String digits) {
        if (digits.startsWith("4")) {
            return VISA;
        }
        int two = prefix(digits, 2);
        int three = prefix(digits, 3);
        int four = prefix(digits, 4);
        if (two == 34 || two == 37) {
            return AMERICAN_EXPRESS;
        }
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return MASTERCARD;
        }
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            return DISCOVER;
        }
        if ((three >= 300 && three <= 305) || two == 36 || two == 38) {
            return DINERS_CLUB;
        }
        if (four >= 3528 && four <= 3589) {
            return JCB;
        }
        return UNKNOWN;
    }

    private static int prefix(String digits, int length) {
        return digits.length() >= length ? Integer.parseInt(digits.substring(0, length)) : -1;
    }
}
