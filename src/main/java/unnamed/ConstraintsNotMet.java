/*
 * Value object for an int reason code. Equality and hash use only that code, and toString starts
 * "ConstraintsNotMet(reason=" and hands the code and ')' to StringBuilderUtil.appendIntAndChar.
 */
package unnamed;

public final class ConstraintsNotMet extends BaseSingleton {
    public final int reason;

    public ConstraintsNotMet(int i) {
        this.reason = i;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal exactly when their reason codes match, e.g. two instances built
        // with 3.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ConstraintsNotMet(reason=");
        return StringBuilderUtil.appendIntAndChar(sb, this.reason, ')');
    }
}
