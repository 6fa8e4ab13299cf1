/*
 * Navigation action that is a plain value object for the about-title destination, carrying a
 * podcast flag. The constructor always sets isEnabled to true, and equality, hashing and the text
 * form all use both flags.
 */
package unnamed;

public final class AboutTitleNavigation extends NavigationAction {
    public final boolean isEnabled;

    public final boolean isPodcast;

    public AboutTitleNavigation(boolean isPodcast) {
        this.isEnabled = true;
        this.isPodcast = isPodcast;
    }

    @Override
    public boolean isEnabled() {
        // Always true, because the only constructor sets this final field to true.
        return isEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AboutTitleNavigation) {
                AboutTitleNavigation that = (AboutTitleNavigation) obj;
                if (isEnabled == that.isEnabled && isPodcast == that.isPodcast) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the flags as 31 * hash(isEnabled) + hash(isPodcast), using the same fields
        // equals compares.
        int result = Boolean.hashCode(isEnabled) * 31;
        return Boolean.hashCode(isPodcast) + result;
    }

    @Override
    public String toString() {
        return "NavToAboutTitle(isEnabled=" + isEnabled + ", isPodcast=" + isPodcast + ')';
    }
}
