/*
 * Shows the end-of-reading screen for ePub documents as a module list with its own toolbar and a
 * return button at the bottom. While its view exists it hides the host activity's tab layout and
 * global navigation. It remembers whether each was visible, so onDetach shows again only those
 * that were. A share request from either the toolbar menu or the options menu takes the document
 * id from the first module, an end-of-reading header, and launches a document coroutine in the
 * view model's scope. The return button launches a navigation coroutine in that same scope.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import com.solvirel.presentation.modules.ModuleListFragment
import component.Button
import unnamed.ViewModelFactory
import unnamed.BackPressedCallback
import unnamed.CoroutineLauncher
import unnamed.DocumentIdCoroutine
import unnamed.ScreenViewModel3
import unnamed.EndOfReadingHeaderModuleEntity
import unnamed.NavigationTabCoroutine
import kotlinx.coroutines.CoroutineScope
import unnamed.FragmentUtils
import unnamed.DividerItemDecoration3
import unnamed.ReaderToolbarBinding
import unnamed.ViewFinder
import unnamed.ViewModelScopes

class EndOfReadingEpubFragment : ModuleListFragment() {

    /**
     * Set only in onCreateView, so setupToolbar and setupFooter must run after it, as they do from
     * onViewCreated.
     */
    private lateinit var binding: ReaderToolbarBinding
    /**
     * Holds the visibility read before this fragment hides the host's tab layout; onDetach checks
     * it to decide whether to show the tab layout again.
     */
    private var hadTabLayoutVisible = false
    private var hadGlobalNavVisible = false

    override val viewModel: ScreenViewModel3 by viewModels {
        // With no arguments the factory gets an empty Bundle rather than null.
        ViewModelFactory(0, arguments ?: Bundle())
    }

    override val isScrollingTitle: Boolean
        get() = false

    private val backPressedCallback: BackPressedCallback = BackPressedCallback(this)

    fun endFragment() {
        FragmentUtils.close(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // isAdded makes a selection that arrives after the fragment has left its activity fall
        // through to the superclass.
        if (isAdded && item.itemId == R.id.overflow_menu_item_share) {
            // The first module is the end-of-reading header holding the document
            val documentId = (viewModel.currentModules?.items?.get(0) as EndOfReadingHeaderModuleEntity?)?.document?.id ?: return true
            CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentIdCoroutine(viewModel, documentId, null, 13), 3
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_end_of_reading_epub, container, false)
        // Look up the required child views, reporting the first one that is missing
        var missingId = R.id.buttonReturn
        val buttonReturn = ViewFinder.findChildViewById(R.id.buttonReturn, view) as Button?
        if (buttonReturn != null) {
            missingId = R.id.contentState
            if ((ViewFinder.findChildViewById(R.id.contentState, view) as ContentStateViewWithDefaultBehavior?) != null) {
                missingId = R.id.divider
                val divider = ViewFinder.findChildViewById(R.id.divider, view)
                if (divider != null) {
                    missingId = R.id.moduleList
                    if ((ViewFinder.findChildViewById(R.id.moduleList, view) as RecyclerView?) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewFinder.findChildViewById(R.id.toolbar, view) as ReaderToolbarView?
                        if (toolbar != null) {
                            val layout = view as ConstraintLayout
                            // contentState and moduleList are only checked for presence; the
                            // binding keeps the root, the return button, the divider and the
                            // toolbar.
                            binding = ReaderToolbarBinding(layout, buttonReturn, divider, toolbar)
                            return layout
                        }
                    }
                }
            }
        }
        // For example, when the button and the content state exist but the divider does not,
        // missingId is R.id.divider at this point.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? SolvirelActionBarActivity)?.let { solvirelActivity ->
            hadTabLayoutVisible = solvirelActivity.tabLayout.visibility == View.VISIBLE
            hadGlobalNavVisible = solvirelActivity.hasGlobalNav()

            // The previous states are read before hiding, since after hiding they would always
            // read as hidden.
            solvirelActivity.hideTabLayout()
            solvirelActivity.hideGlobalNav()
        }

        FragmentUtils.addBackPressedCallback(backPressedCallback, this)

        moduleListView.addItemDecoration(
            DividerItemDecoration3(viewModel.dividerState, R.drawable.search_result_divider_space_large, null)
        )

        // Both setup calls read binding, which onCreateView has already assigned.
        setupToolbar()
        setupFooter()
    }

    /**
     * Uses the nullable activity, so detaching without a SolvirelActionBarActivity host skips the
     * restore instead of throwing.
     */
    override fun onDetach() {
        (activity as? SolvirelActionBarActivity)?.run {
            if (hadGlobalNavVisible) {
                showGlobalNav()
            }

            if (hadTabLayoutVisible) {
                showTabLayout()
            }
        }
        super.onDetach()
    }

    private fun setupFooter() {
        binding.button.setOnClickListener {
            CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(viewModel), null, null, NavigationTabCoroutine(viewModel, null, 1) as suspend (CoroutineScope) -> Unit, 3
            )
        }
    }

    private fun setupToolbar() {
        binding.toolbarView.apply {
            title = getString(R.string.end_of_reading_the_end)
            menu = R.menu.end_of_reading_menu
            // The navigation icon closes the fragment through FragmentUtils.
            onNavigationIconClickListener = View.OnClickListener { endFragment() }
        }
        binding.toolbarView.onMenuItemClickListener = Toolbar.OnMenuItemClickListener { item ->
            if (item.itemId == R.id.overflow_menu_item_share) {
                val documentId = (viewModel.currentModules?.items?.get(0) as EndOfReadingHeaderModuleEntity?)?.document?.id
                    ?: return@OnMenuItemClickListener true
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentIdCoroutine(viewModel, documentId, null, 13), 3
                )
            }
            // Every toolbar menu item counts as handled, whether or not it is the share item.
            return@OnMenuItemClickListener true
        }
    }

}
