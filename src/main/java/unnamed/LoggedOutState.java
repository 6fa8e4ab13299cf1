/*
 * Value object for the logged-out state, carrying a trial day count. Equality, hashing and the
 * LoggedOut(trialDaysCount=…) text depend on that count alone.
 */
package unnamed;

public final class LoggedOutState extends AbstractModelBase {

    public final int trialDaysCount;

    public LoggedOutState(int n) {
        super();
        this.trialDaysCount = n;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LoggedOutState)) {
            return false;
        }
        LoggedOutState other = (LoggedOutState) object;
        if (trialDaysCount != other.trialDaysCount) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so 7 trial days hash to 7.
        return Integer.hashCode(trialDaysCount);
    }

    @Override
    public final String toString() {
        return ReadingFilter.concatWithInt(trialDaysCount, "LoggedOut(trialDaysCount=", ")");
    }
}
