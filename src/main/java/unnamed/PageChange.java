/*
 * Immutable pair of a previous and a current page index, compared, hashed and printed by both
 * values.
 */
package unnamed;

public final class PageChange
{
    public final int previousPageIndex;

    public final int currentPageIndex;

    public PageChange(int previousPageIndex, int currentPageIndex) {
        this.previousPageIndex = previousPageIndex;
        this.currentPageIndex = currentPageIndex;
    }

    @Override
    public final String toString() {
        // Prints, for example, In(previousOnboardingPageIndexZeroBased=0,
        // currentOnboardingPageIndexZeroBased=1) for a move from index 0 to 1.
        StringBuilder sb = new StringBuilder("In(previousOnboardingPageIndexZeroBased=");
        sb.append(this.previousPageIndex);
        sb.append(", currentOnboardingPageIndexZeroBased=");
        sb.append(this.currentPageIndex);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 * previous + current. For
        // example, (0, 1) hashes to 1 and (1, 0) to 31, which keeps the direction of the change
        // distinct.
        int value = Integer.hashCode(this.previousPageIndex) * 31;
        return value + Integer.hashCode(this.currentPageIndex);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageChange)) {
            return false;
        }
        PageChange otherState = (PageChange) other;
        if (this.previousPageIndex != otherState.previousPageIndex) {
            return false;
        }
        return this.currentPageIndex == otherState.currentPageIndex;
    }
}
