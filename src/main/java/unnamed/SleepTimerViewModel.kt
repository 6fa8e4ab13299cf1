package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackInHistory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The view model of the audio player's sleep timer sheet (SleepTimerFragment), written from its callers:
 * [viewState] is the sheet's list of timers with the stored one selected (CaseToViewSleepTimers,
 * [timersCase]); [shareColorsConfig] the time left on the running timer (null: none runs). A timer chosen
 * on the sheet ([handleViewEvent]) goes to the player through CaseToStartSleepTimer ([startCase], stored
 * and started in the scheduler's session), "off" ends the running one; the sheet then goes back in history.
 */
class SleepTimerViewModel(
    private val timersCase: SleepTimersUseCase,
    private val startCase: AudioPlayerSink,
    private val scheduler: SleepTimerScheduler,
) : ViewModel() {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository

    /** The navigation back out of the sheet (ReturnBackInHistory). */
    val caseToNavigateSimpleDestination: UseCaseHandler = AppContainer.component.caseToNavigateSimpleDestination()

    private val state = MutableStateFlow(timersCase.fallbackResult)

    val viewState: StateFlow<SleepTimerState> = state

    val shareColorsConfig: StateFlow<Long?> = scheduler.sessionStore.timeLeft

    init {
        viewModelScope.launch { state.value = timersCase.run(Unit) as SleepTimerState }
    }

    fun handleViewEvent(timer: PresetMarker) {
        viewModelScope.launch {
            when (timer) {
                is SleepTimerOff -> {
                    repository.setSleepTimerMode(ControlMode.OFF)
                    scheduler.sessionStore.endSession()
                }
                is EndOfChapterTimer -> startCase.run(EndOfChapterOption)
                is TimedPreset -> startCase.run(MinutesOption((timer.timeInMillis / 60_000L).toInt()))
                is CustomSleepTimer -> {
                    val seconds = timer.durationMillis / 1000L
                    startCase.run(CustomDurationOption((seconds / 3600).toInt(), (seconds / 60 % 60).toInt(), (seconds % 60).toInt()))
                }
            }
            caseToNavigateSimpleDestination.run(ReturnBackInHistory)
        }
    }
}
