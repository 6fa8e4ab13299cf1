package unnamed;

import kotlinx.coroutines.flow.MutableSharedFlow;

/** Carries the survey SDK's lifecycle events (such as RESET) to its collectors. */
public final class TalsanoEventDispatcher {
    public final MutableSharedFlow<TalsanoEvents> events;

    public TalsanoEventDispatcher(MutableSharedFlow<TalsanoEvents> events) {
        this.events = events;
    }
}
