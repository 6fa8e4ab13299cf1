/*
 * Value key pairing a promo id with a promo type, with equality and hashing over both fields.
 */
package unnamed;

public final class PromoKey {
    public final int promoId;
    public final String promoType;

    public PromoKey(int promoId, String promoType) {
        this.promoId = promoId;
        this.promoType = promoType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PromoKey) {
                PromoKey promoKey = (PromoKey) other;

                // promoType must be non-null on this key, or the equals call throws
                // NullPointerException.
                return promoId == promoKey.promoId && promoType.equals(promoKey.promoType);
            }

            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Example: id 2 and type "a" give 97 + 2 * 31 = 159.
        return promoType.hashCode() + Integer.hashCode(promoId) * 31;
    }

    @Override
    public final String toString() {
        return "In(promoId=" + promoId + ", promoType=" + promoType + ")";
    }
}
