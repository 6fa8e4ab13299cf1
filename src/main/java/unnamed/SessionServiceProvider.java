/*
 * Builds SessionService instances from seven injected providers.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SessionServiceProvider implements RawProvider {
    public final Provider3 sourceProvider;
    public final Provider3 cacheProvider;
    public final Provider3 parserProvider;
    public final Provider3 dispatcherProvider;
    public final Provider3 configProvider;
    public final Provider3 clockProvider;
    public final Provider3 contextProvider;

    public SessionServiceProvider(Provider3 sourceProvider, Provider3 cacheProvider, Provider3 parserProvider, Provider3 dispatcherProvider, Provider3 configProvider, Provider3 clockProvider, Provider3 contextProvider) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
        this.parserProvider = parserProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Each call builds a new SessionService, asking every provider for a value in constructor
     * order. A provider returning the wrong type fails the matching cast with ClassCastException.
     */
    @Override
    public final Object get() {
        return new SessionService(
                (SessionSource)this.sourceProvider.get(),
                (SessionFactory3)this.cacheProvider.get(),
                (SessionParser)this.parserProvider.get(),
                (SessionDispatcher)this.dispatcherProvider.get(),
                (SessionConfig)this.configProvider.get(),
                (SessionClock)this.clockProvider.get(),
                (CoroutineContext)this.contextProvider.get()
        );
    }
}
