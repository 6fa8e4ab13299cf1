/*
 * Declares the playback graph: the listed modules supply its bindings, audioManager() exposes the
 * AudioManager binding, and the two inject methods fill fields of objects created elsewhere, with
 * DaggerPlaybackEngineComponent implementing it.
 */
package io.audioengine.mobile.play;

import android.media.AudioManager;

import dagger.Component;

import io.audioengine.CoreEngineModule;
import io.audioengine.NetworkModule;
import io.audioengine.ParsingModule;
import io.audioengine.mobile.persistence.ApplicationModule;
import io.audioengine.mobile.persistence.PersistenceEngineModule;
import io.audioengine.mobile.persistence.db.DatabaseModule;

@Component(
    modules = {
        NetworkModule.class,
        ParsingModule.class,
        CoreEngineModule.class,
        ApplicationModule.class,
        DatabaseModule.class,
        PersistenceEngineModule.class,
        PlaybackModule.class
    }
)
public interface PlaybackEngineComponent {
  AudioManager audioManager();
  void inject(PlaybackEngine playbackEngine);
  void inject(FindawayMediaPlayer findawayMediaPlayer);

}
