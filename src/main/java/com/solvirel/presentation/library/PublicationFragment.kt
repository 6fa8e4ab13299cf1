/*
 * Shows one publication's modules: before the view model is built, it writes publication_name into
 * the arguments as "title" (empty if absent), keeps follow_id (0 if absent), and passes the
 * arguments to ViewModelFactory.
 */
package com.solvirel.presentation.library

import androidx.fragment.app.viewModels
import com.solvirel.presentation.modules.ModuleListFragment
import unnamed.FollowScreen
import unnamed.ViewModelFactory

class PublicationFragment : ModuleListFragment() {

    override val viewModel: FollowScreen by viewModels {
        val args = arguments?.apply {
            putString("title", arguments?.getString("publication_name").orEmpty())
            putInt("follow_id", arguments?.getInt("follow_id") ?: 0)
        }
        ViewModelFactory(0, args)
    }

}
