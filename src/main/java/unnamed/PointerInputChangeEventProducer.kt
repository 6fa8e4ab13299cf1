/*
 * Builds the change set for one pointer event: each pointer in the event is paired with the entry
 * kept under its id from the previous call, and the kept entries are then rewritten for the next
 * call. The entries live in value, so they carry over between calls, and calls must arrive in
 * event order. The result wraps the changes together with the source event.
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
 * Twin of Compose ui's PointerInputChangeEventProducer.produce; nothing in the app calls it.
 * Moved word for word out of TypedHolder2; a library twin that stays out of the build.
 */
class PointerInputChangeEventProducer {
    fun mergeNodeStates(pointerEvent: hrb, view: AndroidComposeView): x8j {
        val previousPointers = value as ina
        val pointers = pointerEvent.e as List<*>
        // Sized to the pointer count; one change is added per pointer, keyed by its id.
        val changes = ina(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as yxc
            val id = data.a
            val previousData = previousPointers.e(id) as xxc?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer with no kept entry takes its current time and position as its previous
            // ones and counts as not down before.
            if (previousData == null) {
                previousTime = data.b
                previousPosition = data.d
                previousDown = false
            } else {
                previousTime = previousData.a
                previousDown = previousData.c
                previousPosition = view.e(previousData.b)
            }
            val changeId = data.a
            changes.j(
                changeId,
                wxc(
                    changeId, data.b, data.d, data.e, data.f, previousTime, previousPosition, previousDown,
                    data.g, data.i, data.j, data.k, data.l, data.m
                )
            )
            // Pointers still down store an entry built from data.b, data.c and the down flag. The
            // next call reads it back as previous time, previous position (through view.e) and
            // previous down. For other pointers the id is passed to k.
            val down = data.e
            if (down) {
                previousPointers.j(id, xxc(data.b, data.c, down))
            } else {
                previousPointers.k(id)
            }
        }
        return x8j(7, changes, pointerEvent)
    }
}
