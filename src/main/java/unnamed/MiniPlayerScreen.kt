/*
 * Draws the mini player from four state flows on MiniPlayerViewModel: the playing item, whether it
 * plays, its position and its duration. Any change to these flows recomposes the bar. Taps on the
 * texts and the button only call back into the view model, which decides what they do.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R

/**
 * The mini player above the bottom bar (MiniPlayerFragment): the playing document's title and
 * subtitle, a play/pause button and the progress through the document. Nothing shows while no
 * document is loaded. A tap on the texts opens the full player.
 */
@Composable
fun MiniPlayerScreen(viewModel: MiniPlayerViewModel) {
    val playable by viewModel.playable.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    val position by viewModel.position.collectAsState()
    val duration by viewModel.duration.collectAsState()
    // A null playable returns before any UI is emitted, so the bar takes no space. The four
    // collectAsState calls stay above this return so they run on every composition.
    val current = playable ?: return

    Column(modifier = Modifier.fillMaxWidth()) {
        // A null duration counts as 0, which the next step turns into an empty bar.
        val total = duration ?: 0L
        // Without a known duration the bar stays empty.
        val progress = if (total > 0L) ((position ?: 0L).toFloat() / total).coerceIn(0f, 1f) else 0f
        // With a position of 30000 and a duration of 120000, progress is 0.25. A position past the
        // end is clamped to 1.
        LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts the width the button leaves over, so long titles are cut
            // off with an ellipsis instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f).clickable { viewModel.onPlayerClicked() }
            ) {
                Text(text = current.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(text = current.subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // While playing, the button shows the pause icon and its description; otherwise it
            // shows play.
            IconButton(onClick = { viewModel.onPlayPauseClicked() }) {
                Icon(
                    painter = painterResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    contentDescription = stringResource(if (isPlaying) R.string.content_description_pause else R.string.content_description_play)
                )
            }
        }
    }
}
