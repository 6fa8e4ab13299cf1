/*
 * Value type wrapping a nonzero int replay level. It has value-based equality and hashing, and a
 * readable name for levels 1 to 3.
 */
package unnamed;

public final class PrivacyLevel {
    public final int replayLevel;

    public PrivacyLevel(int i) {
        if (i != 0) {
            this.replayLevel = i;
            return;
        }
        // throw null raises NullPointerException, so a level of 0 is never stored.
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacyLevel)) {
            return false;
        }
        return this.replayLevel == ((PrivacyLevel) obj).replayLevel;
    }

    @Override
    public final int hashCode() {
        return AnalyticsTracker3.hash(this.replayLevel);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Privacy(replayLevel=");
        int level = this.replayLevel;
        // Maps 1 to "ALLOW", 2 to "MASK" and 3 to "MASK_USER_INPUT". Any other nonzero level
        // prints "null", so level 2 gives "Privacy(replayLevel=MASK)".
        String str = level != 1 ? level != 2 ? level != 3 ? "null" : "MASK_USER_INPUT" : "MASK" : "ALLOW";
        return sb.append(str).append(")").toString();
    }
}
