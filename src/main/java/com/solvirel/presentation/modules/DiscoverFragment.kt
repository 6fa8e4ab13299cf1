/*
 * A module list screen that builds its own binding after checking four required child views, then
 * wires a search button, an authentication WebView and four list dividers in onViewCreated. The
 * view model owns the search, the WebView controller and the state holders that drive the
 * dividers, while a separate load-tracking view model receives the load start time. When the load
 * state becomes LOADED, a ModuleDrawListener is registered on the module list; it is replaced on a
 * later LOADED and removed when the view is destroyed. The host activity's toolbar is hidden from
 * onStart until onStop.
 */
package com.solvirel.presentation.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import unnamed.DatadogInitializer
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.SolvirelToolbar
import component.SolvirelImageView
import component.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DiscoverBinding
import unnamed.DiscoverLoadTrackingViewModel
import unnamed.DividerItemDecoration3
import unnamed.ErrorReporter
import unnamed.PageViewLogger
import unnamed.GridDividerDecoration
import unnamed.HorizontalSpec
import unnamed.ScreenLoadState
import unnamed.ModuleDrawListener
import unnamed.SearchGridPresenter
import unnamed.VerticalSpec
import unnamed.ViewFinder
import unnamed.ViewUtils2
import unnamed.ViewModelFactory
import unnamed.ViewModelLazyProvider
import com.datadog.android.webview.WebViewTracking

class DiscoverFragment : ModuleListFragment() {
    private var _binding: DiscoverBinding? = null
    /**
     * Throws if read before onCreateView succeeds or after onDestroyView clears it.
     */
    private val binding: DiscoverBinding get() = _binding!!

    private var onDrawListener: ViewTreeObserver.OnDrawListener? = null

    override val viewModel: SearchGridPresenter by viewModels {
        ViewModelFactory(0, arguments)
    }
    val loadTrackingViewModel: DiscoverLoadTrackingViewModel by ViewModelLazyProvider(
        DiscoverLoadTrackingViewModel::class
    )
    private var toolbar: SolvirelToolbar? = null

    override val layoutId: Int
        get() = R.layout.fragment_discover

    override val showDividers: Boolean
        get() = false

    /**
     * Removing index 0 until the count reaches zero clears every existing decoration, so only the
     * four added in onViewCreated remain.
     */
    private fun removeAllDecorations(recyclerView: RecyclerView) {
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
    }

    /**
     * Does nothing when no listener is registered; otherwise it unregisters the listener and
     * clears the field, so callers can invoke it before registering another.
     */
    fun removeDrawListener() {
        onDrawListener?.let {
            view?.viewTreeObserver?.removeOnDrawListener(it)
            onDrawListener = null
        }
    }

    private fun setUpSearchButton() {
        binding.goToSearchButton.setOnClickListener {
            val viewModel = viewModel
            // The search runs in the view model's scope and is cancelled with it; logging goes to
            // a new Default-dispatcher scope that no lifecycle cancels.
            viewModel.viewModelScope.launch {
                viewModel.performSearch()
            }
            CoroutineScope(Dispatchers.Default).launch {
                viewModel.logSearchButtonClick()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_discover, container, false)
        // Every required child view must be present before the binding is created.
        var id = R.id.authenticationWebView
        if ((ViewFinder.findChildViewById(R.id.authenticationWebView, view) as WebView?) != null) {
            id = R.id.goToSearchButton
            val goToSearchButton =
                ViewFinder.findChildViewById(R.id.goToSearchButton, view) as ConstraintLayout?
            if (goToSearchButton != null) {
                id = R.id.searchBar
                if ((ViewFinder.findChildViewById(R.id.searchBar, view) as TextView?) != null) {
                    id = R.id.searchIcon
                    if ((ViewFinder.findChildViewById(R.id.searchIcon, view) as SolvirelImageView?) != null) {
                        // Only reached when all four views exist.
                        _binding = DiscoverBinding(view as ConstraintLayout, goToSearchButton)
                        return binding.root
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(id))
        // Returning null leaves the fragment without a view and the binding unset.
        return null
    }

    override fun onDestroyView() {
        // Unregistered before the base class tears down the view.
        removeDrawListener()
        super.onDestroyView()
        _binding = null
        // Drops the view model's reference to this view's WebView so it does not outlive the view.
        viewModel.webViewAuthenticationController.webView = null
    }

    override fun onPause() {
        super.onPause()
        PageViewLogger.onPagePaused(this)
    }

    override fun onResume() {
        super.onResume()
        PageViewLogger.onPageResumed(this)
    }

    override fun onStart() {
        super.onStart()
        // toolbar is assigned in onViewCreated, which runs before onStart; if the activity is not
        // a SolvirelActionBarActivity it stays null and this is a no-op.
        toolbar?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // Restores the toolbar hidden in onStart and blanks its title.
        toolbar?.let { ViewUtils2.setVisible(it, true) }
        toolbar?.title = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded before super so the measured load time includes the base class's view setup.
        loadTrackingViewModel.loadStartTime = System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadState.observe(
            viewLifecycleOwner
        ) { state: ScreenLoadState? ->
            if (state == ScreenLoadState.LOADED) {
                // Clearing first keeps a repeated LOADED state from leaving more than one draw
                // listener registered.
                removeDrawListener()
                val listener = ModuleDrawListener(this)
                onDrawListener = listener
                moduleListView.viewTreeObserver.addOnDrawListener(listener)
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            view
        ) { insetView: View, insets: WindowInsetsCompat ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Only the top padding changes, to the status bar height; the insets are returned
            // unconsumed so child views still receive them.
            insetView.setPadding(insetView.paddingLeft, top, insetView.paddingRight, insetView.paddingBottom)
            insets
        }

        val activity = activity
        val solvirelActionBar = if (activity is SolvirelActionBarActivity) activity else null
        toolbar = solvirelActionBar?.toolbar
        setUpSearchButton()

        view.findViewById<WebView?>(R.id.authenticationWebView)?.apply {
            settings.javaScriptEnabled = true
            // Datadog WebView tracking is enabled for the configured first-party hosts before the
            // controller gets the WebView.
            WebViewTracking.enable(this, DatadogInitializer.firstPartyHosts)
            viewModel.webViewAuthenticationController.webView = this
        }
        view.findViewById<RecyclerView?>(R.id.moduleList)?.apply {
            // With a null animator, item changes appear without change animations.
            itemAnimator = null
            removeAllDecorations(this)
            // Decorations draw in the order added: two section dividers from the view model's
            // state holders, then two grid dividers built from HorizontalSpec and VerticalSpec.
            addItemDecoration(
                DividerItemDecoration3(
                    viewModel.primaryStateHolder, R.drawable.discover_section_divider_large, null
                )
            )
            addItemDecoration(
                DividerItemDecoration3(
                    viewModel.secondaryStateHolder, R.drawable.discover_section_divider_medium, null
                )
            )
            addItemDecoration(
                GridDividerDecoration(
                    HorizontalSpec(viewModel.itemStateTracker), R.drawable.vertical_grid_divider
                )
            )
            addItemDecoration(
                GridDividerDecoration(
                    VerticalSpec(viewModel.readerDelegate), R.drawable.discover_horizontal_grid_divider
                )
            )
        }
    }
}
