/*
 * Immutable pair of flags, network availability and foreground status, with value equality, a
 * matching hash and a readable string form.
 */
package unnamed;

public final class AppState {
    public final boolean isNetworkAvailable;
    public final boolean isInForeground;

    public AppState(boolean isNetworkAvailable, boolean isInForeground) {
        this.isNetworkAvailable = isNetworkAvailable;
        this.isInForeground = isInForeground;
    }

    @Override
    public final boolean equals(Object o) {
        // The same instance is equal at once; otherwise a non-AppState, or any one differing flag,
        // gives false.
        if (this != o) {
            if (o instanceof AppState) {
                AppState other = (AppState)o;
                if (this.isNetworkAvailable != other.isNetworkAvailable) {
                    return false;
                }

                if (this.isInForeground != other.isInForeground) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Each flag counts as 0 or 1, so the hash is 0, 1, 31 or 32: network only gives 31,
        // foreground only gives 1, both give 32.
        int result = (this.isNetworkAvailable ? 1 : 0) * 31;
        return result + (this.isInForeground ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AppState(isNetworkAvailable=");
        builder.append(this.isNetworkAvailable).append(", isInForeground=");
        // The builder, the second flag and ')' go to ReadingFilter.appendBoolean, whose result is
        // returned as the string.
        return ReadingFilter.appendBoolean(builder, this.isInForeground, ')');
    }
}
