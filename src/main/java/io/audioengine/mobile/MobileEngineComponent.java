/*
 * Declares the injection graph built from five modules; its one method fills an AudioEngine's
 * dependencies.
 */
package io.audioengine.mobile;

import dagger.Component;

import io.audioengine.mobile.persistence.db.DatabaseModule;
import io.audioengine.mobile.play.PlaybackModule;

@Component(modules = {
    AudioEngineModule.class,
    ParsingModule.class,
    ApplicationModule.class,
    DatabaseModule.class,
    PlaybackModule.class,
})
public interface MobileEngineComponent {
    void inject(AudioEngine engine);
}
