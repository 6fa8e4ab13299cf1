package com.solvirel.presentation.modules

import androidx.fragment.app.viewModels
import unnamed.ModuleListViewModel
import unnamed.ReaderViewModel3
import unnamed.ViewModelFactory

class FollowMagazinesFragment : ModuleListFragment() {

    /**
     * This is created as a ReaderViewModel3 but exposed as a ModuleListViewModel.
     */
    override val viewModel: ModuleListViewModel by viewModels<ReaderViewModel3> {
        ViewModelFactory(0, arguments)
    }
}
