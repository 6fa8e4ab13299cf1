/*
 * Hosts a Compose tree inside a Fragment: onCreateView builds a ComposeView whose content is the
 * Content composable, which renders AppTheme with an empty body.
 */
package component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import unnamed.AppTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

class ComposeComponentsFragment : Fragment() {

    @Composable
    fun Content() {
        AppTheme {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, not merely
        // when the view detaches.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            Content()
        }
        return view
    }
}
