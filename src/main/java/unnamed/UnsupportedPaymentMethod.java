/*
 * Payment method value with no fields. All instances are equal, and both the hash and the text
 * form come from the UNKNOWN bill method.
 */
package unnamed;

public final class UnsupportedPaymentMethod extends ImageUrlBuilder {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnsupportedPaymentMethod)) {
            return false;
        }
        BillMethod method = BillMethod.CREDIT_CARD;
        return true;
    }

    @Override
    public final int hashCode() {
        return BillMethod.UNKNOWN.hashCode();
    }

    @Override
    public final String toString() {
        return "UnsupportedPaymentMethod(method=" + BillMethod.UNKNOWN + ")";
    }
}
