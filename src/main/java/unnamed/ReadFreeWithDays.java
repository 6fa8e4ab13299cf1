/*
 * Holds a number of trial days on a FlagBase built with true; equality, hashing and the text form
 * all depend on trialDays alone, so two instances with the same count are equal.
 */
package unnamed;

public final class ReadFreeWithDays extends FlagBase {
    public final int trialDays;

    public ReadFreeWithDays(int trialDays) {
        super(true);
        this.trialDays = trialDays;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReadFreeWithDays)) {
            return false;
        } else {
            ReadFreeWithDays that = (ReadFreeWithDays)other;
            return this.trialDays == that.trialDays;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.trialDays);
    }

    @Override
    public String toString() {
        return ReadingFilter.concatWithInt(this.trialDays, "ReadFreeWithDays(trialDays=", ")");
    }
}
