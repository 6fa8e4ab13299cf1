/*
 * Declares the single injection entry point for ListeningTracker, backed by DatabaseModule's
 * bindings.
 */
package io.audioengine.listening.db;

import dagger.Component;

import io.audioengine.listening.ListeningTracker;

@Component(modules = DatabaseModule.class)
public interface DatabaseComponent {

    void inject(ListeningTracker listeningTracker);
}
