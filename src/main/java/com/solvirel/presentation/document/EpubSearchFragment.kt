/*
 * Runs an in-book search screen. It binds its views by hand, reloads earlier results through the
 * view model, and turns each search key press into a search job on the view model's scope. Three
 * observers of the same state LiveData drive the results list, the progress bar and the content
 * state view, and a theme observer recolors them all. Each load or search cancels the stored
 * searchJob before starting the next, so only the newest job keeps running. Back, the toolbar icon
 * and picking a result all close the screen through endFragment.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.presentationia.document.EpubSearchViewModel
import component.ContentStateView
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ViewModelFactory
import unnamed.ThemeContentType
import androidx.compose.ui.graphics.toArgb
import unnamed.ContentKindInfo
import unnamed.ContentState2
import unnamed.EmptyQueryState
import unnamed.EpubSearchBinding
import unnamed.EpubSearchResultsAdapter
import unnamed.ErrorState
import unnamed.IdleState
import unnamed.SearchState.InProgressState
import unnamed.ListDiffCallback
import androidx.recyclerview.widget.DiffUtil
import unnamed.NoResultsState
import unnamed.ReaderTheme
import unnamed.SearchState
import unnamed.ThemeManager
import unnamed.ThemeManagerImpl
import unnamed.ThemeKey
import unnamed.ThemeResolver
import unnamed.DividerItemDecoration3
import unnamed.ViewFinder
import unnamed.attachTo
import unnamed.hideKeyboard
import unnamed.tintDrawable
import unnamed.gone
import unnamed.visible
import unnamed.ViewThemeHelper

class EpubSearchFragment : Fragment(R.layout.fragment_epub_search) {

    /**
     * Set in onViewCreated before any observer is registered, and cast to ThemeManagerImpl later
     * by applyTheme.
     */
    lateinit var themeManager: ThemeManager
    /**
     * Created lazily on first access, through a factory built from the fragment's arguments.
     */
    private val viewModel: EpubSearchViewModel by viewModels { createViewModelFactory() }

    /**
     * Null until all five views are found and again after endFragment, and every use goes through
     * a safe call, so callbacks that arrive after closing change no view.
     */
    private var binding: EpubSearchBinding? = null
    /**
     * Enabled from creation but only heard once attachTo runs in onViewCreated; a back press is
     * handled the same way as the toolbar's navigation icon.
     */
    private var backPressedCallback = object : OnBackPressedCallback(enabled = true) {
        override fun handleOnBackPressed() = endFragment()
    }

    /**
     * Removes the back callback first, so later back presses reach other handlers, then hides the
     * keyboard, pops this fragment and drops the binding.
     */
    fun endFragment() {
        backPressedCallback.remove()
        activity?.hideKeyboard()
        parentFragmentManager.popBackStack()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeManager = AppContainer.component.themeManagerProvider.get() as ThemeManager

        // Remembers the id being looked up so a missing view can be reported by name
        var missingId = R.id.contentStateView
        val contentStateView = ViewFinder.findChildView(R.id.contentStateView, view) as ContentStateView?
        if (contentStateView != null) {
            missingId = R.id.searchProgressBar
            val searchProgressBar = ViewFinder.findChildView(R.id.searchProgressBar, view) as ProgressBar?
            if (searchProgressBar != null) {
                missingId = R.id.searchResultsList
                val searchResultsList = ViewFinder.findChildView(R.id.searchResultsList, view) as RecyclerView?
                if (searchResultsList != null) {
                    missingId = R.id.searchView
                    val searchView = ViewFinder.findChildView(R.id.searchView, view) as SearchAutoCompleteTextView?
                    if (searchView != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as ReaderToolbarView?
                        if (toolbar != null) {
                            // Built only once every lookup succeeded; the root view must be a
                            // ConstraintLayout or the cast throws.
                            binding = EpubSearchBinding(
                                view as ConstraintLayout,
                                contentStateView,
                                searchProgressBar,
                                searchResultsList,
                                searchView,
                                toolbar
                            )
                            // Runs before the setup methods, so loading starts while the observers
                            // are still being attached.
                            load()

                            backPressedCallback.attachTo(this)
                            // Runs after binding is assigned, because every setup method reads its
                            // views through binding.
                            setupView()
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Cancels any running search or load, then keeps the new Job in searchJob so the next search
     * can cancel it.
     */
    private fun load() {
        val viewModel = viewModel
        viewModel.searchJob?.cancel()
        viewModel.searchJob = viewModel.viewModelScope.launch { viewModel.loadResults() }
    }

    /**
     * setupTheme must stay after setupResultsList: applyTheme reads the list's adapter, and before
     * the adapter is set the safe cast yields null and the list keeps its old theme.
     */
    private fun setupView() {
        setupToolbar()
        setupResultsList()
        setupProgressBar()
        setupContentStateView()
        setupTheme()
    }

    private fun setupToolbar() {
        binding?.toolbar?.onNavigationIconClickListener = View.OnClickListener { endFragment() }

        binding?.searchView?.run {
            // Each emitted query replaces the field's text, places the cursor at its end and
            // requests focus.
            viewModel.searchQuery.observe(viewLifecycleOwner) { searchQuery -> fillSearchText(this, searchQuery) }
            // Only the search action with non-blank text is consumed; blank text or other actions
            // return false and fall through to default handling.
            setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH && view.text.isNotBlank()) {
                    val query = view.text.toString()
                    viewModel.searchJob?.cancel()
                    // The query is copied to a String before launch, so later edits to the field
                    // do not change the running search.
                    viewModel.searchJob = viewModel.viewModelScope.launch { viewModel.searchFor(query) }
                    activity?.hideKeyboard()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
            // Clearing launches clearResults on the view model's scope without touching searchJob.
            setOnClearListener {
                viewModel.viewModelScope.launch { viewModel.clearResults() }
            }
        }
    }

    private fun setupResultsList() {
        binding?.searchResultsList?.apply {
            layoutManager = LinearLayoutManager(context)

            val adapter = EpubSearchResultsAdapter()
            // Starts empty, so the first diff compares the first emitted results against an empty
            // list.
            adapter.currentResults = emptyList()
            viewModel.state.observe(viewLifecycleOwner) { state -> applyResultsState(adapter, state) }
            // The selection runs on the view model's scope, not the fragment's, so it can keep
            // running after endFragment closes this screen right away.
            adapter.itemClickListener = { item, position ->
                viewModel.viewModelScope.launch { viewModel.selectResult(item, position) }
                endFragment()
            }
            // The local adapter is captured by the state observer above, so diffs are dispatched
            // to the same instance set here.
            this.adapter = adapter
        }
    }

    private fun setupProgressBar() {
        binding?.searchProgressBar?.run {
            viewModel.state.observe(viewLifecycleOwner) { state -> updateProgress(this, state) }
        }
    }

    private fun setupContentStateView() {
        binding?.contentStateView?.run {
            viewModel.state.observe(viewLifecycleOwner) { state ->
                onContentStateChanged(this, this@EpubSearchFragment, state)
            }
        }
    }

    private fun setupTheme() {
        viewModel.theme.observe(viewLifecycleOwner) { theme -> applyTheme(theme) }
    }

    companion object {

        private fun EpubSearchFragment.createViewModelFactory() = ViewModelFactory(0, arguments)

        /**
         * Idle shows the normal content, progress and an empty query hide it, no results shows the
         * empty view titled with the query, and an error shows the generic error view.
         */
        private fun onContentStateChanged(view: ContentStateView, fragment: EpubSearchFragment, state: SearchState) {
            when (state) {
                IdleState -> view.setState(ContentState2.OK_VISIBLE)
                is InProgressState -> view.setState(ContentState2.OK_HIDDEN)
                EmptyQueryState -> view.setState(ContentState2.OK_HIDDEN)
                is NoResultsState -> {
                    view.setEmptyTitle(fragment.getString(R.string.ev_search_no_search_results, state.query))
                    view.setState(ContentState2.EMPTY)
                }
                ErrorState -> view.setState(ContentState2.GENERIC_ERROR)
            }
        }

        /**
         * Selection at query.length puts the cursor after the last character: for "whale" the
         * selection is 5.
         */
        private fun fillSearchText(editText: SearchAutoCompleteTextView, query: String) {
            editText.setText(query)
            editText.setSelection(query.length)
            editText.requestFocus()
        }

        /**
         * Maps each content type code to the same-named ThemeContentType, then resolves a
         * ReaderTheme from that kind, the audio and sheetMusic flags and the manager's settings.
         */
        private fun EpubSearchFragment.applyTheme(theme: ContentKindInfo) {
            val contentKind = when (theme.type) {
                ContentKindInfo.ContentTypeCode.EPUB -> ThemeContentType.EPUB
                ContentKindInfo.ContentTypeCode.PDF -> ThemeContentType.PDF
                ContentKindInfo.ContentTypeCode.ARTICLE -> ThemeContentType.ARTICLE
                ContentKindInfo.ContentTypeCode.AUDIO -> ThemeContentType.AUDIO
                ContentKindInfo.ContentTypeCode.OTHER -> ThemeContentType.OTHER
            }

            val readerTheme = ThemeResolver(
                ThemeKey(contentKind, theme.audio, theme.sheetMusic),
                (themeManager as ThemeManagerImpl).settings
            ).resolve() as ReaderTheme

            binding?.root?.let { ViewThemeHelper.applyBackgroundTheme(it, readerTheme.backgroundColor) }
            binding?.toolbar?.theme = readerTheme
            binding?.searchView?.run {
                val backgroundColor = readerTheme.backgroundColor
                val textColor = readerTheme.primaryTextColor
                // SRC_ATOP paints the background color only over the drawable's own pixels, so the
                // field keeps its shape and takes the theme color.
                background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    backgroundColor.toArgb(),
                    BlendModeCompat.SRC_ATOP
                )
                setHintTextColor(textColor.toArgb())
                setTextColor(textColor.toArgb())
                clearIcon = tintDrawable(clearIcon, textColor.toArgb())
            }
            binding?.searchResultsList?.run {
                val adapter = adapter as? EpubSearchResultsAdapter
                // The list is redrawn only when the theme differs from the adapter's current one,
                // so repeated emissions of an equal theme cost no rebind.
                if (adapter != null && adapter.theme != readerTheme) {
                    adapter.theme = readerTheme
                    adapter.notifyDataSetChanged()
                }
                addItemDecoration(
                    DividerItemDecoration3(
                        viewModel,
                        R.drawable.themeable_divider,
                        readerTheme.dividerColor.toArgb()
                    )
                )
            }
            binding?.contentStateView?.run {
                // Title and description both take the secondary text color.
                val text = readerTheme.secondaryTextColor
                setTitleTextColor(text.toArgb())
                setDescriptionTextColor(text.toArgb())
            }
        }

        /**
         * Idle diffs the shown list down to empty and a progress state diffs it to the partial
         * results; every other state leaves the list as it is, so earlier rows stay while the
         * content state view covers them.
         */
        private fun applyResultsState(adapter: EpubSearchResultsAdapter, state: SearchState) {
            when (state) {
                IdleState -> {
                    DiffUtil.calculateDiff(ListDiffCallback(0, adapter.currentResults, emptyList()), false)
                        .dispatchUpdatesTo(adapter)
                    // Replaced right after dispatch, so the next diff starts from the list that
                    // was just shown.
                    adapter.currentResults = emptyList()
                }
                is InProgressState -> {
                    val results = state.results
                    // Diffing without move detection turns the change into inserts, removes and
                    // changes only.
                    DiffUtil.calculateDiff(ListDiffCallback(0, adapter.currentResults, results), false)
                        .dispatchUpdatesTo(adapter)
                    adapter.currentResults = results
                }
                else -> Unit
            }
        }

        /**
         * The bar is visible only while searching and shows the state's progress value; every
         * other state hides it with gone, so it takes no layout space.
         */
        private fun updateProgress(progressBar: ProgressBar, state: SearchState) {
            if (state is InProgressState) {
                progressBar.visible(true)
                progressBar.progress = state.progress
            } else {
                progressBar.gone()
            }
        }
    }
}
