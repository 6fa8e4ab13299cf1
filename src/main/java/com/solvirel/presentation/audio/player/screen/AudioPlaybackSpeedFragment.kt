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
import unnamed.AudioPlaybackSpeedViewModel
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.PlaybackSpeedOption
import unnamed.PlaybackSpeedSheet
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState
import unnamed.launchInScope

class AudioPlaybackSpeedFragment : Fragment() {

    private val viewModel: AudioPlaybackSpeedViewModel by ViewModelLazyProvider(AudioPlaybackSpeedViewModel::class)

    @Composable
    private fun composeSettingsContent() {
        val state by viewModel.data.collectAsState()
        val eventQueue = viewModel.actions.flow
        PlaybackSpeedSheet(
            null,
            state,
            eventQueue,
            viewModel::handleViewEvent,
            ::onPlaybackEvent,
        )
    }

    @Composable
    private fun composeRoot() {
        AppTheme(true) {
            composeSettingsContent()
        }
    }

    // The selected option itself is not needed; the view model's job is started instead.
    private fun onPlaybackEvent(event: PlaybackSpeedOption) {
        // Every selection launches a new job on the view model. Nothing here cancels or merges
        // earlier ones, so repeated taps start one job each.
        // The first commit's block: RatingSelectionCoroutine(viewModel, null, 1), the merged lambda whose variant 1 goes
        // back in history; that class is left out (its variant 0 needs RatingViewModel, in no file), so its variant 1:
        viewModel.launchInScope(block = { viewModel.caseToNavigateSimpleDestination.run(ReturnBackInHistory) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Builds a fresh ComposeView for each view creation. The composition strategy set before
        // setContent decides when this composition is torn down.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { composeRoot() }
        }
    }
}
