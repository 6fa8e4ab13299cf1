/*
 * Runs an in-book search for an EPUB using the search field in the activity's toolbar and a result
 * list in its own layout. Queries go out as SearchQueryEvent on the event bus the host activity
 * provides; results come back in pieces as SearchProgressEvent JSON, each carrying a chapter
 * index, hits and overall progress, which feed the adapter and a progress bar. Three view states
 * switch between hint, results and empty message. The host activity must implement
 * EventBusProvider, since onAttach stores it before onCreate registers on it.
 */
package com.solvirel.app.viewer.search;

import unnamed.ContentState2;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.google.gson.JsonSyntaxException;
import com.solvirel.api.json.JsonParser;
import unnamed.Logger;
import com.solvirel.app.components.TintUtils;
import com.solvirel.app.data.AsyncLoader;
import com.solvirel.app.data.DocumentStore;
import com.solvirel.app.epub.SearchChapter;
import com.solvirel.app.events.ClearSearchEvent;
import com.solvirel.app.events.SearchClosedEvent;
import com.solvirel.app.events.SearchProgressEvent;
import com.solvirel.app.events.SearchQueryEvent;
import com.solvirel.app.events.SearchResultTapEvent;
import com.solvirel.app.list.SearchResultDecoration;
import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.ScranalyticsParams;
import com.solvirel.app.scranalytics.ScranalyticsTracker;
import com.solvirel.app.search.SearchAutoCompleteTextView;
import com.solvirel.app.ui.ReaderActivity;
import com.solvirel.app.ui.ReaderTheme;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.util.KeyboardUtils;
import com.solvirel.app.viewer.EventBusProvider;
import com.solvirel.app.viewer.ReaderLayoutHelper;
import com.solvirel.core.models.Document;

import component.ContentStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EpubSearchFragment extends Fragment {

    /**
     * Argument bundle keys shared by newInstance and onCreate.
     */
    private static final String SEARCH_TEXT = "search_text";
    private static final String CHAPTERS = "chapters";
    private static final String DOC_ID_EXTRA = "doc_id";
    private static final String THEME_INFO = "theme_info";
    private static final String TAG = "EpubSearchFragment";

    @BindView(R.id.searchResultsContainer)
    View searchResultsContainer;

    @BindView(R.id.searchResultsList)
    RecyclerView searchResultsListView;

    @BindView(R.id.searchProgressBar)
    ProgressBar searchProgressBar;

    @BindView(R.id.contentStateViewReader)
    ContentStateView contentStateView;

    private ReaderTheme theme;
    private ObjectAnimator progressAnimator;
    private SearchResultsAdapter resultsAdapter;
    private SearchAutoCompleteTextView searchView;
    private String initialQuery;
    /**
     * Chapter list handed to the results adapter, which places each result batch under its chapter
     * index.
     */
    private List<SearchChapter> chapters;
    private EventBusProvider eventBusProvider;
    private ReaderLayoutHelper layoutHelper;
    /**
     * Toolbar text captured in onDestroyView and reported in SearchClosedEvent from onDestroy.
     */
    private String savedQuery;
    /**
     * Fresh random id per search, linking result taps to the search that produced them in
     * analytics; null until the first search starts.
     */
    private String searchSessionId;
    private int docId;


    /**
     * Construct a new instance, creating a new fragment from the provided
     * arguments.
     */
    public static EpubSearchFragment newInstance(String query, List<SearchChapter> chapters, ReaderTheme theme, int docId) {
        Bundle args = new Bundle();
        args.putString(SEARCH_TEXT, query);
        // Copied into an ArrayList because Bundle.putParcelableArrayList accepts only ArrayList.
        args.putParcelableArrayList(CHAPTERS, new ArrayList<>(chapters));
        args.putParcelable(THEME_INFO, theme);
        args.putInt(DOC_ID_EXTRA, docId);

        EpubSearchFragment fragment = new EpubSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, such as savedQuery, searchSessionId and the
        // animator, across configuration changes, and onCreate and onDestroy do not run again on
        // recreation.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();

        if (arguments != null) {
            this.initialQuery = arguments.getString(SEARCH_TEXT);
            this.theme = arguments.getParcelable(THEME_INFO);
            this.chapters = arguments.getParcelableArrayList(CHAPTERS);
            this.docId = arguments.getInt(DOC_ID_EXTRA);
        }

        // eventBusProvider was set in onAttach, which runs before onCreate.
        eventBusProvider.getEventBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.reader_search_fragment, container, false);
        // Fills the four @BindView fields through EpubSearchFragment_ViewBinding.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutHelper = new ReaderLayoutHelper(view);
        layoutHelper.setup();

        applyNavigationTint(theme.getTextColor());

        searchResultsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchResultsListView.addItemDecoration(new SearchResultDecoration(getDividerDrawable(), null));

        SearchResultsAdapter.ResultTapListener listener = new SearchResultsAdapter.ResultTapListener() {
            @Override
            public void onResultTap(int position, SearchResult hit, String query) {
                // Each tap is logged with the current session id and its list position before the
                // hit is posted to the bus.
                ScranalyticsTracker.track("EPUB_SEARCH_RESULT_TAPPED", ScranalyticsParams.of(
                        "vid", searchSessionId,
                        "doc_id", docId,
                        "query", query,
                        "position", position,
                        "location", hit.getLocation(),
                        "is_book", true
                ));

                eventBusProvider.getEventBus().post(new SearchResultTapEvent(hit));
                // Calls c() on the activity's support fragment manager once the hit has been
                // posted.
                getActivity().getSupportFragmentManager().c();
            }
        };
        resultsAdapter = new SearchResultsAdapter(chapters, theme, listener);

        searchResultsListView.setAdapter(resultsAdapter);

        view.setBackgroundColor(theme.getBackgroundColor());

        KeyboardUtils.setupKeyboardDismiss(view);

        // The hint state is set before setupSearchView, because an initial query started there
        // switches to the results state and must not be overwritten.
        setViewState(SearchState.SEARCH_HINT);

        setupSearchView();

        setupContentState();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes the activity's menu items while the search screen is shown.
        menu.clear();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast fails for a host activity that does not implement EventBusProvider; the
            // rethrown exception names that activity.
            eventBusProvider = (EventBusProvider) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement EventBusProvider");
        }
    }

    @Override
    public void onDestroyView() {
        // The query is read before the field is cleared; the field lives in the activity's
        // toolbar, so it is emptied and hidden here rather than disposed with this view.
        savedQuery = searchView.getText().toString();
        searchView.setText("");
        searchView.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(getActivity());

        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // The closed event is posted before unregistering, with the query saved in onDestroyView,
        // and the activity's search frame is hidden.
        eventBusProvider.getEventBus().post(new SearchClosedEvent(savedQuery));
        eventBusProvider.getEventBus().unregister(this);
        getActivity().findViewById(R.id.search_frame).setVisibility(View.GONE);

        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        layoutHelper.onConfigurationChanged(newConfig);

    }

    /**
     * Called by the event bus on the main thread, not from this class.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(SearchProgressEvent spe) {
        handleProgressEvent(spe);
    }

    private void handleProgressEvent(SearchProgressEvent spe) {
        // Events without JSON are ignored entirely.
        if (spe.json != null) {
            SearchResponse response;
            List<SearchResult> results = null;
            int chapter = -1;

            try {
                response = JsonParser.getInstance().fromJson(spe.json, SearchResponse.class);
                chapter = parseChapterIndex(response.getChapterIndex());
                results = response.getResults();

                // The progress fraction becomes a percentage, e.g. 0.456 becomes 45.6 and rounds
                // to 46.
                int progress = Math.round(response.getProgress() * 100.0F);
                Logger.logDebug(TAG, "Progress for search term \"" + spe.query + "\" is " + progress);

                animateProgress(progress);

                // The empty state is shown only on the final event (100) when neither earlier
                // batches nor this one had hits.
                int totalResults = resultsAdapter.getItemCount() + results.size();
                if (progress == 100 && totalResults == 0) {
                    setViewState(SearchState.NO_RESULTS);
                }
            } catch (JsonSyntaxException e) {
                // A syntax error leaves chapter at -1 and results null, and those still reach
                // updateResults below.
                Logger.logError(TAG, "JsonSyntaxException - Error parsing json for search results: ", e);
            }

            resultsAdapter.updateResults(chapter, results, spe.query);
        }
    }

    /**
     * Parse the passed index into a chapter number.
     * <p>
     * The index is a colon separated string of numbers, where the first value represents the chapter.
     *
     * @param index the search index
     * @return the chapter number or -1 if unable to parse
     */
    private int parseChapterIndex(String index) {
        // "12:3:40" gives 12 and "7" gives 7; "", null and "a:1" give -1. A first number beyond
        // int range matches the pattern, but parseInt throws NumberFormatException there.
        int chapter = -1;
        if (!TextUtils.isEmpty(index) && index.matches("[0-9]+(:[0-9]+)*")) {
            String[] indices = index.split(":");
            chapter = Integer.parseInt(indices[0]);
        } else {
            Logger.logWarning("Unable to parse chapter number from index. Index is either empty or doesn't contain a colon: " + index);
        }
        return chapter;
    }

    private void applyNavigationTint(int color) {
        Drawable backIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_arrow_back_android);
        // Tints the back arrow to the theme's text colour so it matches the search field.
        Drawable coloredIcon = TintUtils.tint(backIcon, color);

        getActionBar().b(coloredIcon);
    }

    private ActionBar getActionBar() {
        // Returns null once the fragment is detached; otherwise the host activity must be a
        // ReaderActivity.
        if (getActivity() == null) {
            return null;
        }

        ReaderActivity readerActivity = (ReaderActivity) getActivity();
        return readerActivity.getSupportActionBar();
    }

    private void resetSearch() {
        // Back to the hint state with an empty list; ClearSearchEvent tells bus subscribers the
        // search was cleared, and the progress bar is hidden.
        setViewState(SearchState.SEARCH_HINT);
        resultsAdapter.clear();
        eventBusProvider.getEventBus().post(new ClearSearchEvent());
        searchProgressBar.setVisibility(View.GONE);
    }

    private void setupSearchView() {
        ReaderActivity readerActivity = (ReaderActivity) getActivity();

        // The search field belongs to the activity's toolbar, not this fragment's layout; it is
        // made visible and themed here and hidden again in onDestroyView.
        searchView = (SearchAutoCompleteTextView) readerActivity.getToolbar().findViewById(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
        searchView.setHint(getString(R.string.search_in_book_hint));
        searchView.getBackground().setColorFilter(theme.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
        searchView.setHintTextColor(theme.getTextColor());
        searchView.setTextColor(theme.getTextColor());
        searchView.setCursorColor(theme.getTextColor());

        searchView.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), searchView);

        // A non-empty query from the arguments is placed in the field with the cursor at its end
        // and searched immediately.
        if (!Strings.isNullOrEmpty(initialQuery)) {
            searchView.setText(initialQuery);
            searchView.setSelection(initialQuery.length());
            if (isQueryValid(initialQuery)) {
                searchProgressBar.setVisibility(View.VISIBLE);
                startSearch(initialQuery);
            }
        }

        searchView.setOnClearListener(new SearchAutoCompleteTextView.SearchClearListener() {
            @Override
            public void onClear() {

                searchView.setText("");
                searchView.requestFocus();

                resetSearch();
            }
        });

        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is consumed; other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String newQuery = v.getText().toString();
                    KeyboardUtils.hideKeyboard(getActivity());

                    startSearch(newQuery);

                    return true;
                }
                return false;
            }
        });
    }

    private boolean isQueryValid(String query) {
        // Only null and empty are rejected; a whitespace-only query such as "  " is searched.
        return !Strings.isNullOrEmpty(query);
    }

    private void startSearch(String query) {
        if (!isQueryValid(query)) {
            Logger.logWarning(TAG, "Couldn't trigger search - either query is invalid or search isn't available yet");
            return;
        }
        KeyboardUtils.hideKeyboard(getActivity());

        Logger.logDebug(TAG, "searching for \"" + query + "\"");

        searchProgressBar.setProgress(0);
        searchProgressBar.setVisibility(View.VISIBLE);

        // Old results are cleared before the query is posted, so hits from the previous search are
        // not mixed in.
        resultsAdapter.clear();

        // The new session id is set before tracking so the search event and later taps share it.
        this.searchSessionId = UUID.randomUUID().toString();

        ScranalyticsTracker.track("EPUB_SEARCH", ScranalyticsParams.of(
                "vid", searchSessionId,
                "query", query,
                "is_book", true,
                "doc_id", docId
        ));

        setViewState(SearchState.SHOWING_RESULTS);

        // Results for this query arrive later through onEventMainThread as SearchProgressEvent.
        eventBusProvider.getEventBus().post(new SearchQueryEvent(query));
    }

    public Drawable getDividerDrawable() {
        Drawable backIcon = AppCompatResources.getDrawable(getContext(), R.drawable.search_results_divider);
        return TintUtils.tint(backIcon, theme.getMutedColor());
    }

    private void animateProgress(int value) {
        if (progressAnimator == null) {
            // The first call animates from 0 to the value over 100 ms.
            progressAnimator = ObjectAnimator.ofInt(searchProgressBar, "progress", 0, value);
            progressAnimator.setDuration(100);
            progressAnimator.setInterpolator(new DecelerateInterpolator());
        } else {
            progressAnimator.cancel();
            // With a single value, ObjectAnimator starts from the bar's current progress, so 30
            // followed by 60 animates 30 to 60.
            progressAnimator.setIntValues(value);
        }

        progressAnimator.start();
    }

    private void setViewState(SearchState state) {
        // SHOWING_RESULTS shows the list and hides the content-state view; NO_RESULTS hides the
        // list and shows the empty message; SEARCH_HINT hides the list and shows the content-state
        // view.
        switch (state) {
            case SHOWING_RESULTS:
                searchResultsContainer.setVisibility(View.VISIBLE);
                contentStateView.setState(ContentState2.OK_HIDDEN);
                break;
            case NO_RESULTS:
                searchResultsContainer.setVisibility(View.GONE);
                contentStateView.setState(ContentState2.EMPTY);
                break;
            case SEARCH_HINT:
                searchResultsContainer.setVisibility(View.GONE);
                contentStateView.setState(ContentState2.OK_VISIBLE);
                break;
        }
    }

    private void applyTextColors() {
        contentStateView.setTitleTextColor(theme.getSecondaryTextColor());
        contentStateView.setDescriptionTextColor(theme.getSecondaryTextColor());
    }

    private void setupContentState() {
        applyTextColors();

        // The empty title needs the document title, so the document is loaded in the background
        // and the title set when it arrives; description and image are set at once.
        AsyncLoader.load(new AsyncLoader.AsyncLoaderCallback() {
            @Override
            public Object loadInBackground() {
                return loadDocument();
            }

            private Document loadDocument() {
                return DocumentStore.getInstance().getDocument(docId);
            }

            @Override
            public void onLoaded(Object result) {
                showEmptyTitle((Document) result);
            }

            private void showEmptyTitle(Document doc) {
                // The load can finish after the fragment is detached, when getString would throw.
                if (getActivity() != null) {
                    String emptyTitle = getString(R.string.ev_search_no_search_results, DocumentTextUtils.getTitle(doc));
                    contentStateView.setEmptyTitle(emptyTitle);
                }
            }
        });
        contentStateView.setEmptyDescription(getString(R.string.ev_search_no_results_description));
        contentStateView.setEmptyImage(R.drawable.gr_em_searchresults);
    }

    private enum SearchState {
        SHOWING_RESULTS,
        NO_RESULTS,
        SEARCH_HINT
    }

}
