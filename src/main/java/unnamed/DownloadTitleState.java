/*
 * Immutable title action with two flags, enabled and needs-unlock, and value equality over both;
 * isEnabled() reports the stored flag.
 */
package unnamed;

public final class DownloadTitleState extends TitleAction {
    public final boolean isEnabled;
    public final boolean needsUnlock;

    public DownloadTitleState(boolean isEnabled, boolean needsUnlock) {
        this.isEnabled = isEnabled;
        this.needsUnlock = needsUnlock;
    }

    @Override
    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadTitleState)) {
            return false;
        }
        DownloadTitleState other = (DownloadTitleState) obj;
        if (this.isEnabled != other.isEnabled) {
            return false;
        }
        return this.needsUnlock == other.needsUnlock;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the first flag's hash plus the second's, so swapping the flags
        // changes it; for example, true and false give 1231*31+1237 = 39398.
        int iHashCode = Boolean.hashCode(this.isEnabled) * 31;
        return Boolean.hashCode(this.needsUnlock) + iHashCode;
    }

    @Override
    public final String toString() {
        return "DownloadTitle(isEnabled=" + this.isEnabled + ", needsUnlock=" + this.needsUnlock + ")";
    }
}
