/*
 * Refresh decision carrying a remaining duration; equality, hashing and text all depend only on
 * that duration, compared and formatted through the duration helpers.
 */
package unnamed;

public final class RefreshImmediately implements RefreshDecision {
    public final long remainingTime;

    public RefreshImmediately(long j) {
        this.remainingTime = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshImmediately)) {
            return false;
        }
        return DurationValues.isEqual(this.remainingTime, ((RefreshImmediately) obj).remainingTime);
    }

    @Override
    public final int hashCode() {
        DurationCompanion companion = DurationValues.Companion;
        // Hashes the raw long, so two instances equal under isEqual must hold the same long for
        // hashing to stay consistent.
        return Long.hashCode(this.remainingTime);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat("RefreshImmediately(remainingTime=", DurationValues.format(this.remainingTime), ")");
    }
}
