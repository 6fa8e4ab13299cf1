/*
 * Dagger factory that builds an EpubViewerControllerListener from a coroutine context and
 * Resources. create keeps the two providers. get pulls a fresh value from each provider on every
 * call and passes them to newInstance. newInstance calls the constructor directly for callers that
 * already hold the values.
 */
package com.solvirel.external.epubviewer.impl;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class EpubViewerControllerListener_Factory implements Factory<EpubViewerControllerListener> {
    private final Provider<CoroutineContext> dispatcherProvider;

    private final Provider<Resources> resourcesProvider;

    private EpubViewerControllerListener_Factory(Provider<CoroutineContext> dispatcherProvider,
            Provider<Resources> resourcesProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public EpubViewerControllerListener get() {
        // Nothing is cached here, so each call returns a new listener.
        return newInstance(dispatcherProvider.get(), resourcesProvider.get());
    }

    public static EpubViewerControllerListener_Factory create(
            Provider<CoroutineContext> dispatcherProvider, Provider<Resources> resourcesProvider) {
        return new EpubViewerControllerListener_Factory(dispatcherProvider, resourcesProvider);
    }

    public static EpubViewerControllerListener newInstance(CoroutineContext dispatcher,
            Resources resources) {
        return new EpubViewerControllerListener(dispatcher, resources);
    }
}
