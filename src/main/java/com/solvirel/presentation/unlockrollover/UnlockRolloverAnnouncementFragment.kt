/*
 * Shows the unlock rollover announcement as a dialog that the user cannot cancel by tapping
 * outside or pressing back, with its body drawn in Compose. onCreateView returns a ComposeView
 * that wraps the shared DialogFrame in the app theme. The frame reads the view model's UI state
 * and config, sends view events back to the view model, and reports navigation through
 * handleNavigation. Both navigation results close the dialog.
 */
package com.solvirel.presentation.unlockrollover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import unnamed.AnnouncementConfig
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.DialogFrame
import unnamed.SolvirelTheme
import unnamed.UnlockRolloverAnnouncementContract.SideEffect.Navigation
import unnamed.UnlockRolloverAnnouncementViewModel
import unnamed.ViewModelLazyProvider
import unnamed.collectAsViewState
import unnamed.unreachableBranch

class UnlockRolloverAnnouncementFragment : DialogFragment() {

    private val viewModel by ViewModelLazyProvider(UnlockRolloverAnnouncementViewModel::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed rather
            // than when the view detaches, so detaching and reattaching within one view lifecycle
            // keeps the content.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                composeContent()
            }
        }

    @Composable
    private fun UnlockRolloverAnnouncementFragment.composeContent() {
        SolvirelTheme(true) {
            composeAnnouncement()
        }
    }

    @Composable
    private fun UnlockRolloverAnnouncementFragment.composeAnnouncement() {
        // Collecting the state here makes this composable recompose each time the view model emits
        // a new UI state.
        val state = viewModel.uiState.collectAsViewState().value
        // The config value is cast to AnnouncementConfig, so any other config type throws a
        // ClassCastException during composition.
        DialogFrame(
            null,
            state,
            viewModel.config.value as AnnouncementConfig,
            viewModel::handleViewEvent,
            this::handleNavigation
        )
    }

    /**
     * Close and Dismiss both dismiss the dialog; any other navigation value goes to
     * unreachableBranch.
     */
    fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            Navigation.Close -> {
                dismiss()
            }
            Navigation.Dismiss -> {
                dismiss()
            }
            else -> {
                unreachableBranch()
            }
        }
    }
}
