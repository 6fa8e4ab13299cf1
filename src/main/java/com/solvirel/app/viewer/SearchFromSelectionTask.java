/*
 * Starts a search from selected or highlighted text on the main thread. It tracks the event,
 * clears the selection, enters search mode, and after the slide duration opens the search panel
 * with the query through SearchRunnable.
 */
package com.solvirel.app.viewer;

import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.EventParams;
import com.solvirel.app.scranalytics.EventTracker;

import utils.SafeRunnable;

class SearchFromSelectionTask implements SafeRunnable {

    final EpubViewFragment fragment;
    final String query;
    final boolean fromHighlight;

    SearchFromSelectionTask(EpubViewFragment fragment, String query, boolean fromHighlight) {
        this.fragment = fragment;
        this.query = query;
        this.fromHighlight = fromHighlight;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null) {
            return;
        }

        EventTracker.track("SEARCH_FROM_SELECTION",
                EventParams.of(
                        "doc_id", String.valueOf(fragment.docId),
                        "length", String.valueOf(query.length()),
                        "is_book", String.valueOf(fragment.document.isBook()),
                        "from_highlight", String.valueOf(fromHighlight),
                        "doc_type", fragment.document.getDocumentType(),
                        "reader_type", fragment.document.getReaderType()));

        // The panel opens only after the slide_duration delay in milliseconds, once search mode
        // has started.
        fragment.clearJsSelection();
        fragment.onSearchStarted();
        fragment.handler.postDelayed(new SearchRunnable(this), fragment.getResources().getInteger(R.integer.slide_duration));
    }
}
