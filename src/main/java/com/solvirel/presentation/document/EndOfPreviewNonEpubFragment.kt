/*
 * The non-EPUB version of the end-of-preview screen: a module list and a return button, with no
 * toolbar. onCreateView checks the required children and builds the binding by hand, and
 * onDestroyView clears it again. onViewCreated wires the return button's visibility and click to
 * EndOfPreviewViewModel. It then adds a divider decoration to the module list. The return button
 * always sends EndOfPreviewDismiss(true). This fragment sets no title and registers no back-press
 * callback.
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
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import com.solvirel.presentation.modules.ModuleListFragment
import component.Button
import kotlinx.coroutines.launch
import unnamed.DividerItemDecoration3
import unnamed.EndOfPreviewNonEpubBinding
import unnamed.EndOfPreviewViewModel
import unnamed.ViewModelFactory
import unnamed.ViewUtils2

class EndOfPreviewNonEpubFragment : ModuleListFragment() {

    /**
     * Non-null only while a view exists. Reading binding before onCreateView or after
     * onDestroyView throws.
     */
    private var _binding: EndOfPreviewNonEpubBinding? = null
    private val binding get() = _binding!!

    override val showDividers: Boolean = false
    /**
     * The factory gets the arguments, or an empty Bundle when none were given.
     */
    override val viewModel: EndOfPreviewViewModel by viewModels { ViewModelFactory(0, arguments ?: Bundle()) }

    /**
     * The visibility observer is tied to viewLifecycleOwner. The click launches navigate on
     * viewModelScope, so the dismiss request does not depend on the view staying alive.
     */
    private fun setupDataBinding(binding: EndOfPreviewNonEpubBinding, viewModel: EndOfPreviewViewModel) {
        viewModel.showReturnButton.observe(viewLifecycleOwner) { enabled ->
            ViewUtils2.setVisible(binding.buttonReturn, enabled)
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
        val view = inflater.inflate(R.layout.fragment_end_of_preview_non_epub, container, false)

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
                        _binding = EndOfPreviewNonEpubBinding(view as ConstraintLayout, buttonReturn, divider)
                        return this.binding.root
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
        // The binding exists here. Afterwards the app bar is shown only when the host is a
        // SolvirelActionBarActivity; other hosts skip that step.
        setupDataBinding(binding, viewModel)

        (requireActivity() as? SolvirelActionBarActivity)?.showAppBar()

        // Adds the decoration on each onViewCreated, one per new view.
        this.moduleListView.addItemDecoration(DividerItemDecoration3(viewModel.dividerConfig, R.drawable.search_result_divider_space_large, null))
    }

}
