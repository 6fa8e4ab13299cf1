/*
 * Value type holding whether Plus is required. Equality and hashing depend only on that flag, and
 * toString is built with TextFormat.concat.
 */
package unnamed;

public final class PromoResubscribe extends SharedHelpersKt {
    public final boolean requiresPlus;

    public PromoResubscribe(boolean requiresPlus) {
        this.requiresPlus = requiresPlus;
    }

    @Override
    public final boolean equals(Object other) {
        // Identical references return true early. Otherwise only another PromoResubscribe with the
        // same flag is equal.
        if (this != other) {
            return (other instanceof PromoResubscribe) && this.requiresPlus == ((PromoResubscribe) other).requiresPlus;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.requiresPlus);
    }

    @Override
    public final String toString() {
        return TextFormat.concat("PromoResubscribe(requiresPlus=", ")", this.requiresPlus);
    }
}
