package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** A screen's view state as Compose state: recomposes the caller with each new value of [flow]. */
@Composable
fun <T> collectViewState(flow: StateFlow<T>): State<T> = flow.collectAsState()
