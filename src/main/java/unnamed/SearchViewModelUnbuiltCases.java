/*
 * Dispatches a search event by its type: most branches only launch a coroutine through
 * CoroutineLauncher2, while some also reset the view model's search bookkeeping (search job, query
 * timestamps, page count, search mode) or rewrite its state flow. These fields are shared between
 * branches, so PerformWebSearch and Back decide through inSearchMode whether a later Refresh does
 * anything. An event of any other type matches no branch and is ignored.
 */
package unnamed;

/*
 * Unbuilt cases (kept out, like a twin): the branches of SearchViewModel.onEvent for the events no
 * built file sends (QueryChangedEvent, SearchStopped, NextPage, ItemClicked, DeeplinkClickedEvent,
 * the toggle event, PerformWebSearch, OpenFilter, SetFilter, the submit event, Refresh, Back,
 * Dismiss: the search web view screen that sends some of them, SearchWebViewFragment, is built by
 * no file and talks to SearchFragmentViewModel). Moved word for word from SearchViewModel.onEvent;
 * `this` is the SearchViewModel. Their coroutines (SearchCoroutine 1, 2, 6-9, PageLoadCoroutine,
 * ViewStateUpdateCoroutine 3, SuspendTask2) and the toggle/submit event types are in no file.
 */
final class SearchViewModelUnbuiltCases {
    static void onEvent(SearchViewModel self, SearchEvent searchEvent) {
        if (searchEvent instanceof QueryChangedEvent) {
            // Every query change records the current time before the query is offered; offer does
            // not suspend, so the handler never waits on the channel.
            this.queryTimestamps.add(Long.valueOf(System.currentTimeMillis()));
            String query = ((QueryChangedEvent) searchEvent).getQuery();
            this.eventChannel.offer(query);
        } else if (searchEvent instanceof SearchStopped) {
            // The job is copied into a local so that the null check and the cancel act on the same
            // job. If no search has been launched yet, there is nothing to cancel.
            kotlinx.coroutines.Job job = this.searchJob;
            if (job != null) {
                job.cancel(null);
            }
            this.queryTimestamps.clear();
            this.pageCount = 0;
            CoroutineLauncher2.execute(this, null, new StateUpdateAction(this, 1), new StateUpdateFunction(this, 2), null, null, new SearchCoroutine(this, null, 2), 25);
        } else if (searchEvent instanceof NextPage) {
            CoroutineLauncher2.execute(this, null, new StateUpdateAction(this, 0), null, null, null, new SearchCoroutine(this, null, 1), 29);
        } else if (searchEvent instanceof ItemClicked) {
            // The clicked position goes to the page-load coroutine, which is launched on a new
            // scope bound to the main dispatcher rather than through CoroutineLauncher2.
            int position = ((ItemClicked) searchEvent).position;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 6), 31);
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new PageLoadCoroutine(this, position, null, 0), 3);
        } else if (searchEvent instanceof DeeplinkClickedEvent) {
            String url = ((DeeplinkClickedEvent) searchEvent).url;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new LoadDocumentCoroutine(this, url, null, 1), 31);
        } else if (searchEvent instanceof ToggleItem) {
            ToggleItem toggleItem = (ToggleItem) searchEvent;
            int itemId = toggleItem.itemId;
            boolean checked = toggleItem.checked;
            CoroutineLauncher2.execute(this, null, null, null, null, null, new AudiobookDrmCoroutine(checked, this, itemId, null), 31);
        } else if (searchEvent instanceof PerformWebSearch) {
            String query = ((PerformWebSearch) searchEvent).getQuery();
            // A blank query (empty or only whitespace) leaves everything untouched: the running
            // job, the counters, the state and the effects.
            if (!StringsKt.isBlank(query)) {
                kotlinx.coroutines.Job job = this.searchJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The page count is read before it is reset, so the page-load coroutine receives
                // the count of the search being replaced, for example 3 rather than 0.
                int i = this.pageCount;
                this.queryTimestamps.clear();
                this.pageCount = 0;
                this.inSearchMode = true;
                CoroutineLauncher2.execute(this, null, null, null, null, null, new PageLoadCoroutine(this, i, null, 1), 31);
                // Atomically replace the current state with an updated copy.
                MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
                Object expected;
                SearchViewState updated;
                do {
                    expected = state.getValue();
                    // Mask 23 is bits 1, 2, 4 and 16, so the pager, candidates, dropdown flag and
                    // filter are kept and only the last query text becomes the new query.
                    updated = SearchViewState.copy((SearchViewState) expected, null, null, false, query, null, 23);
                } while (!state.compareAndSet(expected, updated));
                CoroutineScope scope = ViewModelScopes.getViewModelScope(this);
                // The four effects go out in this order on the view model scope: the search text
                // is updated, then pre-submit and submit are sent, then suggestions for the same
                // query.
                this.effectQueue.send(scope, new UpdateSearchText(query));
                this.effectQueue.send(scope, PreSubmitEffect.INSTANCE);
                this.effectQueue.send(scope, SubmitEffect.INSTANCE);
                this.effectQueue.send(scope, new ShowSuggestions(query));
                CoroutineLauncher2.execute(this, null, null, new StateUpdateFunction(this, 3), null, null, new LoadDocumentCoroutine(this, query, null, 2), 27);
            }
        } else if (searchEvent instanceof OpenFilter) {
            CoroutineLauncher2.execute(this, null, null, null, null, null, new ViewStateUpdateCoroutine(this, (OpenFilter) searchEvent, null, 3), 31);
        } else if (searchEvent instanceof SetFilter) {
            MutableStateFlow state = (MutableStateFlow) this.stateHolder.state;
            Object expected;
            SearchViewState current;
            // Mask 15 keeps the first four fields, so only the filter changes. If another update
            // lands between the read and the compare-and-set, the loop rereads and retries, which
            // keeps that update.
            do {
                expected = state.getValue();
                current = (SearchViewState) expected;
            } while (!state.compareAndSet(expected, SearchViewState.copy(current, null, null, false, null, ((SetFilter) searchEvent).filter, 15)));
        } else if (searchEvent instanceof Submit) {
            SearchViewState state = (SearchViewState) this.uiState.state.getValue();
            // Submit only launches when a result pager exists and the last query text is
            // non-empty; otherwise the event does nothing.
            if (state.pagerModel != null && state.lastQueryText.length() != 0) {
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SuspendTask2(this, state, null, 27), 31);
            }
        } else if (searchEvent instanceof Refresh) {
            // Refresh is ignored outside search mode, which PerformWebSearch turns on and Back
            // turns off.
            if (this.inSearchMode) {
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 8), 31);
            }
        } else if (searchEvent instanceof Back) {
            if (this.inSearchMode) {
                // The flag is cleared before the coroutine launches, so a later Back or Refresh
                // finds search mode off and does nothing.
                this.inSearchMode = false;
                CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 7), 31);
            }
        } else if (searchEvent instanceof Dismiss) {
            CoroutineLauncher2.execute(this, null, null, null, null, null, new SearchCoroutine(this, null, 9), 31);
        }
    }
}
