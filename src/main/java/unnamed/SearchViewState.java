package unnamed;

import java.util.List;

/**
 * What the search screen shows: the result pager (null before the first search), the
 * suggestions for the text being typed, whether the suggestion dropdown is open, the last query
 * text and the selected filter ("overview" at start).
 */
public final class SearchViewState implements UiState {
    public final SearchPagerModel pagerModel;
    public final List newCandidates;
    public final boolean showDropdown;
    public final String lastQueryText;
    public final String filter;

    public SearchViewState(SearchPagerModel pagerModel, List newCandidates, boolean showDropdown, String lastQueryText, String filter) {
        this.pagerModel = pagerModel;
        this.newCandidates = newCandidates;
        this.showDropdown = showDropdown;
        this.lastQueryText = lastQueryText;
        this.filter = filter;
    }

    /**
     * A copy with the given values; bit n of mask (n = 0..4) keeps the (n+1)-th field of state
     * instead of the value passed for it.
     */
    public static SearchViewState copy(SearchViewState state, SearchPagerModel pagerModel, List newCandidates, boolean showDropdown, String lastQueryText, String filter, int mask) {
        return new SearchViewState(
                (mask & 1) != 0 ? state.pagerModel : pagerModel,
                (mask & 2) != 0 ? state.newCandidates : newCandidates,
                (mask & 4) != 0 ? state.showDropdown : showDropdown,
                (mask & 8) != 0 ? state.lastQueryText : lastQueryText,
                (mask & 16) != 0 ? state.filter : filter);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchViewState)) {
            return false;
        }
        SearchViewState that = (SearchViewState) other;
        return java.util.Objects.equals(pagerModel, that.pagerModel) && java.util.Objects.equals(newCandidates, that.newCandidates)
                && showDropdown == that.showDropdown && java.util.Objects.equals(lastQueryText, that.lastQueryText)
                && java.util.Objects.equals(filter, that.filter);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(pagerModel, newCandidates, showDropdown, lastQueryText, filter);
    }
}
