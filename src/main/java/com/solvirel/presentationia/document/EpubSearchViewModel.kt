package com.solvirel.presentationia.document

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.solvirel.external.epubviewer.EpubSearchState
import com.solvirel.external.epubviewer.EpubViewerDataController
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.AccountRepository
import unnamed.AppContainer
import unnamed.AudioPlayerController
import unnamed.Navigator
import unnamed.PageJumpUseCase
import unnamed.BaseViewModel
import unnamed.ContentKindInfo
import unnamed.DividerRules
import unnamed.EmptyQueryState
import unnamed.GsonProvider
import unnamed.IdleState
import unnamed.Logger
import unnamed.NoResultsState
import unnamed.SearchState
import unnamed.toContentKindInfo
import com.solvirel.external.epubviewer.EpubSearchResult as ViewerSearchResult

/**
 * The in-book search (EpubSearchFragment): a query goes to the EPUB viewer, whose page answers chapter by chapter
 * (EpubViewerController.search, onSearchResults) until its progress reaches 1; each answer's hits become rows.
 */
class EpubSearchViewModel(
    bundle: Bundle?
) : BaseViewModel(), DividerRules {
    /** The query the screen was opened with (IntentNavDestination.EpubSearch's "search_query"), if any. */
    private val openedWith: String? = bundle?.getString("search_query")

    private val documents = AppContainer.component.repositoryProvider.get() as AccountRepository
    private val viewer = AppContainer.component.epubViewerPresenter.get() as EpubViewerDataController
    /** CaseToNavigatePageJump, as the reader's view model builds it: a tapped hit's page block. */
    internal val caseToNavigateToBookPosition = PageJumpUseCase(
        documents,
        AppContainer.component.navigatorSink.get() as Navigator,
        AppContainer.component.analyticsTracker(),
        AppContainer.component.audioPlayerController.get() as AudioPlayerController,
        AppContainer.component.logger.get()
    )
    val logger: Logger = AppContainer.component.logger.get()

    private val searchQueryState = MutableLiveData<String>()
    val searchQuery: LiveData<String> = searchQueryState

    private val searchState = MutableLiveData<SearchState>()
    val state: LiveData<SearchState> = searchState

    /** The reader theme inputs of the document's type. */
    val theme: LiveData<ContentKindInfo> = documents.currentDocumentFlow().filterNotNull()
        .map { it.documentType.toContentKindInfo() }.distinctUntilChanged().asLiveData()

    private val resultItems: MutableList<EpubSearchResult> = mutableListOf()
    var searchJob: Job? = null

    /** The screen opens searching the query it was given, else with nothing searched. */
    suspend fun loadResults() {
        val query = openedWith
        if (query.isNullOrBlank()) searchState.value = IdleState else searchFor(query)
    }

    /**
     * Sends [query] to the viewer and lists the hits of each chapter its page reports, until the page says the
     * search is done (progress 1): no hit at all is [NoResultsState].
     */
    suspend fun searchFor(query: String) {
        searchQueryState.value = query
        resultItems.clear()
        searchState.value = SearchState.InProgressState(emptyList(), 0)
        viewer.search(query)
        @Suppress("UNCHECKED_CAST")
        (viewer.readerSearchFlow as Flow<EpubSearchState?>).filterNotNull().first { answer ->
            val result = GsonProvider.gson.fromJson(answer.resultJson, ViewerSearchResult::class.java)
            result.results.mapTo(resultItems) {
                EpubSearchResult.ResultItem(query, it.text, it.charOffset, it.charCount, it.referencePage, it.pageBlock)
            }
            val progress = Math.round(result.progress * 100)
            searchState.value = if (progress >= 100 && resultItems.isEmpty()) NoResultsState(query)
                else SearchState.InProgressState(resultItems.toList(), progress)
            progress >= 100
        }
    }

    /** The query was cleared: the viewer's search stops and its highlights go. */
    suspend fun clearResults() {
        viewer.cancelActiveSearch()
        viewer.clearActiveSearchHighlights()
        resultItems.clear()
        searchState.value = EmptyQueryState
    }

    /** The reader moves to the tapped hit; the tap closes this screen (and ends its scope), not the jump. */
    suspend fun selectResult(item: EpubSearchResult.ResultItem, position: Int) = withContext(NonCancellable) {
        NavigateToSearchResultAction(this@EpubSearchViewModel, item, position)()
    }

    override fun showsTopDivider() = false

    override fun showsDividerAfter(position: Int) = true
}
