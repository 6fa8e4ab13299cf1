/*
 * Sends a "buffer_calculated" custom command carrying a load time and event name to the app's own
 * connected media controller. It returns silently when there is no session or no such controller.
 */
package unnamed

import android.os.Bundle
import androidx.media3.session.SessionCommand
import com.solvirel.controller.audioplayer.AudioPlaybackService

fun bufferCalculated(audioService: AudioPlaybackService, loadTime: Long, audioEventName: String) {
    val session = audioService.mediaSession ?: return
    // Only the app's own controller receives the command
    val controllerInfo =
        session.connectedControllers.firstOrNull { it.packageName == audioService.applicationContext.packageName }
            ?: return
    val arguments = Bundle()
    arguments.putLong("load_time", loadTime)
    arguments.putString("key_type", audioEventName)
    // The payload travels in the command's own arguments; the extras bundle stays empty.
    session.sendCustomCommand(
        controllerInfo,
        SessionCommand("buffer_calculated", arguments),
        Bundle.EMPTY
    )
}
