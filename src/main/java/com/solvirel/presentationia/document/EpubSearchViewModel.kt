package com.solvirel.presentationia.document

import android.os.Bundle
import unnamed.AppContainer
import unnamed.BaseViewModel
import unnamed.BookPositionUseCase
import unnamed.CancellableResultFlow
import unnamed.CancellableResultFlowWrapper
import unnamed.DividerPolicy
import unnamed.EpubSearchHistoryUseCase
import unnamed.EpubSearchUseCase
import kotlinx.coroutines.Job
import unnamed.Logger
import unnamed.MutableEpubSearchState
import unnamed.NavigateToBookPositionCase
import unnamed.ResultFlow
import unnamed.observeState

class EpubSearchViewModel(
    bundle: Bundle
) : BaseViewModel(), DividerPolicy {
    private val searchEpubUseCase: EpubSearchUseCase
    val searchHistoryUseCase: EpubSearchHistoryUseCase
    private val bookPositionUseCase: BookPositionUseCase
    lateinit var caseToNavigateToBookPosition: NavigateToBookPositionCase
    lateinit var logger: Logger

    private val searchQueryState = MutableEpubSearchState()

    private val searchQuery = searchQueryState.observeState()

    val searchResultsState = MutableEpubSearchState()
    val searchResults = searchResultsState.observeState()

    val loadingState = MutableEpubSearchState()
    val loading = loadingState.observeState()

    private val resultItems: MutableList<EpubSearchResult> = mutableListOf()
    var searchJob: Job? = null
    /**
     * Starts at -1, below any valid list index.
     */
    private var selectedIndex = -1

    /**
     * All dependencies come from AppContainer.component. The lateinit fields are assigned here
     * too, so they are set once construction ends.
     */
    init {
        AppContainer.component.also {
            searchEpubUseCase = EpubSearchUseCase(
                it.bookPositionRepository.get(), it.logger.get(), 13
            )
            searchHistoryUseCase = EpubSearchHistoryUseCase(
                it.bookPositionRepository.get(),
                it.logger.get(),
                it.provideBookPositionDataSource()
            )
            bookPositionUseCase = BookPositionUseCase(
                it.bookPositionRepository.get(), it.logger.get(), 2
            )
            caseToNavigateToBookPosition = it.provideNavigateToBookPositionUseCase()
            logger = it.logger.get()
        }
    }

    companion object {
        /**
         * Takes the view model as a parameter so it can run outside an instance.
         */
        suspend fun collectSearchResults(
            viewModel: EpubSearchViewModel,
            searchResults: ResultFlow,
            query: String
        ) {
            // Wrap the flow unless it is already cancellable
            val flow = if (searchResults !is CancellableResultFlow) {
                // Every flow is then the same cancellable type and collects the same way.
                CancellableResultFlowWrapper(searchResults)
            } else {
                searchResults
            }
            // Each call gets a new collector bound to its query.
            flow.collect(SearchResultsCollector(viewModel, query))
        }
    }
}
