package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The audio player's playback speed sheet, in source form after the compiled
 * MiscUtilsComposables.PlaybackSpeedSheet / PlaybackSpeedContent (kept out): the title
 * "playback_speed" and one row per speed the player offers, the selected one marked. A tapped row
 * goes to [onAction] as the chosen speed, the system back as the sheet dismissed; each event the
 * view model sends back on [events] goes to [onEvent] (the sheet closes).
 */
@Composable
fun PlaybackSpeedSheet(
    modifier: Modifier?,
    state: PlaybackSpeedState,
    events: Flow<Any?>,
    onAction: (PlaybackSpeedOption) -> Unit,
    onEvent: (PlaybackSpeedOption) -> Unit,
) {
    LaunchedEffect(events) {
        events.collect { event -> if (event is PlaybackSpeedOption) onEvent(event) }
    }
    BackHandler { onAction(PlaybackSpeedOption.Dismissed) }
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(R.string.playback_speed), Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        state.presets.forEachIndexed { index, preset ->
            val onClick = { onAction(PlaybackSpeedOption.Speed(preset.multiplier)) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppRadioButton(onClick = onClick, selected = index == state.selectedPresetIndex)
                // The speed as the player's speed button shows it, e.g. "1.5x".
                Text(String.format(Locale.US, "%sx", preset.multiplier), Modifier.padding(start = 8.dp))
            }
        }
    }
}
