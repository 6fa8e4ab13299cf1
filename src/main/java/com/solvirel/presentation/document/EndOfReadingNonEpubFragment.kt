/*
 * Shows the end-of-reading screen for non-ePub documents as a module list inflated from its
 * layout. What appears at the bottom depends on whether it is nested. On its own it reveals a
 * divider and a return button that launches a return coroutine. Inside a parent fragment it
 * reveals a share button instead. Sharing from that button or from the options menu reads the
 * document id stored under doc_id in the view model's bundle and launches a document coroutine in
 * the view model's scope.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.solvirel.app.reader0.R
import com.solvirel.presentation.modules.ModuleListFragment
import unnamed.ViewModelFactory
import unnamed.CoroutineLauncher
import unnamed.DocumentIdCoroutine
import unnamed.ReaderViewModel2
import unnamed.DividerItemDecoration3
import unnamed.NonEpubReturnCoroutine
import unnamed.ViewModelScopes

class EndOfReadingNonEpubFragment : ModuleListFragment() {

    override val isScrollingTitle: Boolean
        get() = false

    override val showDividers: Boolean
        get() = false


    override val viewModel: ReaderViewModel2 by viewModels {
        ViewModelFactory(0, arguments ?: Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected below would not be called
        // for this fragment.
        setHasOptionsMenu(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.end_of_reading_menu, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Spacing between modules comes from this decoration, which is driven by the view model's
        // divider state.
        moduleListView.addItemDecoration(
            DividerItemDecoration3(viewModel.dividerState, R.drawable.search_result_divider_space_large, null)
        )
        // Only one branch runs, so exactly one of the two setups makes its views visible; the
        // other views keep the visibility the layout gives them.
        if (parentFragment == null) {
            view.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            view.findViewById<View>(R.id.buttonReturn).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    CoroutineLauncher.launch(
                        ViewModelScopes.getViewModelScope(viewModel), null, null, NonEpubReturnCoroutine(viewModel, null, 1), 3
                    )
                }
            }
        } else {
            view.findViewById<View>(R.id.buttonShare).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Bundle.getInt returns 0 when doc_id is absent.
                    val documentId = viewModel.bundle.getInt("doc_id")
                    CoroutineLauncher.launch(
                        ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentIdCoroutine(viewModel, documentId, null, 15), 3
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isAdded && item.itemId == R.id.overflow_menu_item_share) {
            val documentId = viewModel.bundle.getInt("doc_id")
            CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(viewModel), null, null, DocumentIdCoroutine(viewModel, documentId, null, 15), 3
            )
            // The share item is consumed here; other items, or any item once the fragment is no
            // longer added, go to the superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_end_of_reading_non_epub, container, false)

}
