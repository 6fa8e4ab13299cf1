/*
 * Immutable value holding a trial day count; equals and hashCode depend only on trialDaysCount,
 * and toString renders it with TextFormat.wrap between a fixed prefix and a closing parenthesis.
 */
package unnamed;

public final class HeaderSubscribeWithTrial2 extends HeaderBase {
    public final int trialDaysCount;

    public HeaderSubscribeWithTrial2(int trialDaysCount) {
        this.trialDaysCount = trialDaysCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof makes null and other types unequal, and the class is final, so no subclass
        // can break symmetry.
        if (!(other instanceof HeaderSubscribeWithTrial2)) {
            return false;
        }
        HeaderSubscribeWithTrial2 headerSubscribeWithTrial = (HeaderSubscribeWithTrial2) other;
        return this.trialDaysCount == headerSubscribeWithTrial.trialDaysCount;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.trialDaysCount);
    }

    @Override
    public final String toString() {
        return TextFormat.wrap(this.trialDaysCount, "HeaderSubscribeWithTrial(trialDaysCount=", ")");
    }
}
