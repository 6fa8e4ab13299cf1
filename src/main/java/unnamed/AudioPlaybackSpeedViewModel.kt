package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The view model of the audio player's playback speed sheet (AudioPlaybackSpeedFragment), written
 * from its callers: [data] is the sheet's state, the speeds the player offers with the stored speed
 * selected, following changes; a speed chosen on the sheet goes to the player through [speedCase]
 * (AudioSettingCase's CaseToSetPlaybackSpeed: stored, then set on the Media3 player), and every
 * event (a speed applied, the sheet dismissed) is then sent on [actions], on which the fragment
 * closes the sheet.
 */
class AudioPlaybackSpeedViewModel(private val speedCase: AudioSettingCase) : ViewModel() {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository

    /** The navigation back out of the sheet (ReturnBackInHistory). */
    val caseToNavigateSimpleDestination: UseCaseHandler = AppContainer.component.caseToNavigateSimpleDestination()

    val data: StateFlow<PlaybackSpeedState> = repository.playbackSpeedFlow()
        .map { speed -> PlaybackSpeedState.of(speed) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PlaybackSpeedState.of(1.0f))

    /** One-off actions for the sheet (kind 14, the action bus). */
    val actions = FeatureHelper(14)

    fun handleViewEvent(event: PlaybackSpeedOption) {
        viewModelScope.launch {
            if (event is PlaybackSpeedOption.Speed) speedCase.run(event.speed)
            actions.send(viewModelScope, event)
        }
    }
}

/** The speed sheet's state: the speeds offered (SpeedPreset) and which one is selected (-1: none). */
data class PlaybackSpeedState(val presets: List<SpeedPreset>, val selectedPresetIndex: Int) {
    companion object {
        fun of(speed: Float): PlaybackSpeedState {
            val presets = SpeedPreset.entries
            return PlaybackSpeedState(presets, presets.indexOfFirst { it.multiplier == speed })
        }
    }
}

/** What the speed sheet sends its view model: a speed chosen, or the sheet dismissed (back, swipe). */
sealed interface PlaybackSpeedOption {
    data class Speed(val speed: Float) : PlaybackSpeedOption
    data object Dismissed : PlaybackSpeedOption
}

/** Runs [block] in the view model's scope with that scope (the first commit's launch of a coroutine lambda). */
fun ViewModel.launchInScope(block: suspend (CoroutineScope) -> Any?): Job =
    viewModelScope.launch { block(this) }
