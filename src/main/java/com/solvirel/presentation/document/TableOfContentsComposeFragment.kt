/*
 * Hosts a Compose table-of-contents screen inside a fragment. onCreateView returns a ComposeView
 * whose content wraps the content renderer in AppTheme, and the renderer reads the view model's
 * uiState and hands the view model's handleViewEvent to the content as its event sink, so UI
 * events flow back to the same view model that drives the state.
 */
package com.solvirel.presentation.document

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import unnamed.AppTheme
import unnamed.ListContentHolder
import unnamed.TableOfContentsComposeViewModel
import unnamed.TableOfContentsContent
import unnamed.ThemeState
import unnamed.ViewModelLazyProvider

class TableOfContentsComposeFragment : Fragment() {

    private val viewModel: TableOfContentsComposeViewModel by ViewModelLazyProvider(TableOfContentsComposeViewModel::class)

    @Composable
    private fun renderContent() {
        // Collection follows the fragment view's lifecycle: it pauses when that lifecycle drops
        // below STARTED, and each new value recomposes this function.
        val uiState: ListContentHolder by viewModel.uiState.collectAsStateWithLifecycle()
        // Read as a plain value on each composition; this function does not subscribe to it the
        // way it does to uiState.
        val themeState: ThemeState = viewModel.themeProvider.themeState
        TableOfContentsContent(
            context = null,
            themeState = themeState,
            content = uiState,
            postEvent = viewModel::handleViewEvent,
            navigationAction = { },
        )
    }

    @Composable
    private fun renderScaffold() {
        AppTheme(true) {
            renderContent()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderScaffold()
            }
        }
    }
}
