/*
 * Dagger members injector for RestartAppListener. create wraps a provider. injectMembers fetches
 * an AppRestartCase from it and writes it into the listener's appRestartCase field through the
 * static injectAppRestartCase. That method can also be used directly with an existing instance.
 */
package com.solvirel.app.features;

import dagger.MembersInjector;
import dagger.internal.Provider;

import unnamed.AppRestartCase;

public final class RestartAppListener_MembersInjector implements MembersInjector<RestartAppListener> {
    private final Provider<AppRestartCase> appRestartCaseProvider;

    private RestartAppListener_MembersInjector(Provider<AppRestartCase> provider) {
        this.appRestartCaseProvider = provider;
    }

    public static MembersInjector<RestartAppListener> create(Provider<AppRestartCase> provider) {
        return new RestartAppListener_MembersInjector(provider);
    }

    public static void injectAppRestartCase(RestartAppListener restartAppListener, AppRestartCase appRestartCase) {
        restartAppListener.appRestartCase = appRestartCase;
    }

    @Override
    public void injectMembers(RestartAppListener restartAppListener) {
        // The provider is asked again on every call, so reuse depends on its binding.
        injectAppRestartCase(restartAppListener, this.appRestartCaseProvider.get());
    }
}
