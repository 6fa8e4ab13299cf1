package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvirel.app.reader0.R

/**
 * The audio player's sleep timer sheet (SleepTimerFragment), in source form like PlaybackSpeedSheet (the
 * compiled sheet is in no file): the title "sleep_timer_title", the time left on a running timer
 * ([timeLeftMs], "sleep_timer_label"), and one row per timer of [state], the selected one marked. A tapped
 * row goes to [onAction]; [onEffect] gets the sheet's navigation effects (none are sent here).
 */
@Composable
fun SleepTimerContent(
    modifier: Modifier?,
    state: SleepTimerState,
    timeLeftMs: Long?,
    onAction: (PresetMarker) -> Unit,
    onEffect: (Any?) -> Unit,
) {
    Column((modifier ?: Modifier).fillMaxWidth().padding(vertical = 8.dp)) {
        Text(stringResource(R.string.sleep_timer_title), Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
        if (timeLeftMs != null) {
            val seconds = timeLeftMs / 1000L
            Text(
                stringResource(R.string.sleep_timer_label, "%d:%02d".format(seconds / 60, seconds % 60)),
                Modifier.padding(horizontal = 16.dp),
            )
        }
        state.sleepTimers.forEachIndexed { index, timer ->
            val onClick = { onAction(timer) }
            Row(
                Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                AppRadioButton(onClick = onClick, selected = index == state.selectedTimerIndex)
                Text(sleepTimerLabel(timer), Modifier.padding(start = 8.dp))
            }
        }
    }
}

/** A timer's row text: "Off", "EndOfChapter", the preset's minutes ("minutes"), the custom one's h:mm. */
@Composable
private fun sleepTimerLabel(timer: PresetMarker): String = when (timer) {
    is TimedPreset -> stringResource(R.string.minutes, timer.timeInMillis / 60_000L)
    is CustomSleepTimer -> "%d:%02d".format(timer.durationMillis / 3_600_000L, timer.durationMillis / 60_000L % 60)
    else -> timer.toString()
}
