/*
 * Hosts the reader menu options sheet in a Compose view. Control runs from onCreateView into
 * composeRoot, which applies AppTheme(true), then into composeSettingsContent. That function feeds
 * the sheet the view model's StateFlow and its actions flow, sends view events to handleViewEvent
 * and ignores the sheet's ObserverScope callback.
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
import unnamed.AudioOptionsViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.ObserverScope
import unnamed.ReaderMenuOptionsSheet
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState

class AudioOptionsFragment : Fragment() {

    private val viewModel: AudioOptionsViewModel by ViewModelLazyProvider(AudioOptionsViewModel::class)

    @Composable
    private fun composeSettingsContent() {
        // Recomposition happens on each value that data emits. Collection stops when this
        // composable leaves the composition.
        val state by viewModel.data.collectAsState()
        val eventQueue = viewModel.actions.flow
        ReaderMenuOptionsSheet(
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
    private fun emptyEventHandler(event: ObserverScope) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is released when the fragment's view is destroyed, not when the
            // fragment is. A fresh view from onCreateView starts a new composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
        }
    }
}
