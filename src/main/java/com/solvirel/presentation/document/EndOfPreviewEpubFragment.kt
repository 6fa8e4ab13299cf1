/*
 * Shows the end-of-preview screen for EPUB documents, a module list with a toolbar and a return
 * button. onCreateView checks each required child view and builds the binding by hand.
 * onViewCreated connects LiveData from EndOfPreviewViewModel to the toolbar title and the return
 * button's visibility. It also registers a back-press callback and adds a divider decoration to
 * the module list. Both dismiss paths send EndOfPreviewDismiss to the view model: the toolbar
 * navigation icon passes false and the return button passes true.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import com.solvirel.presentation.modules.ModuleListFragment
import component.Button
import kotlinx.coroutines.launch
import unnamed.DividerItemDecoration3
import unnamed.EndOfPreviewBackCallback
import unnamed.EndOfPreviewEpubBinding
import unnamed.EndOfPreviewViewModel
import unnamed.FragmentUtils
import unnamed.ViewModelFactory
import unnamed.ViewUtils2

class EndOfPreviewEpubFragment : ModuleListFragment() {

    /**
     * Set only between onCreateView and onDestroyView. The binding getter throws a
     * NullPointerException if read outside that window.
     */
    private var _binding: EndOfPreviewEpubBinding? = null
    private val binding get() = _binding!!

    fun endFragment() {
        FragmentUtils.closeFragment(this)
    }

    override val isScrollingTitle: Boolean = false
    override val showDividers: Boolean = false
    /**
     * Built once per fragment instance with a reference to this fragment. It is registered in
     * onViewCreated.
     */
    private var backPressedCallback = EndOfPreviewBackCallback(this)
    /**
     * The view model is created from the fragment arguments, or an empty Bundle when there are
     * none.
     */
    override val viewModel: EndOfPreviewViewModel by viewModels { ViewModelFactory(0, arguments ?: Bundle()) }

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again for each new view. The navigate calls run in coroutines on the view model's scope, not
     * the view's.
     */
    private fun setupDataBinding(binding: EndOfPreviewEpubBinding, viewModel: EndOfPreviewViewModel) {
        viewModel.title.observe(viewLifecycleOwner) {
            binding.toolbar.title = it
        }
        viewModel.showReturnButton.observe(viewLifecycleOwner) { enabled ->
            ViewUtils2.setVisible(binding.buttonReturn, enabled)
        }
        binding.toolbar.onNavigationIconClickListener = View.OnClickListener { view: View ->
            viewModel.viewModelScope.launch {
                viewModel.navigate(EndOfPreviewNavigation.EndOfPreviewDismiss(false))
            }
        }
        binding.buttonReturn.setOnClickListener { view: View ->
            viewModel.viewModelScope.launch {
                viewModel.navigate(EndOfPreviewNavigation.EndOfPreviewDismiss(true))
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_end_of_preview_epub, container, false)

        // Binds the required child views; the id of the first missing one is reported
        var missingId = R.id.buttonReturn
        val buttonReturn = ViewBindings.findChildViewById<Button>(view, R.id.buttonReturn)
        if (buttonReturn != null) {
            missingId = R.id.contentState
            if (ViewBindings.findChildViewById<ContentStateViewWithDefaultBehavior>(view, R.id.contentState) != null) {
                missingId = R.id.divider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
                if (divider != null) {
                    missingId = R.id.moduleList
                    if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.moduleList) != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<ReaderToolbarView>(view, R.id.toolbar)
                        if (toolbar != null) {
                            _binding = EndOfPreviewEpubBinding(view as ConstraintLayout, buttonReturn, divider, toolbar)
                            return this.binding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The .also only sets the order: the back callback is registered after the bindings are
        // wired.
        setupDataBinding(binding, viewModel)
            .also { FragmentUtils.addOnBackPressedCallback(backPressedCallback, this) }

        // Uses the view model's divider config with a large spacing drawable.
        this.moduleListView.addItemDecoration(
            DividerItemDecoration3(
                viewModel.dividerConfig,
                R.drawable.search_result_divider_space_large,
                null
            )
        )

    }
}
