/*
 * Module list screen for a hero issue that turns off the scrolling title and shows each message
 * emitted by the view model's uiState as a toast, for as long as the fragment's view lives.
 */
package com.solvirel.presentation.magazines

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.solvirel.presentation.modules.ModuleListFragment
import unnamed.HeroIssueViewModel
import unnamed.StaticToaster
import unnamed.ViewModelFactory

class HeroIssueWithArticleListFragment : ModuleListFragment() {
    override val isScrollingTitle: Boolean = false

    override val viewModel: HeroIssueViewModel by viewModels {
        // Falls back to an empty Bundle, so the factory never receives null arguments, unlike the
        // other list fragments that pass arguments directly.
        ViewModelFactory(0, arguments ?: Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.uiState.observe(viewLifecycleOwner) { message ->
            StaticToaster.showToast(0, message)
        }
    }
}
