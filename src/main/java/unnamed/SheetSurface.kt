package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The surface a bottom sheet's Compose content is laid on (PayNowSheetContent variant 0). */
object SheetSurface {

    /** [content] on a full-width Material surface, in dark colours when [dark] (light by default). */
    @JvmStatic
    @Composable
    fun wrap(dark: Boolean = false, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme()) {
            Surface(modifier = Modifier.fillMaxWidth(), content = content)
        }
    }
}
