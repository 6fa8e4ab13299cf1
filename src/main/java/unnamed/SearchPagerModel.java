/*
 * Value object wrapping a list of search tabs. Equality, hash code and string form all come from
 * that list, so two models with equal tab lists are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class SearchPagerModel {

    /**
     * The list is stored as passed, so later changes to it also change this model's equality and
     * hash.
     */
    public final ArrayList tabs;

    public SearchPagerModel(ArrayList tabs) {
        this.tabs = tabs;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof SearchPagerModel) && this.tabs.equals(((SearchPagerModel) obj).tabs));
    }

    @Override
    public final int hashCode() {
        return this.tabs.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchPagerModel(tabs=" + this.tabs + ")";
    }
}
