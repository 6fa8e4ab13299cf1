/*
 * Shows an autoplay settings sheet written in Compose inside a fragment. onCreateView returns a
 * ComposeView whose content is composeRoot, which wraps composeSettingsContent in AppTheme. The
 * sheet gets state from viewModel.data and the view model's actions flow as is, and it sends view
 * events back through handleViewEvent.
 */
package com.solvirel.presentation.audio.player.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import unnamed.AppTheme
import unnamed.AudioAutoplaySettingsViewModel
import unnamed.AutoplaySettingsSheet
import unnamed.AutoplayState
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState

class AudioAutoplaySettingsFragment : Fragment() {

    private val viewModel: AudioAutoplaySettingsViewModel by ViewModelLazyProvider(AudioAutoplaySettingsViewModel::class)

    @Composable
    private fun composeSettingsContent() {
        // Because collectAsState is called with no initial value, data is a StateFlow. The sheet
        // starts from its current value and recomposes on each new one while it is in the
        // composition.
        val state by viewModel.data.collectAsState()
        val eventQueue = viewModel.actions.flow
        AutoplaySettingsSheet(
            null,
            state,
            eventQueue,
            viewModel::handleViewEvent,
            ::emptyEventHandler,
        )
    }

    @Composable
    private fun composeRoot() {
        AppTheme(true) {
            composeSettingsContent()
        }
    }

    // The sheet's second callback needs no handling here.
    private fun emptyEventHandler(event: AutoplayState) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposal follows the fragment's view lifecycle. A fragment kept on the back stack
            // drops its composition with its view, and the next onCreateView builds a new one.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
        }
    }
}
