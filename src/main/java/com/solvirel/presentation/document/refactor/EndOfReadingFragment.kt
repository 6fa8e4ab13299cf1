/*
 * Shows the end-of-reading screen with a fixed "the end" title from resources and one button whose
 * click goes to EndOfReadingViewModel.onButtonClick. The view model is built by
 * ArgumentsViewModelFactory from the fragment arguments. Toolbar navigation and the system back
 * press both close the fragment. The binding lives from onCreateView to onDestroyView. A map
 * caches views looked up by id and is cleared after the view is destroyed. Unlike the preview
 * screen, nothing here observes view model data.
 */
package com.solvirel.presentation.document.refactor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import com.solvirel.presentation.fragment.addBackPressCallback
import com.solvirel.presentation.fragment.closeFragment
import com.solvirel.presentation.modules.refactor.RefactorFragment
import databinding.EndOfReadingBinding
import reading.EndOfReadingViewModel
import viewmodel.ArgumentsViewModelFactory

class EndOfReadingFragment : RefactorFragment() {

    @JvmField
    val views: MutableMap<Int, View> = mutableMapOf()

    private var binding: EndOfReadingBinding? = null

    /**
     * Uses an empty Bundle when the fragment was given no arguments.
     */
    private val viewModel: EndOfReadingViewModel by viewModels {
        ArgumentsViewModelFactory(arguments ?: Bundle())
    }

    /**
     * Enabled from creation, so back presses close this screen once it is registered.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeScreen()
        }
    }

    override val getViewModel: EndOfReadingViewModel
        get() = viewModel

    override val isToolbarVisible: Boolean
        get() = false

    override fun clearViews() {
        views.clear()
    }

    override fun findCachedView(id: Int): View? {
        // A missing view or id returns null and caches nothing, so the lookup is retried next
        // time.
        return views.getOrPut(id) { view?.findViewById(id) ?: return null }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EndOfReadingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before the base teardown so no reference to the old views remains.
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
            // The title comes from a string resource, not from the view model.
            setTitle(getString(R.string.end_of_reading_the_end))
            setOnNavigationIconClickListener {
                closeScreen()
            }
        }
    }

    private fun bindButton() {
        binding?.button?.apply {
            // The button's state is never set here, so it keeps whatever the layout defines.
            setOnClickListener { getViewModel.onButtonClick() }
        }
    }

    private fun closeScreen() {
        closeFragment()
    }
}
