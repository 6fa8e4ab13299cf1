/*
 * Drives the support fragment's FAQ search from a SearchView. Submitting stores the query,
 * refetches results into the fragment's list and hides the keyboard. Clearing the text resets the
 * query and refetches the same way.
 */
package unnamed;

import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;

import com.solvirel.app.support.SupportFragment;

public final class SearchQueryListener2 implements SearchView.OnQueryTextListener {
    public final SupportFragment fragment;
    public final InputMethodManager inputMethodManager;
    public final SearchView searchView;

    public SearchQueryListener2(SupportFragment supportFragment, InputMethodManager inputMethodManager, SearchView searchView) {
        this.fragment = supportFragment;
        this.inputMethodManager = inputMethodManager;
        this.searchView = searchView;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String newText) {
        // Only an empty string acts, resetting the search; other edits do nothing until submit.
        if (newText.equals("")) {
            this.fragment.faqQuery = "";
            SupportFragment supportFragment = this.fragment;
            supportFragment.fetchFaq(supportFragment.faqResultsList);
            this.inputMethodManager.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        }
        // Returning true marks the event as handled, so SearchView takes no default action.
        return true;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        this.fragment.faqQuery = query;
        SupportFragment supportFragment = this.fragment;
        supportFragment.fetchFaq(supportFragment.faqResultsList);
        this.inputMethodManager.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        // Clearing focus after submit keeps the field from reopening the keyboard.
        this.searchView.clearFocus();
        return true;
    }
}
