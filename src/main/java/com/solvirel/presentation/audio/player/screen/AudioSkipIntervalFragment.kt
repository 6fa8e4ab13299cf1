/*
 * Shows the skip interval settings through the CoroutineLauncher composable inside a ComposeView.
 * composeRoot wraps the content in AppTheme(true). composeSettingsContent collects the view
 * model's state and passes it along with the actions flow, routes view events to handleViewEvent
 * and discards SkipIntervalOption callbacks.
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
import unnamed.AudioSkipIntervalViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.CoroutineLauncher
import unnamed.SkipIntervalOption
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState

class AudioSkipIntervalFragment : Fragment() {

    private val viewModel: AudioSkipIntervalViewModel by ViewModelLazyProvider(AudioSkipIntervalViewModel::class)

    @Composable
    private fun composeSettingsContent() {
        // data must be a StateFlow, since collectAsState gets no initial value. Each emission
        // recomposes this function and passes the new state down.
        val state by viewModel.data.collectAsState()
        // The flow is handed over uncollected, so any collecting happens in the composable that
        // receives it.
        val queue = viewModel.actions.flow
        CoroutineLauncher(
            null,
            state,
            queue,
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
    private fun emptyEventHandler(event: SkipIntervalOption) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Keeps the composition only as long as the fragment's view. If the view is destroyed
            // and recreated, onCreateView composes again from scratch.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
        }
    }
}
