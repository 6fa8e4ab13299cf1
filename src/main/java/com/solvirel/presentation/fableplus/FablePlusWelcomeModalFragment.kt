/*
 * Shows the welcome bottom sheet as a dialog that back press and outside taps cannot cancel; the
 * sheet's close button calls dismiss. The Compose content is disposed when the fragment's view
 * lifecycle is destroyed.
 */
package com.solvirel.presentation.fableplus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment

class FablePlusWelcomeModalFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { welcomeContent(fragment = this@FablePlusWelcomeModalFragment) }
        }
    }

    @Composable
    private fun welcomeContent(fragment: FablePlusWelcomeModalFragment) {
        FablePlusWelcomeBottomSheetContent {
            dismissableContent(fragment)
        }
    }

    @Composable
    private fun dismissableContent(fragment: FablePlusWelcomeModalFragment) {
        // remember keyed on the fragment keeps the same dismiss reference across recompositions,
        // so the callback does not change each time.
        DismissableBottomSheetContent(onCloseClick = remember(fragment) { fragment::dismiss }, null)
    }
}
