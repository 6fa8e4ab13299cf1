/*
 * Shows the end-of-preview screen, whose toolbar title and button state follow LiveData from
 * EndOfPreviewViewModel. The view model is built by ArgumentsViewModelFactory from the fragment
 * arguments. Toolbar navigation and the system back press both close the fragment, and a button
 * click goes to the view model's onButtonClick. The binding exists only between onCreateView and
 * onDestroyView. Observers use viewLifecycleOwner, so they stop when the view is destroyed. A map
 * caches views looked up by id and is cleared when the view is destroyed.
 */
package com.solvirel.presentation.document.refactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.solvirel.presentation.fragment.addBackPressCallback
import com.solvirel.presentation.fragment.closeFragment
import com.solvirel.presentation.modules.refactor.RefactorFragment
import databinding.EndOfPreviewBinding
import preview.EndOfPreviewViewModel
import ui.setButtonState
import viewmodel.ArgumentsViewModelFactory

class EndOfPreviewFragment : RefactorFragment() {

    @JvmField
    val views: MutableMap<Int, View> = mutableMapOf()

    private var binding: EndOfPreviewBinding? = null

    /**
     * A fragment with no arguments gives the factory an empty Bundle rather than null.
     */
    private val viewModel: EndOfPreviewViewModel by viewModels { ArgumentsViewModelFactory(arguments ?: Bundle()) }

    /**
     * Created enabled, so it takes over back presses as soon as it is registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override val getViewModel: EndOfPreviewViewModel
        get() = viewModel

    override val isToolbarVisible: Boolean
        get() = false
    override val isButtonVisible: Boolean
        get() = false

    override fun clearViews() {
        views.clear()
    }

    override fun findCachedView(id: Int): View? {
        // When there is no view or the id is not found, the non-local return gives null without
        // storing anything, so a later call tries the lookup again.
        return views.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EndOfPreviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropped so the binding does not hold the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
        clearViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressCallback(backPressCallback)
        bindViews()
    }

    private fun bindViews() {
        bindToolbar()
        bindButton()
    }

    private fun bindToolbar() {
        binding?.toolbar?.apply {
            // Tied to viewLifecycleOwner, so the observer is removed with the view and added again
            // each time the view is recreated.
            getViewModel.title.observe(viewLifecycleOwner) { setTitle(it) }
            setOnNavigationIconClickListener {
                closeScreen()
            }
        }
    }

    private fun bindButton() {
        binding?.button?.apply {
            getViewModel.buttonState.observe(viewLifecycleOwner) {
                setButtonState(it)
            }
            setOnClickListener { getViewModel.onButtonClick() }
        }
    }

    private fun closeScreen() {
        closeFragment()
    }
}
