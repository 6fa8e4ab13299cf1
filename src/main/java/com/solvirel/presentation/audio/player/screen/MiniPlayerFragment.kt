/*
 * Wraps MiniPlayerScreen in a ComposeView, and the fragment does no work beyond that.
 */
package com.solvirel.presentation.audio.player.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.MiniPlayerScreen
import unnamed.MiniPlayerViewModel
import unnamed.ViewModelLazyProvider

class MiniPlayerFragment : Fragment() {
    /**
     * The only reader is the setContent lambda below.
     */
    val viewModel: MiniPlayerViewModel by ViewModelLazyProvider(MiniPlayerViewModel::class)

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Unlike the sheets, this content gets the whole view model and no separately
            // collected state.
            setContent { MiniPlayerScreen(viewModel) }
        }
    }
}
