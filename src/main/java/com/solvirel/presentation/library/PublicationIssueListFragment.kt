/*
 * Lists a publication's latest issues: the fragment's own arguments are given the fixed
 * latest-issues title and a follow_id that defaults to 0, then passed to ViewModelFactory to build
 * the view model.
 */
package com.solvirel.presentation.library

import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.ModuleListFragment
import unnamed.DocumentReaderViewModel2
import unnamed.ViewModelFactory

class PublicationIssueListFragment : ModuleListFragment() {

    override val viewModel: DocumentReaderViewModel2 by viewModels {
        val args = arguments?.apply {
            putString(EXTRA_TITLE, this@PublicationIssueListFragment.getString(R.string.latest_issues_page_title))
            putInt("follow_id", arguments?.getInt("follow_id") ?: 0)
        }
        ViewModelFactory(0, args)
    }

    companion object {
        /**
         * The argument key for the page title, the same "title" key that PublicationFragment
         * writes.
         */
        const val EXTRA_TITLE = "title"
    }

}
