/*
 * Dagger factory for EpubViewerController, wiring a Gson instance, two coroutine contexts, an
 * EpubViewerListener and Resources. The private constructor means instances come only from create.
 * get then asks each of the five providers for a value on every call and hands them to
 * newInstance, which invokes the controller constructor directly.
 */
package com.solvirel.external.epubviewer.impl;

import android.content.res.Resources;

import com.solvirel.external.epubviewer.EpubViewerListener;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import com.google.gson.Gson;

public final class EpubViewerController_Factory implements Factory<EpubViewerController> {
    private final Provider<Gson> gsonProvider;

    private final Provider<CoroutineContext> dispatcherProvider;

    /**
     * Has the same type as dispatcherProvider, so the compiler cannot catch the two being swapped;
     * position alone decides which context becomes the web view dispatcher.
     */
    private final Provider<CoroutineContext> webViewDispatcherProvider;

    private final Provider<EpubViewerListener> epubListenerProvider;

    private final Provider<Resources> resourcesProvider;

    private EpubViewerController_Factory(Provider<Gson> gsonProvider,
            Provider<CoroutineContext> dispatcherProvider,
            Provider<CoroutineContext> webViewDispatcherProvider,
            Provider<EpubViewerListener> epubListenerProvider,
            Provider<Resources> resourcesProvider) {
        this.gsonProvider = gsonProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.webViewDispatcherProvider = webViewDispatcherProvider;
        this.epubListenerProvider = epubListenerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public EpubViewerController get() {
        // Arguments follow constructor order, and each call creates a new controller with no
        // scoping at this level.
        return newInstance(gsonProvider.get(), dispatcherProvider.get(), webViewDispatcherProvider.get(), epubListenerProvider.get(), resourcesProvider.get());
    }

    public static EpubViewerController_Factory create(Provider<Gson> gsonProvider,
            Provider<CoroutineContext> dispatcherProvider,
            Provider<CoroutineContext> webViewDispatcherProvider,
            Provider<EpubViewerListener> epubListenerProvider,
            Provider<Resources> resourcesProvider) {
        return new EpubViewerController_Factory(gsonProvider, dispatcherProvider, webViewDispatcherProvider, epubListenerProvider, resourcesProvider);
    }

    public static EpubViewerController newInstance(Gson gson,
            CoroutineContext dispatcher, CoroutineContext webViewDispatcher,
            EpubViewerListener epubListener, Resources resources) {
        return new EpubViewerController(gson, dispatcher, webViewDispatcher, epubListener, resources);
    }
}
