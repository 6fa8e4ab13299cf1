package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final MenuProvider presenter;
    public final SearchView searchView;

    public SearchQueryListener(SearchView searchView, MenuProvider presenter) {
        this.searchView = searchView;
        this.presenter = presenter;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        MenuProvider menuProvider = this.presenter;
        EventHandler eventHandler = menuProvider.searchHandler;
        // A null query throws NullPointerException here, before it reaches the handler.
        query.getClass();
        eventHandler.onQuery(query);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String it) {
        // Submitting only clears focus, because search already runs on text changes. Returning
        // true marks the event as handled.
        this.searchView.clearFocus();
        return true;
    }
}
