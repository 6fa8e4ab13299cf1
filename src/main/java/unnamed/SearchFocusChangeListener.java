/*
 * Focus listener whose behaviour is chosen by type: 0 serves a SearchFragment, 1 hands the event
 * to SearchWebViewFragment.handleFocusChange, and any other value serves a SearchWebViewFragment
 * directly. The direct cases show the autocomplete drop-down on gaining focus; on losing focus
 * they copy the last query text from the fragment's view model state back into the field, leaving
 * the field as it is when that text is empty.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.search.SearchFragment;
import com.solvirel.presentation.modules.SearchResultsFragment;
import com.solvirel.presentation.search.SearchWebViewFragment;
import kotlin.reflect.KProperty;

public final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Any value other than 0 or 1 behaves like the two-argument constructor's 2.
     */
    public final int type;
    /**
     * Cast per branch: SearchFragment for type 0, SearchWebViewFragment for every other type.
     */
    public final Fragment fragment;
    /**
     * Must be a SearchAutoCompleteTextView for type 0 and the default branch, which cast it.
     */
    public final View view;

    public SearchFocusChangeListener(final SearchWebViewFragment searchWebViewFragment, final SearchAutoCompleteTextView searchAutoCompleteTextView) {
        this.type = 2;
        this.view = searchAutoCompleteTextView;
        this.fragment = searchWebViewFragment;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        switch (this.type) {
            case 0: {
                final SearchFragment searchFragment = (SearchFragment)this.fragment;
                final SearchAutoCompleteTextView searchAutoCompleteTextView = (SearchAutoCompleteTextView)this.view;
                final KProperty[] viewModelProperties = SearchFragment.VIEW_MODEL_PROPERTIES;
                final PagerAdapter pagerAdapter = searchFragment.pagerAdapter;
                if (pagerAdapter != null) {
                    for (int count = pagerAdapter.c(), i = 0; i < count; ++i) {
                        final Fragment pageFragment = pagerAdapter.p(i);
                        if (!(pageFragment instanceof SearchResultsFragment)) {}
                    }
                }
                if (hasFocus) {
                    searchAutoCompleteTextView.showDropDown();
                    break;
                }
                // The state flow's current value must be a SearchViewState with a non-null
                // lastQueryText, or the cast or the length check fails.
                final String lastQueryText = ((SearchViewState)searchFragment.getViewModel().queryState.stateFlow.getValue()).lastQueryText;
                if (lastQueryText.length() > 0) {
                    searchAutoCompleteTextView.setText(lastQueryText);
                    break;
                }
                break;
            }
            case 1: {
                // Passes both the stored view and the view whose focus changed, so the fragment
                // can tell them apart.
                SearchWebViewFragment.handleFocusChange((SearchWebViewFragment)this.fragment, this.view, view, hasFocus);
                break;
            }
            default: {
                final SearchAutoCompleteTextView searchAutoCompleteTextView2 = (SearchAutoCompleteTextView)this.view;
                if (hasFocus) {
                    searchAutoCompleteTextView2.showDropDown();
                    break;
                }
                // Same restore as type 0, but read from the web view fragment's view model.
                final String lastQueryText2 = ((SearchViewState)((SearchWebViewFragment)this.fragment).getViewModel().queryState.stateFlow.getValue()).lastQueryText;
                if (lastQueryText2.length() > 0) {
                    searchAutoCompleteTextView2.setText(lastQueryText2);
                    break;
                }
                break;
            }
        }
    }

    public SearchFocusChangeListener(final Fragment fragment, final View view, final int type) {
        this.type = type;
        this.fragment = fragment;
        this.view = view;
    }
}
