/*
 * Shows the share card screen inside a fragment through a ComposeView whose content reads the view
 * model's state and color configuration, passes both to ShareCardContent and sends user events
 * back to the view model's handleViewEvent. When the content emits a ShareCardDismissEffect, the
 * fragment leaves the screen by popping the parent fragment manager's back stack.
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
import unnamed.ApplicationTheme
import unnamed.ShareCardContent
import unnamed.ShareCardDismissEffect
import unnamed.ShareCardViewModel
import unnamed.ViewModelDelegate
import unnamed.collectState

internal class ShareCardFragment : Fragment() {
    private val viewModel: ShareCardViewModel by ViewModelDelegate(ShareCardViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lasts
            // exactly as long as the fragment's view rather than ending on a window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ApplicationTheme {
                    val state by viewModel.viewState.collectState()
                    val shareColorsConfig = viewModel.shareColorsConfig.value

                    ShareCardContent(
                        null,
                        state,
                        shareColorsConfig,
                        viewModel::handleViewEvent,
                    ) { effect ->
                        when (effect) {
                            is ShareCardDismissEffect -> parentFragmentManager.popBackStack()
                        }
                    }
                }
            }
        }
}
