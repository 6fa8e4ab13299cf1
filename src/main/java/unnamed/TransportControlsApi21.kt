/*
 * Sends media session actions through value, cast to the framework's
 * MediaController.TransportControls. sendMediaAction forwards an action as a custom action, but
 * FOLLOW and UNFOLLOW must come with the media attribute extra. setPlaybackSpeed packs a non-zero
 * speed into a Bundle and sends it through sendMediaAction.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import zendesk.classic.messaging.MessagingActivity
import kotlin.reflect.KClass

/**
 * Twin of androidx.media MediaControllerCompat.TransportControlsApi21 (value is the framework TransportControls); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class TransportControlsApi21 {
    fun sendMediaAction(extras: Bundle?, action: String?) {
        // The action is sent when it is null, is neither FOLLOW nor UNFOLLOW, or comes with extras
        // holding ARGUMENT_MEDIA_ATTRIBUTE. For example, FOLLOW with null extras reaches the
        // exception, while SET_PLAYBACK_SPEED is sent whatever its extras.
        if (action == null ||
            action != "android.support.v4.media.session.action.FOLLOW" &&
            action != "android.support.v4.media.session.action.UNFOLLOW" ||
            extras != null && extras.containsKey("android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE")
        ) {
            (value as MediaController.TransportControls).sendCustomAction(action, extras)
            return
        }
        throw IllegalArgumentException(
            "An extra field android.support.v4.media.session.ARGUMENT_MEDIA_ATTRIBUTE is required for this action " +
                action + "."
        )
    }

    fun setPlaybackSpeed(speed: Float) {
        // Only zero is rejected, so negative speeds go through. SET_PLAYBACK_SPEED is neither
        // FOLLOW nor UNFOLLOW, so sendMediaAction forwards it without the attribute check.
        if (speed != 0f) {
            val extras = Bundle()
            extras.putFloat("android.support.v4.media.session.action.ARGUMENT_PLAYBACK_SPEED", speed)
            sendMediaAction(extras, "android.support.v4.media.session.action.SET_PLAYBACK_SPEED")
            return
        }
        throw IllegalArgumentException("speed must not be zero")
    }
}
