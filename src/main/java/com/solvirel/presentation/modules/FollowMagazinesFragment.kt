package com.solvirel.presentation.modules

import androidx.fragment.app.viewModels
import unnamed.BaseScreen
import unnamed.ReaderViewModel3
import unnamed.ViewModelFactory

class FollowMagazinesFragment : ModuleListFragment() {

    /**
     * This is created as a ReaderViewModel3 but exposed as a BaseScreen.
     */
    override val viewModel: BaseScreen by viewModels<ReaderViewModel3> {
        ViewModelFactory(0, arguments)
    }
}
