/*
 * Shows an end-of-preview screen whose toolbar title and button visibility follow LiveData from
 * EndOfPreviewViewModel, and passes button clicks back to that view model. The view binding exists
 * only between onCreateView and onDestroyView, and observers are attached in onViewCreated. A
 * system back press and the toolbar navigation icon both leave the screen through navigateBack.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import base.BaseViewModelFragment
import com.solvirel.presentation.fragment.addOnBackPressedCallback
import com.solvirel.presentation.fragment.navigateBack
import databinding.FragmentEndOfPreviewBinding
import factory.BundleViewModelFactory
import unnamed.updateVisibility
import viewmodel.EndOfPreviewViewModel

class EndOfPreviewFragment : BaseViewModelFragment() {

    /**
     * Non-null only while the view exists, and the bind methods use safe calls, so they do nothing
     * once it is cleared.
     */
    private var binding: FragmentEndOfPreviewBinding? = null

    override val isBackEnabled: Boolean = false

    override val isPreviewActionsShown: Boolean = false

    /**
     * Scoped to this fragment; the factory gets the fragment arguments, or an empty Bundle when
     * there are none, so it never receives null.
     */
    override val viewModel: EndOfPreviewViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { BundleViewModelFactory(arguments ?: Bundle()) }
    )

    /**
     * Enabled from the start, so once registered it sends system back to the same exit as the
     * toolbar icon.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeFragment()
    }

    private fun closeFragment() = navigateBack()

    private fun bindButton() {
        binding?.btnStartReading?.let { button ->
            viewModel.isButtonVisible.observe(viewLifecycleOwner) { button.updateVisibility(it) }
            button.setOnClickListener { viewModel.onButtonClick() }
        }
    }

    private fun bindToolbar() {
        binding?.toolbar?.let { toolbar ->
            viewModel.documentTitle.observe(viewLifecycleOwner) { toolbar.setTitle(it) }
            toolbar.setOnNavigationIconClickListener { closeFragment() }
        }
    }

    private fun bindViews() {
        bindToolbar()
        bindButton()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEndOfPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addOnBackPressedCallback(backPressedCallback)
        // Binding runs here because the view and viewLifecycleOwner are ready only after
        // onCreateView.
        bindViews()
    }
}
