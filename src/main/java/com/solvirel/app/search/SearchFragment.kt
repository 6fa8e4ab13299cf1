/*
 * A search screen that drives the activity's toolbar search field and a results pager from
 * SearchViewModel. onCreateView inflates a layout that must contain the pager. onViewCreated finds
 * the toolbar's SearchAutoCompleteTextView, gives it a suggestion adapter and handlers that call
 * back into this fragment, and starts two collections bound to the view lifecycle: uiState feeds
 * the pager adapter and the suggestion list, and effectQueue goes to StateCollector. It then sends
 * ResetSearch. The start and stop callbacks show and hide the shared search field. binding is
 * non-null only from a successful onCreateView until onDestroyView, and every binding!! depends on
 * that window.
 */
package com.solvirel.app.search

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.LockableViewPager
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.AutocompleteItem
import unnamed.ClickDispatcher
import unnamed.EditorActionHandler
import unnamed.ErrorReporter
import unnamed.FocusChangeDispatcher
import unnamed.FocusSearchEvent
import unnamed.GeneralUtils
import unnamed.GlobalLayoutHandler
import unnamed.ItemClickListener
import unnamed.Logger
import unnamed.SearchAutocompleteAdapter
import unnamed.SearchCallback
import unnamed.DispatchingCallback
import unnamed.SearchClickHandler
import unnamed.SearchPageChangeListener
import unnamed.SearchPagerAdapter
import unnamed.RecentSearchesHeader
import unnamed.ResetSearch
import unnamed.SearchPagerModel
import unnamed.SearchSuggestionType2
import unnamed.SearchViewModel
import unnamed.SearchViewState
import unnamed.StateCollector
import unnamed.SuggestionsCancelled
import unnamed.SurveyRuntime
import unnamed.ViewFinder
import unnamed.ViewModelLazyProvider
import unnamed.ViewUtils2

class SearchFragment : SolvirelFragmentImpl() {

    companion object {

        private const val TAG = "SearchFragment"
    }

    /**
     * secondary is cast to the root LinearLayout and tertiary to the pager wherever they are used.
     */
    var binding: SurveyRuntime? = null

    /**
     * The same object as pagerAdapter while the view exists. It is cleared in onDestroyView, so
     * state updates are no longer forwarded to it.
     */
    var listener: SearchPagerAdapter? = null

    val handler = Handler()

    /**
     * This view lives in the activity's toolbar, not in this fragment's layout, so it outlives the
     * fragment's view. That is why onStop and onDestroyView hide it and onDestroyView clears it.
     */
    var searchView: SearchAutoCompleteTextView? = null

    val viewModel: SearchViewModel by ViewModelLazyProvider(SearchViewModel::class)

    lateinit var pagerAdapter: SearchPagerAdapter

    /**
     * Kept so uiState updates can replace the suggestion items and cancellation logging can read
     * the current items.
     */
    var suggestionAdapter: SearchAutocompleteAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logDebugWithTag(TAG, "onCreate")
        super.onCreate(savedInstanceState)

        // Keeps this fragment instance across activity recreation, although onActivityCreated
        // finishes the activity whenever a saved state is present.
        retainInstance = true
        // Needed so that onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Logger.logDebugWithTag(TAG, "onCreateView")

        val rootView = inflater.inflate(R.layout.search_fragment, container, false)
        val layout = rootView as LinearLayout
        // If the pager is missing, an error is reported and null is returned. No view means
        // onViewCreated does not run and binding stays null.
        val pager = ViewFinder.findChildViewById(R.id.pager, rootView) as LockableViewPager?
        if (pager != null) {
            binding = SurveyRuntime(layout, layout, pager, 10)
            return layout
        }

        ErrorReporter.report("Missing required view with ID: " + rootView.resources.getResourceName(R.id.pager))
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // searchView stays null when there is no activity, toolbar or matching view, and each
        // later use of it is null-safe.
        searchView = (activity as SolvirelActionBarActivity?)?.toolbar
            ?.findViewById<SearchAutoCompleteTextView>(R.id.searchView)
        searchView?.apply {
            fixedContentDescription = getString(R.string.search_hint)

            setAdapter(
                SearchAutocompleteAdapter
                    (
                    onItemSelected = SearchClickHandler(this@SearchFragment, 0),
                    onItemRemoved = SearchClickHandler(this@SearchFragment, 1),
                    onClearHistory = SearchCallback(this@SearchFragment, 0),
                    onMoreClick = SearchCallback(this@SearchFragment, 1)
                ).also {
                    it.secondaryClickHandler = SearchClickHandler(this@SearchFragment, 2)
                    it.filterCallback = SearchCallback(this@SearchFragment, 2)
                    // Kept in suggestionAdapter so the uiState collector can push new candidates
                    // into the adapter that is attached here.
                    suggestionAdapter = it
                }
            )

            setOnClearListener(DispatchingCallback(26, this@SearchFragment, this))

            setOnClickListener(ItemClickListener(this, 0))

            setOnEditorActionListener(EditorActionHandler(this@SearchFragment, 1))
        }

        (binding!!.secondary as LinearLayout).setOnClickListener(ClickDispatcher(16, this))

        // childFragmentManager makes the pager's page fragments children of this fragment.
        pagerAdapter = SearchPagerAdapter(
            this,
            childFragmentManager
        )
        // The pager takes the view model's pager model from the state collection below.
        listener = pagerAdapter

        (binding!!.tertiary as LockableViewPager).adapter = pagerAdapter
        (binding!!.tertiary as LockableViewPager).setOnPageChangeListener(
            SearchPageChangeListener(
                this
            )
        )

        (binding!!.tertiary as LockableViewPager).visibility =
            if ((viewModel.stateHolder.state.value as SearchViewState).lastQueryText.isNotEmpty()) View.VISIBLE else View.GONE

        // Collecting in viewLifecycleOwner's scope cancels the collection at onDestroyView, so
        // updates never reach a released binding or pager adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's read view of its state (uiState): it is shared while collected, and the
            // view model reads it to tell whether the results pager has its tabs (SearchSubmit).
            viewModel.uiState.collect { value ->
                // The view model's holder is untyped; it holds the SearchViewState it was seeded with.
                val state = value as SearchViewState
                listener?.onModelUpdate(state)

                // A null newCandidates leaves the current suggestions in place; only a non-null
                // list replaces the adapter's items.
                state.newCandidates?.let {
                    // The cast is unchecked, so element types are not verified at this point.
                    suggestionAdapter?.updateItems(it as List<AutocompleteItem>)
                }
            }
        }

        // The view model's one-off effects (the query text, the results pager shown, the query
        // submitted to the current page) are handled by StateCollector kind 18 while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.effectQueue.secondary as Flow<Any?>).collect(StateCollector(18, this@SearchFragment))
        }

        // Sent after both collections are launched, so the state and effects produced by the reset
        // have collectors.
        viewModel.onEvent(ResetSearch(null))

        (binding!!.secondary as LinearLayout).setOnFocusChangeListener(FocusChangeDispatcher(5, this))
    }

    override fun onStart() {
        Logger.logDebugWithTag(TAG, "onStart")
        super.onStart()

        // onStop hides the search field, so each start shows it again and re-tints its background.
        searchView?.run {
            ViewUtils2.setVisible(this, true)
            hint = getString(R.string.search_hint)

            // SRC_ATOP paints the primary background colour over the drawable's own pixels and
            // keeps the drawable's alpha.
            background.setColorFilter(
                this@SearchFragment.resources.getColor(R.color.spl_color_mobile_background_primary),
                PorterDuff.Mode.SRC_ATOP
            )

            (activity as SolvirelActionBarActivity?)?.showAppBar()

            // Only when the stored state has the dropdown shown: the field takes focus again, and
            // the remaining work waits for a global layout pass through GlobalLayoutHandler.
            if ((viewModel.stateHolder.state.value as SearchViewState).showDropdown) {
                viewModel.onEvent(FocusSearchEvent)

                requestFocus()
                viewTreeObserver?.addOnGlobalLayoutListener(GlobalLayoutHandler(3, this, this@SearchFragment))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.logDebugWithTag(TAG, "onResume")
        // Also called from onCreateOptionsMenu. Both calls restore the up button and the field's
        // visibility.
        updateToolbarSearch()
    }

    override fun onStop() {
        Logger.logDebugWithTag(TAG, "onStop")
        super.onStop()

        // Hides the shared toolbar field so it does not stay visible after this fragment stops.
        searchView?.visibility = View.GONE
        (activity as SolvirelActionBarActivity?)?.hideTabLayout()
    }

    override fun onDestroyView() {
        Logger.logDebugWithTag(TAG, "onDestroyView")
        searchView?.run {
            // If the field still has focus at teardown, it is logged as a cancelled suggestion
            // session, as onBackPressed does.
            if (hasFocus()) logSuggestedQueryCancelled()
            visibility = View.GONE
            setText("")
        }
        // After these lines any binding!! throws, so onBackPressed and shouldShowGlobalStatusBar
        // must only be called while the view exists.
        listener = null
        binding = null
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.logDebugWithTag(TAG, "onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        // A non-null saved state means the activity is being recreated; it is finished instead of
        // restored.
        if (savedInstanceState != null) {
            (activity as SolvirelActionBarActivity?)?.finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        Logger.logDebugWithTag(TAG, "onCreateOptionsMenu")
        super.onCreateOptionsMenu(menu, inflater)
        // Removes every item already in the menu, leaving only the search field in the toolbar.
        menu.clear()
        updateToolbarSearch()
    }

    /**
     * Always returns true. If the focused field sits over visible results, focus moves to the root
     * layout and the screen stays open. In every other case, back is passed to the activity.
     */
    fun onBackPressed(): Boolean {
        if (searchView?.hasFocus() == true) {
            logSuggestedQueryCancelled()
        }
        if (searchView?.hasFocus() == true && (binding!!.tertiary as LockableViewPager).visibility == View.VISIBLE) {
            (binding!!.secondary as LinearLayout).requestFocus()
            return true
        } else {
            activity?.onBackPressed()
            return true
        }
    }

    fun updateToolbarSearch() {
        val currentActivity = activity
        // When the activity is gone or finishing, nothing in the toolbar is touched and only an
        // error is logged.
        if (currentActivity != null && !GeneralUtils.isDestroyedOrFinishing(currentActivity)) {
            (activity as SolvirelActionBarActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            searchView?.run { ViewUtils2.setVisible(this, true) }
        } else {
            Logger.logErrorMessage(
                TAG,
                "AND-5140 happened, cause is upgrade of support lib from 23.1.1 to 23.2.1"
            )
        }
    }

    override fun shouldShowGlobalStatusBar(): Boolean {
        // The pager is made visible in onViewCreated only when lastQueryText is non-empty. The
        // status bar follows the pager's visibility.
        return (binding!!.tertiary as LockableViewPager).visibility == View.VISIBLE
    }

    fun logSuggestedQueryCancelled() {
        // Display mode 3 is the recent searches list (the adapter shows it under its header row)
        val type =
            if (suggestionAdapter?.items?.firstOrNull() == RecentSearchesHeader) SearchSuggestionType2.RECENT_SEARCH else SearchSuggestionType2.QUERY_SUGGESTER
        viewModel.onEvent(
            SuggestionsCancelled(
                type,
                searchView?.text?.toString().orEmpty(),
                suggestionAdapter?.filteredStrings.orEmpty()
            )
        )
    }
}
