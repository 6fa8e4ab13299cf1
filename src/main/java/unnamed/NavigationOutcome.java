/*
 * Value wrapper for whether a navigation succeeded, with equality and hashing based only on that
 * flag; true hashes to 1231 and false to 1237, as Boolean.hashCode defines.
 */
package unnamed;

public final class NavigationOutcome {
    public final boolean navigationSuccess;

    public NavigationOutcome(boolean navigationSuccess) {
        this.navigationSuccess = navigationSuccess;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (this != other) {
            // Instances from any other class, and null, compare unequal.
            if ((other instanceof NavigationOutcome) && this.navigationSuccess == ((NavigationOutcome) other).navigationSuccess) {
                equal = true;
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.navigationSuccess);
    }

    @Override
    public String toString() {
        return TextFormat.concat("Out(navigationSuccess=", ")", this.navigationSuccess);
    }
}
