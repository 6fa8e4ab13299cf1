/*
 * Checks whether a MotionEvent came from a given input source by bitmask containment. The event's
 * source flags must include every bit of the requested value, so a combined source is matched only
 * by events that carry all of its bits. The single method reads nothing but the event's source and
 * keeps no state, so callers may use it from any place that holds the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.ui.materialize

import androidx.compose.ui.Alignment

import androidx.compose.runtime.invalidApplier

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.widget.EdgeEffect
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.semantics.Role
import androidx.core.app.RemoteInput
import com.solvirel.dataia.room.model.AudiobookChapter
import com.solvirel.dataia.room.model.DbOfflineAudioDrm
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Arrays
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/** Library twin, androidx.core MotionEventCompat.isFromSource: members moved word for word out of UiHelpers2.kt; kept out of the build. */
object MotionEventCompat {
        /**
         * True only when every bit of source is present. A source of 0 always matches.
         */
        @JvmStatic
        public fun isFromSource(motionEvent: MotionEvent, source: Int): Boolean {
            // The AND keeps only the requested bits the event has, and equality then demands all
            // of them. For example, source 0x1002 checked against 0x1002 gives 0x1002 and returns
            // true, while checked against 0x2002 it gives 0x0002 and returns false.
            return (motionEvent.getSource() and source) == source
        }
}
