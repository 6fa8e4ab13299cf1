/*
 * Defers one SearchWebViewFragment provider call until invoke runs, chosen by index: 0 is the view
 * model factory, 1 the search query, 2 the web view, 3 the URL, and any other index the navigator.
 */
package unnamed;

import com.solvirel.presentation.search.SearchWebViewFragment;

import kotlin.jvm.functions.Function0;

public final class SearchFragmentAccessor implements Function0
{
    public final int index;
    public final SearchWebViewFragment fragment;
    
    public SearchFragmentAccessor(final SearchWebViewFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        // Each invoke calls the provider again on the stored fragment; nothing is cached here.
        switch (this.index) {
            default: {
                return SearchWebViewFragment.provideNavigator(this.fragment);
            }
            case 3: {
                return SearchWebViewFragment.provideUrl(this.fragment);
            }
            case 2: {
                return SearchWebViewFragment.provideWebView(this.fragment);
            }
            case 1: {
                return SearchWebViewFragment.provideSearchQuery(this.fragment);
            }
            case 0: {
                return SearchWebViewFragment.provideViewModelFactory(this.fragment);
            }
        }
    }
}
