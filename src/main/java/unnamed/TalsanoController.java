package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * The survey SDK's controller state that logout clears under [lock]: its coroutine scope, the
 * session and cached survey state, the display, running jobs, the presented surveys and the event
 * suggestions manager.
 */
public final class TalsanoController {
    public final Object lock = new Object();

    public final CoroutineScope scope;

    public final TalsanoMemoryCache session;

    public final TalsanoMemoryCache cacheHandler;

    public final TalsanoMemoryCache cache;

    public final TalsanoDisplay display;

    public final TalsanoJobs jobs;

    public final TalsanoPresentation presentation;

    public final Object repository;

    public final EventSuggestionsManager eventsManager;

    public final Object evaluator;

    public TalsanoController(CoroutineScope scope, TalsanoMemoryCache session, TalsanoMemoryCache cacheHandler,
            TalsanoMemoryCache cache, TalsanoDisplay display, TalsanoJobs jobs, TalsanoPresentation presentation,
            Object repository, EventSuggestionsManager eventsManager, Object evaluator) {
        this.scope = scope;
        this.session = session;
        this.cacheHandler = cacheHandler;
        this.cache = cache;
        this.display = display;
        this.jobs = jobs;
        this.presentation = presentation;
        this.repository = repository;
        this.eventsManager = eventsManager;
        this.evaluator = evaluator;
    }
}
