/*
 * Value type for a storage error with a single flag. Equality and hash code depend only on
 * hasUnfixableStorageIssue, and toString renders that flag through TextFormat.wrap.
 */
package unnamed;

public final class StorageError extends StorageErrorBase {
    public final boolean hasUnfixableStorageIssue;

    public StorageError(boolean hasUnfixableStorageIssue) {
        this.hasUnfixableStorageIssue = hasUnfixableStorageIssue;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StorageError)) {
            return false;
        } else {
            var that = (StorageError)other;
            return this.hasUnfixableStorageIssue == that.hasUnfixableStorageIssue;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.hasUnfixableStorageIssue);
    }

    @Override
    public final String toString() {
        return TextFormat.wrap("Error(hasUnfixableStorageIssue=", ")", this.hasUnfixableStorageIssue);
    }
}
