/*
 * One Function1 class serves six search fragment callbacks. The code given at construction chooses
 * which static fragment method receives the fragment and the cast argument.
 */
package unnamed;

import com.solvirel.presentation.search.SearchWebViewFragment;

import kotlin.jvm.functions.Function1;

public final class SearchWebViewCallback implements Function1 {
    public final int d;
    public final SearchWebViewFragment e;

    public SearchWebViewCallback(SearchWebViewFragment searchWebViewFragment, int i) {
        this.d = i;
        this.e = searchWebViewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Codes 0 to 4 are tab selection (Integer), suggestion tap, suggested query, filter change
        // (SearchFilter) and text change; any other code posts the query text. An argument of the
        // wrong type throws ClassCastException.
        switch (this.d) {
            case 0:
                return SearchWebViewFragment.postTabSelected(this.e, (Integer) obj);
            case 1:
                return SearchWebViewFragment.postSuggestionTapped(this.e, (String) obj);
            case 2:
                return SearchWebViewFragment.postSuggestedQuery(this.e, (String) obj);
            case 3:
                return SearchWebViewFragment.postFilterChanged(this.e, (SearchFilter) obj);
            case 4:
                return SearchWebViewFragment.postTextChanged(this.e, (String) obj);
            default:
                return SearchWebViewFragment.postQueryText(this.e, (String) obj);
        }
    }
}
