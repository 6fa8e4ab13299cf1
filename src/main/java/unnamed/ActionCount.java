/*
 * Immutable wrapper around a long count with value equality: two instances are equal exactly when
 * their counts match, and the hash follows the count.
 */
package unnamed;

public final class ActionCount {
    public final long count;

    public ActionCount(long count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCount)) {
            return false;
        }
        return this.count == ((ActionCount) obj).count;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // The text is built by ReadingFilter.joinLong from the prefix, the count and a closing
        // parenthesis.
        return ReadingFilter.joinLong("Action(count=", this.count, ")");
    }
}
