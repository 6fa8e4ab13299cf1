/*
 * Stateless marker input: every instance equals every other. hashCode and toString both derive
 * from NavigationSource.BROWSE, so equal objects share one hash.
 */
package unnamed;

public final class BrowseInput {

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrowseInput)) {
            return false;
        }
        NavigationSource source = NavigationSource.BROWSE;
        return true;
    }

    public int hashCode() {
        return NavigationSource.BROWSE.hashCode();
    }

    public String toString() {
        return "In(source=" + NavigationSource.BROWSE + ")";
    }
}
