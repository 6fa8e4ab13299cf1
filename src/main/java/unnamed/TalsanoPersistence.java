package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The survey SDK's stored state: the preferences store (runtime), the in-memory copy of the
 * workspace and user traits (cache), the observable workspace and traits, and the raw preferences
 * that hold queued events and answers (storage).
 */
public final class TalsanoPersistence {
    public final SurveyRuntime runtime;

    public final TalsanoMemoryCache cache;

    public final MutableStateFlow<Object> workspaceState;

    public final MutableStateFlow<Object> traitsState;

    public final PrefsHolder storage;

    public TalsanoPersistence(SurveyRuntime runtime, TalsanoMemoryCache cache, MutableStateFlow<Object> workspaceState,
            MutableStateFlow<Object> traitsState, PrefsHolder storage) {
        this.runtime = runtime;
        this.cache = cache;
        this.workspaceState = workspaceState;
        this.traitsState = traitsState;
        this.storage = storage;
    }
}
