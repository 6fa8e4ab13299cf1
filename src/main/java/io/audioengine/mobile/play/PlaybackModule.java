/*
 * Dagger module that supplies the audio and power system services by looking them up on the given
 * Context and casting each to its type.
 */
package io.audioengine.mobile.play;

import android.content.Context;
import android.media.AudioManager;
import android.os.PowerManager;

import dagger.Provides;

@dagger.Module
public class PlaybackModule {
	@Provides AudioManager provideAudioManager(Context context) {
		return (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Provides PowerManager providePowerManager(Context context) {
		return (PowerManager)context.getSystemService(Context.POWER_SERVICE);
	}
}
