/*
 * Shows the sleep timer screen inside a fragment through a ComposeView, passing the view model's
 * state and color configuration to SleepTimerContent under AppTheme called with true, and sending
 * user events to the view model's handleViewEvent.
 */
package com.solvirel.presentation.audio.player.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import unnamed.AppTheme
import unnamed.SleepTimerContent
import unnamed.SleepTimerViewModel
import unnamed.ViewModelLazyProvider
import androidx.compose.runtime.collectAsState

internal class SleepTimerFragment : Fragment() {

    private val viewModel: SleepTimerViewModel by ViewModelLazyProvider(SleepTimerViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // Tying disposal to the view tree lifecycle tears the composition down together with
            // the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(true) {
                    // collectAsState keeps the latest viewState value as Compose state while the
                    // composition is alive, so each new emission recomposes SleepTimerContent.
                    val state by viewModel.viewState.collectAsState()
                    val shareColorsConfig = viewModel.shareColorsConfig.value

                    // Navigation effects are ignored on this screen.
                    SleepTimerContent(
                        null,
                        state,
                        shareColorsConfig,
                        viewModel::handleViewEvent,
                    ) { _ -> }
                }
            }
        }
}
