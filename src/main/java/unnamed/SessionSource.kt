package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * The design system's snackbar manager: holds the snackbar on screen (null when none). The theme
 * ([ThemeProvider.provideTheme]) remembers one per composition and provides it to the screens.
 */
class SessionSource {
    val currentSnackbar: MutableState<SnackbarProperties?> = mutableStateOf(null)
}
