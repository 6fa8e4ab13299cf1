/*
 * Holds the endpoint, session provider and log level passed in by the engine constructors, and
 * hands the last two to the component's factories.
 */
package io.audioengine;

import dagger.Provides;

import com.norleno.audioengine.config.LogLevel;

@dagger.Module
public class CoreEngineModule {

    private final String mEndPoint;

    private final SessionProvider mSessionProvider;

    private final LogLevel mLogLevel;

    public CoreEngineModule(final String endPoint, final SessionProvider sessionProvider, final LogLevel logLevel) {
        mEndPoint = endPoint;
        mSessionProvider = sessionProvider;
        mLogLevel = logLevel;
    }

    @Provides
    SessionProvider provideSessionProvider() {
        return mSessionProvider;
    }

    @Provides
    LogLevel provideLogLevel() {
        return mLogLevel;
    }

    /**
     * Each call creates a new ContentEngine, whose constructor builds its own component and
     * service from mEndPoint instead of reusing the calling component.
     */
    @Provides
    ContentEngine providesContentEngine(SessionProvider sessionProvider, LogLevel logLevel) {
        return new ContentEngine(mEndPoint, sessionProvider, logLevel);
    }

    @Provides
    AccountEngine providesAccountEngine(SessionProvider sessionProvider, LogLevel logLevel) {
        return new AccountEngine(mEndPoint, sessionProvider, logLevel);
    }

}
