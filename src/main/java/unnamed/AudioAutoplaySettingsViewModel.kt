package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The view model of the audio player's autoplay sheet (AudioAutoplaySettingsFragment): [data] is
 * the stored autoplay setting, following changes; a choice made on the sheet is stored and then
 * sent on [actions].
 */
class AudioAutoplaySettingsViewModel : ViewModel() {

    private val repository = AppContainer.component.repositoryProvider.get() as AccountRepository

    val data: StateFlow<AutoplayState> = repository.observeAutoplaySetting()
        .map { enabled -> if (enabled) AutoplayState.ON else AutoplayState.OFF }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AutoplayState.ON)

    /** One-off actions for the sheet (kind 14, the action bus). */
    val actions = FeatureHelper(14)

    fun handleViewEvent(event: AutoplayState) {
        repository.setAutoplayEnabled(event == AutoplayState.ON)
        actions.send(viewModelScope, event)
    }
}
