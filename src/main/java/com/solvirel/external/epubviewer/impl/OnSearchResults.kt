/*
 * Wraps the results for a search query in an EpubSearchState and emits it on the listener's search
 * flow.
 */
package com.solvirel.external.epubviewer.impl

import com.solvirel.external.epubviewer.EpubSearchState
import unnamed.Logger

class OnSearchResults(
    private val query: String,
    private val listener: EpubViewerControllerListener,
    private val scope: String
) {

    suspend fun run() {
        Logger.logInfo("EpubViewerListener", "Search Results for $query")
        // The scope argument is passed unchanged as resultJson.
        listener._searchFlow.emit(
            EpubSearchState(
                query = query,
                resultJson = scope
            )
        )
    }

}
