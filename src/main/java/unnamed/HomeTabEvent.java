/*
 * Tab-selection event for the home screen that carries the chosen search scope.
 */
package unnamed;

public final class HomeTabEvent extends TabKey {

    public final SearchScope tab;

    public HomeTabEvent(final SearchScope localSearchScope) {
        super("HOME", "TAB_SELECTED_HOME", 12);
        this.tab = localSearchScope;
    }

    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeTabEvent)) {
            return false;
        }
        SearchScope searchScope = ((HomeTabEvent) (obj)).tab;
        // Tabs are compared by reference, so two events are equal only when they hold the same
        // scope instance. hashCode gives 0 for a null tab.
        return tab == searchScope;
    }

    public final int hashCode() {
        SearchScope searchScope = tab;
        if (searchScope == null) {
            return 0;
        }
        return searchScope.hashCode();
    }

    public final String toString() {
        return "Home(tab=" + tab + ")";
    }
}
