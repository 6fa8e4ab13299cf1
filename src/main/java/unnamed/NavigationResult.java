/*
 * Value type that reports whether a navigation succeeded.
 */
package unnamed;

public final class NavigationResult {
    public final boolean isNavigationSuccess;

    public NavigationResult(boolean isNavigationSuccess) {
        this.isNavigationSuccess = isNavigationSuccess;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equality and hashCode both depend only on isNavigationSuccess. Two results with the same
        // flag are therefore interchangeable, including as map or set keys.
        return other instanceof NavigationResult ? this.isNavigationSuccess == ((NavigationResult)other).isNavigationSuccess : false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isNavigationSuccess);
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.concat("Out(isNavigationSuccess=", this.isNavigationSuccess, ")");
    }
}
