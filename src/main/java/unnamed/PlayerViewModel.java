/*
 * Holds the player's collaborators and exposes UI state. A holder seeded with an empty
 * skip-interval state (-1, -1, no options) is turned into uiState bound to the view model's scope,
 * and an event queue is kept alongside it.
 */
package unnamed;
import kotlin.collections.EmptyList;

import androidx.lifecycle.ViewModel;

public final class PlayerViewModel extends ViewModel {
    public final ObfuscatedHolder stateFlow = new ObfuscatedHolder(new SkipIntervalOptionsState(-1, -1, EmptyList.INSTANCE));
    public final FeatureHelper eventQueue = new FeatureHelper(14);
    public final AudioSettingCase repository;
    public final UseCaseHandler analytics;
    public final Logger preferences;
    public final SettingsStore settingsStore;
    public final StateFlowWrapper uiState;

    public PlayerViewModel(AudioSettingCase audioSettingCase, UseCaseHandler useCaseHandler, Logger logger2, SettingsStore settingsStore) {
        // Only settingsStore is null-checked; the other arguments are stored as given.
        settingsStore.getClass();
        this.repository = audioSettingCase;
        this.analytics = useCaseHandler;
        this.preferences = logger2;
        this.settingsStore = settingsStore;
        // stateFlow is set by its field initializer before this body runs, so it is ready when
        // load is called with the view model's scope.
        this.uiState = this.stateFlow.load(ViewModelScopes.getViewModelScope(this));
    }
}
