package unnamed

import android.content.ComponentName
import android.content.Intent
import com.solvirel.app.MainMenuActivity
import com.solvirel.controller.audioplayer.AudioPlaybackService
import kotlinx.coroutines.launch

/** One of the AudioPlaybackService callbacks, chosen by [kind]: 0 checks the player's
 *  health after a survived exception on the player thread, 1 starts a player rebuild
 *  unless one is already running, anything else builds the intent that opens the
 *  audio player. */
class AudioServiceAction(
    val service: AudioPlaybackService,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            Logger.logWarningWithTag(
                "AudioPlaybackService",
                "ExoPlayer survived ISE on player thread, checking player health",
            )
            // The health check runs on serviceScope, so invoke returns at once instead of waiting
            // for it.
            service.serviceScope.launch {
                service.checkPlayerHealth()
            }
            Unit
        }
        1 -> {
            // compareAndSet flips shutdownRequested from false to true atomically, so only one
            // caller launches the rebuild. Nothing here sets it back, so every later call is
            // skipped until it is reset elsewhere.
            if (!service.shutdownRequested.compareAndSet(false, true)) {
                Logger.logWarningWithTag(
                    "AudioPlaybackService",
                    "Skipping playerInitThread rebuild — one already in flight",
                )
            } else {
                service.serviceScope.launch {
                    service.forceRecreatePlayer()
                }
            }
            Unit
        }
        else -> {
            val intent = Intent.makeMainActivity(
                ComponentName(service, MainMenuActivity::class.java),
            )
            // With SINGLE_TOP, a MainMenuActivity already on top receives this intent rather than
            // a new instance being started.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.action = "com.solvirel.app.OPEN_AUDIO_PLAYER"
            intent
        }
    }
}
