/*
 * A cue timeline with a single event at time 0. A negative query time sees that event still ahead
 * at index 0. From time 0 on, there is no next event and the whole list held in value is current.
 * timeAt and count agree with this one-event shape.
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
 * Twin of media3's single-cue Tx3gSubtitle (one event at time 0); nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class Tx3gSubtitle : CueTimeline {
    /**
     * Only a negative start time comes before the single event at 0, so the next index is 0; at 0
     * or later no event is left and -1 says so. For example, -5 gives 0 and 0 gives -1.
     */
    override fun nextEventIndex(startTime: Long): Int {
        if (startTime < 0L) {
            return 0
        }
        return -1
    }

    /**
     * The one event sits at time 0, so the result never depends on index.
     */
    override fun timeAt(index: Int): Long {
        kzg.w(index == 0)
        return 0L
    }

    /**
     * From time 0 on, the single event is active and its items are the whole value list; before 0
     * nothing has started and the shared immutable empty list comes back.
     */
    override fun itemsInRange(startTime: Long): List<*> {
        if (startTime >= 0L) {
            return value as List<*>
        }
        return Collections.EMPTY_LIST
    }

    /**
     * Fixed at one, matching the single index 0 that nextEventIndex and timeAt work with.
     */
    override fun count(): Int {
        return 1
    }
}
