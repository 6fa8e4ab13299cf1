/*
 * Displays the end-of-reading screen: a toolbar titled "the end" and a primary button whose clicks
 * go to the view model. The system back press and the toolbar navigation icon both close the
 * fragment. The view binding lives only between `onCreateView` and `onDestroyView`, which is why
 * the setup helpers reach it through safe calls.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import binding.FragmentEndOfReadingBinding
import com.solvirel.app.reader0.R
import com.solvirel.presentation.fragment.closeFragment
import com.solvirel.presentation.fragment.registerBackCallback
import com.solvirel.presentation.modules.BaseModuleFragment
import factory.ArgumentsViewModelFactory
import viewmodel.EndOfReadingViewModel

class EndOfReadingFragment : BaseModuleFragment() {

    /**
     * An empty bundle replaces missing arguments, so the factory always gets a non-null bundle.
     */
    override val viewModel: EndOfReadingViewModel by viewModels { ArgumentsViewModelFactory(arguments ?: Bundle()) }

    private var binding: FragmentEndOfReadingBinding? = null

    // BaseModuleFragment overrides
    override val isFinished: Boolean = false

    /**
     * Enabled from construction, so once registered it always consumes back presses and closes
     * this screen.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = close()
    }

    private fun close() {
        closeFragment()
    }

    private fun bindPrimaryButton() {
        binding?.primaryButton?.setOnClickListener {
            viewModel.onPrimaryButtonClick()
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            title = getString(R.string.end_of_reading_the_end)
            setOnNavigationIconClickListener { close() }
        }
    }

    private fun setupViews() {
        setupToolbar()
        bindPrimaryButton()
    }

    // Fragment Overrides
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept for the helpers, and the fragment system attaches the root to the
        // container itself.
        return FragmentEndOfReadingBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Dropping the binding before the view is destroyed keeps the fragment from holding on to
        // views it no longer shows.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is registered before the views are set up, each time a view is
        // created.
        registerBackCallback(backCallback)
        setupViews()
    }
}
