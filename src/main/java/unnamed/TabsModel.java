/*
 * Immutable value pairing the current navigation tab with a subscription flag. equals, hashCode
 * and toString all use both fields, so two models with the same tab and flag are equal.
 */
package unnamed;

public final class TabsModel {
    public final NavTab currentTab;
    public final boolean isSubscribed;

    public TabsModel(NavTab currentTab, boolean isSubscribed) {
        this.currentTab = currentTab;
        this.isSubscribed = isSubscribed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabsModel)) {
            return false;
        }
        TabsModel tabsModel = (TabsModel) other;
        // currentTab is compared by identity, not by equals.
        return this.currentTab == tabsModel.currentTab && this.isSubscribed == tabsModel.isSubscribed;
    }

    @Override
    public final int hashCode() {
        // currentTab must be non-null here, or hashCode throws a NullPointerException.
        return (this.currentTab.hashCode() * 31) + Boolean.hashCode(this.isSubscribed);
    }

    @Override
    public final String toString() {
        return "TabsModel(currentTab=" + this.currentTab + ", isSubscribed=" + this.isSubscribed + ')';
    }
}
