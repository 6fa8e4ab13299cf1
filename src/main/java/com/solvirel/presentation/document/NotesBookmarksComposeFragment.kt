/*
 * Hosts the notes and bookmarks screen as Compose content inside a fragment. The view model's view
 * state is collected into the screen together with the current notesBookmarkStates value, and
 * screen events go back to handleViewEvent.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.BackPressListener
import unnamed.ComposeSurface
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.NotesBookmarksComposeViewModel
import unnamed.NotesBookmarksScreen
import unnamed.ViewModelProperty
import unnamed.collectViewState

class NotesBookmarksComposeFragment : Fragment(), BackPressListener {

    private val viewModel: NotesBookmarksComposeViewModel by ViewModelProperty(NotesBookmarksComposeViewModel::class)

    override fun onBackPressed(): Boolean {
        // Pops the parent back stack and reports the press as handled.
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Composition is disposed when the view tree's lifecycle is destroyed rather than on
            // detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ComposeSurface(true) {
                    val state = collectViewState(viewModel.viewState).value
                    // notesBookmarkStates is read as a plain value here, not through
                    // collectViewState.
                    NotesBookmarksScreen(
                        null,
                        state,
                        viewModel.notesBookmarkStates.value,
                        viewModel::handleViewEvent
                    ) { }
                }
            }
        }
    }
}
