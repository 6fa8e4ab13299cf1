/*
 * Module list screen whose only change from ModuleListFragment is a DocumentListViewModel built by
 * ViewModelFactory from the fragment's arguments.
 */
package com.solvirel.presentation.modules

import androidx.fragment.app.viewModels
import unnamed.DocumentListViewModel
import unnamed.ViewModelFactory

class DocumentListFragment : ModuleListFragment() {

    override val viewModel: DocumentListViewModel by viewModels {
        ViewModelFactory(0, arguments)
    }
}
