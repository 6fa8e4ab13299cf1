package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

/**
 * The home feed's embedded message (HomeModuleBinder kind 2): asks [viewModel] to load its
 * placement, then shows the loaded placement's title and subtitle and reports it shown; a dismissed
 * or missing placement shows nothing. [view] is the ComposeView the message is set into.
 */
@Composable
fun EmbeddedMessageContent(viewModel: PlacementViewModel, view: ComposeView) {
    LaunchedEffect(viewModel) {
        viewModel.onAction(LoadAction)
    }
    val state by viewModel.uiState.state.collectAsState()
    val placement = (state as PlacementUiState).placement ?: return
    LaunchedEffect(placement) {
        viewModel.onAction(ShownAction)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = placement.getTitle())
        Text(text = placement.getSubtitle())
    }
}

/**
 * [EmbeddedMessageContent] as a ComposeView's content, for the Java callers that set it
 * (BookPageContentAdapter's embedded message row).
 */
fun embeddedMessageContent(viewModel: PlacementViewModel, view: ComposeView): @Composable () -> Unit =
    { EmbeddedMessageContent(viewModel, view) }
