/*
 * Module list screen that turns on the scrolling title and uses an ArgumentsViewModel built by
 * ViewModelFactory from the fragment's arguments.
 */
package com.solvirel.presentation.modules

import androidx.fragment.app.viewModels
import unnamed.ArgumentsViewModel
import unnamed.ViewModelFactory

class EditorialListFragment : ModuleListFragment() {

    override val isScrollingTitle: Boolean
        get() = true

    override val viewModel: ArgumentsViewModel by viewModels {
        ViewModelFactory(0, arguments)
    }
}
