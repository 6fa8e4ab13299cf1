/*
 * Builds the search screen: onCreateView wraps the inflated layout in a SearchBinding, places a
 * new SearchResultsWebView in its container and hands that view to the shared
 * SearchWebViewController, and onViewCreated wires the activity toolbar's search field to a
 * SearchAutocompleteAdapter. Every user or page action becomes an event passed to
 * viewModel.handleEvent. Side effects from viewModel.sideEffects are collected while the view
 * exists and write back to the field, the keyboard and the container. onStart shows the field and
 * opens the keyboard, onPause and onStop hide them again, and onDestroyView detaches the WebView
 * from the controller before destroying it.
 */
package com.solvirel.presentation.search

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchAutoCompleteTextView
import com.solvirel.app.ui.SolvirelActionBarActivity
import kotlinx.coroutines.launch
import unnamed.AppContainer
import unnamed.ContentTabClicked
import unnamed.ContentTypeChanged
import unnamed.DeeplinkClickedEvent
import unnamed.DocumentClicked
import unnamed.ErrorThrower
import unnamed.FocusRequestHandled
import unnamed.PageViewLogger
import unnamed.InitialTabRequested
import unnamed.LogSuggestionType
import unnamed.Logger
import unnamed.NavigationCommand
import unnamed.PageChangeCommand
import unnamed.PerformWebSearch
import unnamed.QueryChangedEvent
import unnamed.DispatchingCallback
import unnamed.SearchAutocompleteAdapter
import unnamed.SearchBinding
import unnamed.SearchFragmentViewModel
import unnamed.SearchPageFinished
import unnamed.SearchPageStarted
import unnamed.SearchResultsCommand
import unnamed.SearchTextState
import unnamed.SearchViewShown
import unnamed.SearchWebViewController
import unnamed.SearchWebViewControllerImpl
import unnamed.ShowSearchResultsUi
import unnamed.SuggestedQueryCancelled
import unnamed.SuggestionClickEvent
import unnamed.SuggestionType
import unnamed.SuggestionsCancelled
import unnamed.SuggestionsDismissed
import unnamed.hideSoftKeyboard
import unnamed.UpdateSearchText
import unnamed.ViewFinder
import unnamed.ViewModelLazyProvider
import unnamed.setVisible

/**
 * A [Fragment] that displays search functionality with both autocomplete/suggestions and search results.
 *
 * This fragment uses a WebView to display search results, and an Autocomplete UI for search input and suggestions.
 * It is responsible for:
 * - Handling user interactions with the search bar.
 * - Managing the search query and displaying autocomplete suggestions.
 * - Loading and displaying search results in a WebView.
 *
 * @see SearchResultsWebView
 */
class SearchWebViewFragment : Fragment() {
    /**
     * Set only in onCreateView once the container is found, and cleared in onDestroyView; reading
     * binding outside that window throws NullPointerException.
     */
    private var _binding: SearchBinding? = null
    private val binding: SearchBinding
        get() = _binding!!
    /**
     * Belongs to the activity toolbar rather than this fragment's layout, so onDestroyView hides
     * it and empties its text instead of dropping the reference.
     */
    private var searchView: SearchAutoCompleteTextView? = null
    /**
     * Read by logSuggestedQueryCancelled for the current suggestion type and matches; stays null
     * if the toolbar has no search field.
     */
    var autoCompleteAdapter: SearchAutocompleteAdapter? = null
    private var webView: SearchResultsWebView? = null

    val viewModel: SearchFragmentViewModel by ViewModelLazyProvider(SearchFragmentViewModel::class)

    /**
     * Runs in the view lifecycle's scope, so collection stops with the view and never touches a
     * cleared binding; it must start after onCreateView has returned a view.
     */
    private fun collectViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sideEffects.collect { sideEffect ->
                handleSideEffect(sideEffect)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the root.
        val view = inflater.inflate(R.layout.fragment_search_webview, container, false)
        val webViewContainer = ViewFinder.findChildViewById(R.id.webViewContainer, view) as FrameLayout?
        if (webViewContainer == null) {
            // The lookup failed, so the missing view is reported by its resource name.
            ErrorThrower.throwNullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.webViewContainer)
            )
            // Reached only if the reporter call returns; no binding or WebView is created in that
            // case.
            return null
        }
        // Assumes the layout root is a LinearLayout; any other root type fails with
        // ClassCastException.
        _binding = SearchBinding(view as LinearLayout, webViewContainer)

        // Built with the application instance, which throws if SolvirelApp.instance is null; each
        // page callback becomes exactly one view model event.
        webView =
            SearchResultsWebView(
                app = SolvirelApp.instance!!,
                onBookmarkClicked = { bid, changeTo ->
                    viewModel.handleEvent(ContentTypeChanged(bid, changeTo))
                },
                onDocumentClicked = { docId -> viewModel.handleEvent(DocumentClicked(docId)) },
                onContentTabClicked = { tab -> viewModel.handleEvent(ContentTabClicked(tab)) },
                onDeeplinkClicked = { deeplink ->
                    viewModel.handleEvent(
                        DeeplinkClickedEvent(
                            deeplink
                        )
                    )
                },
                onSearchPageStarted = {
                    viewModel.handleEvent(SearchPageStarted)
                },
                onSearchPageFinished = {
                    viewModel.handleEvent(SearchPageFinished)
                },
            )

        // The same color is applied now and stored, because the WebView client reapplies
        // themeBackgroundColor after every finished page unless it is transparent.
        val backgroundColor = ContextCompat.getColor(requireContext(), R.color.spl_color_mobile_background_primary)
        webView?.setBackgroundColor(backgroundColor)
        webView?.themeBackgroundColor = backgroundColor
        // Add the WebView to the container after all setup is done
        if (webView?.parent == null) {
            // Index 0 draws the WebView first, behind any other children of the container.
            binding.webViewContainer.addView(webView, 0)
        }

        // The controller holds this reference only until onDestroyView sets it back to null.
        webView?.let {
            (searchWebViewController as SearchWebViewControllerImpl).webView = it
        }

        return binding.root
    }

    /**
     * Fetched from the provider on first use, which happens in onCreateView, and then cached for
     * this fragment instance.
     */
    private val searchWebViewController: SearchWebViewController by lazy {
        AppContainer.component.searchWebViewControllerProvider.get()
    }

    override fun onDestroyView() {
        // Logging runs before the text is cleared, because logSuggestedQueryCancelled reads the
        // field's current text.
        searchView?.let { searchView ->
            if (searchView.hasFocus()) {
                logSuggestedQueryCancelled()
            }

            searchView.visibility = View.GONE
            searchView.setText("")
        }

        (searchWebViewController as SearchWebViewControllerImpl).webView = null
        // The controller's reference is cleared before destroy, so it never holds a destroyed
        // WebView.
        webView?.destroy()
        webView = null

        // Cleared last, since nothing after this point may use binding.
        _binding = null

        super.onDestroyView()
    }

    /**
     * Sets up the search view and its suggestions, and resumes the user on the search results WebView
     * at the tab passed in the fragment arguments.
     *
     * @param savedInstanceState The saved state of the fragment.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar holding the search field is shown before the field is looked up in it.
        getSolvirelActionBarActivity()?.toolbar?.setVisible(true)

        // Initializes the SearchAutoCompleteTextView for suggestions and search inputs.
        searchView = getSolvirelActionBarActivity()?.toolbar?.findViewById(R.id.searchView)

        // The SearchAutocompleteAdapter configures the autocomplete dropdown for search queries.
        searchView?.let {
            // The positional callbacks handle a suggestion click (its five components passed in
            // order), a web search for a query, a dismissal and a supplier of the field's current
            // text, which is empty when the field is null.
            val adapter =
                SearchAutocompleteAdapter(
                    { suggestion ->
                        viewModel.handleEvent(
                            SuggestionClickEvent(
                                suggestion.component1(),
                                suggestion.component2(),
                                suggestion.component3(),
                                suggestion.component4(),
                                suggestion.component5(),
                            )
                        )
                    },
                    { query -> viewModel.handleEvent(PerformWebSearch(query)) },
                    {
                        // The view model is told first, then the dropdown is closed.
                        viewModel.handleEvent(SuggestionsDismissed)
                        searchView?.dismissDropDown()
                    },
                    { searchView?.text?.toString().orEmpty() },
                )

            // These two hooks are properties rather than constructor arguments, so they are set
            // after construction.
            adapter.apply {
                onSuggestionSelected = { suggestion ->
                    viewModel.handleEvent(QueryChangedEvent(suggestion))
                }

                onSearchViewShown = {
                    viewModel.handleEvent(SearchViewShown)
                }
            }

            autoCompleteAdapter = adapter

            // Sets autocomplete adapter.
            it.setAdapter(adapter)
        }

        // The search view is clearable, clickable and can perform a web search.
        searchView?.apply {
            setOnClearListener(DispatchingCallback(27, this@SearchWebViewFragment, this))

            setOnClickListener {
                showDropDown()
            }

            // Returning true consumes every editor action whatever its action id, so any IME
            // action submits the current text.
            setOnEditorActionListener { v, _, _ ->
                viewModel.handleEvent(PerformWebSearch(v.text.toString()))
                true
            }
        }

        // Started here because viewLifecycleOwner exists only once onCreateView has returned a
        // view.
        collectViewState()

        // Retrieves the fragment argument to resume the user on the search results WebView
        // at a specific tab, a [Bundle] is passed with the corresponding argument.
        val tab = arguments?.getString(ARG_SELECTED_SEARCH_RESULTS_TAB)
        // tab is null when there are no arguments or the key is absent, and the null is still
        // sent.
        viewModel.handleEvent(InitialTabRequested(tab))

        // Accessibility services announce the results container as focused when the view appears.
        binding.webViewContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)

        // Runs on focus gain and loss alike, since hasFocus is ignored; the activity check skips
        // the work while detached, where requireContext would throw.
        view.setOnFocusChangeListener { v, hasFocus ->
            if (activity != null) {
                v.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
                searchView?.dismissDropDown()

                hideSoftKeyboard(activity)
            }
        }
    }

    fun handleSideEffect(sideEffect: SearchTextState) {
        when (sideEffect) {
            is UpdateSearchText -> {
                // selectionPosition must lie within 0..text length of the new text, or
                // setSelection throws IndexOutOfBoundsException.
                searchView?.setText(sideEffect.text)
                searchView?.setSelection(sideEffect.selectionPosition)
            }

            is SuggestionsCancelled -> {
                searchView?.dismissDropDown()
            }

            is ShowSearchResultsUi -> {
                hideSoftKeyboard(activity)
            }

            is LogSuggestionType -> {
                // Uses binding, which is valid here only because collection is tied to the view
                // lifecycle.
                binding.webViewContainer.requestFocus()
                binding.webViewContainer.setVisible(true)

                binding.webViewContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }

            is PageChangeCommand, is NavigationCommand, is SearchResultsCommand -> {
                // No-op
            }
        }
    }

    /**
     * Defines actions to be performed when the fragment is displayed to the user:
     * - Configures the search view's background and visibility for a search action.
     * - Automatically opens the soft keyboard.
     * - Requests focus to the search view when the view state asks for it.
     * - Logs the lifecycle event.
     */
    override fun onStart() {
        Logger.log(TAG, "onStart")

        super.onStart()

        // Skipped entirely when the toolbar had no search field in onViewCreated.
        searchView?.let {
            it.setVisible(true)

            val imm: InputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // Forces the keyboard open, unless it is already shown. It is hidden again in onPause.
            if (ViewCompat.getRootWindowInsets(it)?.isVisible(WindowInsetsCompat.Type.ime()) != true) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }

            it.hint = getString(R.string.search_hint)
            // The color filter tints the field's background drawable with the screen background
            // color.
            it.background.setColorFilter(resources.getColor(R.color.spl_color_mobile_background_primary), PorterDuff.Mode.SRC_ATOP)

            getSolvirelActionBarActivity()?.showAppBar()

            getSolvirelActionBarActivity()?.toolbar?.setVisible(true)

            // Read from the store's current value, not from collected side effects;
            // FocusRequestHandled is sent before focus is requested.
            if (viewModel.store.viewState.value.requestFocusOnStart) {
                viewModel.handleEvent(FocusRequestHandled)
                it.requestFocus()
                // This listener removes itself on the next layout of this view tree, so the
                // dropdown is shown once per request.
                it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself before showing the dropdown, so later
                        // layouts do not open it again.
                        it.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        it.showDropDown()
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPagePaused in onPause for page view logging.
        PageViewLogger.onPageResumed(this)
    }

    override fun onPause() {
        super.onPause()

        // Hides the keyboard that onStart may have forced open.
        hideSoftKeyboard(activity)

        PageViewLogger.onPagePaused(this)
    }

    override fun onStop() {
        Logger.log(TAG, "onStop")

        super.onStop()

        // Undoes onStart, hiding the toolbar and the search field and also the activity's tab
        // layout.
        getSolvirelActionBarActivity()?.toolbar?.let {
            it.visibility = View.GONE
        }
        searchView?.visibility = View.GONE
        getSolvirelActionBarActivity()?.hideTabLayout()
    }

    private fun logSuggestedQueryCancelled() {
        val suggestionType =
            if ((autoCompleteAdapter?.suggestionType ?: 0) == 3) {
                SuggestionType.RECENT_SEARCH
            } else {
                SuggestionType.QUERY_SUGGESTER
            }

        val cancelledSearchQuery = searchView?.text?.toString().orEmpty()
        // Falls back to an empty query string and an empty match list when the field or the
        // adapter is null.
        val cancelledSuggestedQuery = autoCompleteAdapter?.suggestionMatches ?: emptyList()

        viewModel.handleEvent(SuggestedQueryCancelled(suggestionType, cancelledSearchQuery, cancelledSuggestedQuery))
    }

    /**
     * Returns null only when detached; an activity of another type throws ClassCastException.
     */
    private fun getSolvirelActionBarActivity(): SolvirelActionBarActivity? = activity as SolvirelActionBarActivity?

    companion object {
        /** The clear icon of the search field (DispatchingCallback's clear branch for this fragment). */
        @JvmStatic
        fun onClearClicked(fragment: SearchWebViewFragment, view: SearchAutoCompleteTextView) {
            // Inside these scopes, viewModel and logSuggestedQueryCancelled resolve to the
            // fragment, while text, focus and dropdown calls go to the field.
            with(fragment) {
                with(view) {
                    viewModel.handleEvent(SearchViewShown)
                    // Logged before setText(""), so the cancelled query is the text shown before
                    // clearing.
                    logSuggestedQueryCancelled()
                    setText("")
                    requestFocus()
                    // The keyboard request that follows uses activity!!, which throws if the
                    // fragment is detached.
                    showDropDown()
                    (activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }

        private const val TAG = "SearchFragment"
        // Argument key read in onViewCreated for the initial search results tab.
        private const val ARG_SELECTED_SEARCH_RESULTS_TAB = "selected_search_results_tab"
    }
}
