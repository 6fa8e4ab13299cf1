package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.solvirel.app.reader0.R
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The audio player screen (AudioPlayerFragment), in source form after the compiled
 * ReaderMenuItemsKt.ChapterLoadingContent. [state] is the view model's [ColorData]; nothing shows
 * until it is one. The screen's start sends [DocumentLoadedEvent] and each resume [ResumeEvent] to
 * [onAction]; the system back and the top bar's back button send [BackPressed]; the controls send
 * their events. The navigation events the view model sends on [events] go to [onNavigation].
 *
 * Laid out as the compiled form: a scaffold with the back button on top, the player in the body
 * under [ColorData.statusMessage], and the chapter title at the bottom (the loading text until the
 * chapters are loaded).
 */
@Composable
fun ChapterLoadingContent(
    modifier: Modifier?,
    state: Any?,
    events: Flow<Any?>,
    onAction: (VolumeSource) -> Unit,
    onNavigation: (DocumentActionListener) -> Unit,
) {
    LaunchedEffect(events) {
        events.collect { if (it is DocumentActionListener) onNavigation(it) }
    }
    LaunchedEffect(Unit) { onAction(DocumentLoadedEvent) }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { onAction(ResumeEvent) }
    BackHandler { onAction(BackPressed) }
    val player = state as? ColorData ?: return
    val header = stringResource(player.statusMessage)
    val loadingText = stringResource(R.string.loading_chapters)
    val chapterTitle = if (player.chapters.isNotEmpty()) player.chapterTitle else loadingText
    Scaffold(
        modifier = modifier ?: Modifier,
        topBar = {
            Surface(color = MaterialTheme.colorScheme.surface) {
                IconButton(onClick = { onAction(BackPressed) }) {
                    Icon(painterResource(R.drawable.ic_arrow_back_white), stringResource(R.string.back))
                }
            }
        },
        bottomBar = {
            Text(
                chapterTitle,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
    ) { padding ->
        PlayerBody(player, header, onAction, Modifier.padding(padding))
    }
}

/** The player: status, title, the seek bar with its times, and the playback controls. */
@Composable
private fun PlayerBody(player: ColorData, header: String, onAction: (VolumeSource) -> Unit, modifier: Modifier) {
    // The seek bar follows the player, and the finger while it is dragged.
    var dragged by remember { mutableStateOf<Float?>(null) }
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(header, style = MaterialTheme.typography.labelLarge)
        Text(player.displayTitle.ifEmpty { player.title }, style = MaterialTheme.typography.headlineSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        Text(player.subtitle, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Slider(
            value = dragged ?: player.progress,
            onValueChange = {
                dragged = it
                onAction(SetProgressAction(it))
            },
            onValueChangeFinished = {
                dragged?.let { onAction(OnSeekEnd(it)) }
                dragged = null
            },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(player.timeText, style = MaterialTheme.typography.bodySmall)
            Text(player.remainingTimeText, style = MaterialTheme.typography.bodySmall)
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            IconButton(onClick = { onAction(SkipBackEvent) }, enabled = player.canSkipBack) {
                Icon(painterResource(R.drawable.skip_back_48), stringResource(R.string.audio_skip_back_action))
            }
            IconButton(onClick = { onAction(if (player.isPlaying) PauseEvent else PlayEvent) }, modifier = Modifier.size(64.dp)) {
                Icon(
                    painterResource(if (player.isPlaying) R.drawable.ic_pause else R.drawable.ic_play),
                    stringResource(if (player.isPlaying) R.string.audio_notification_pause_action else R.string.audio_notification_play_action),
                )
            }
            IconButton(onClick = { onAction(SkipForwardEvent) }, enabled = player.canSkipForward) {
                Icon(painterResource(R.drawable.skip_forward_48), stringResource(R.string.audio_skip_fwd_action))
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            // One decimal with "." on every device, as the compiled SpeedButton: 1.5f gives "1.5x".
            TextButton(onClick = { onAction(SpeedChangeEvent) }) {
                Text(String.format(Locale.US, "%.1fx", player.playbackSpeed) + " " + stringResource(R.string.speed))
            }
            IconButton(onClick = { onAction(SleepTimerEvent) }) {
                Icon(
                    painterResource(if (player.isSleepTimerOn) R.drawable.sleep_on_32 else R.drawable.sleep_off_32),
                    if (player.isSleepTimerOn) {
                        // Without format arguments, as the compiled SleepTimerButton reads it (the time left is its subtitle).
                        stringResource(R.string.sleep_timer_content_description_with_timer)
                    } else {
                        stringResource(R.string.sleep_timer_content_description_no_timer)
                    },
                )
            }
        }
    }
}
