/*
 * Builds "TRuntime."-prefixed tags and writes debug and error lines through FullStory's FS log
 * calls, each only when Android reports that tag loggable at that level. Both writers derive their
 * tag through buildLogTag, so the tag checked and the tag written match, and nothing here keeps
 * state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.material3.Typography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ScopeUpdateScope
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Base64
import android.util.Log
import android.view.Display
import android.view.RoundedCorner
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.reader0.R
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.gson.JsonObject

/**
 * Library twin, left out of the build: com.google.android.datatransport.runtime.logging.Logging (TRuntime log tags).
 * Moved word for word out of the union class AppHelpers3 (its companion); no app code calls these members.
 */
class Logging {
    companion object {
        /**
         * Before API 26, Log.isLoggable throws for tags longer than 23 characters, so the tag is
         * cut: the name "ABCDEFGHIJKLMNOP" gives 25 characters, trimmed to
         * "TRuntime.ABCDEFGHIJKLMN".
         */
        fun buildLogTag(name: String): String =
            if (Build.VERSION.SDK_INT < 26) "TRuntime.$name".take(23) else "TRuntime.$name"

        /**
         * [argument] fills the single placeholder of [format]; a format with no placeholder
         * ignores it, and one with two throws when formatted.
         */
        fun logDebug(argument: Any?, tag: String, format: String) {
            val logTag = buildLogTag(tag)
            // 3 is Log.DEBUG. The message is formatted only when the tag is loggable.
            if (Log.isLoggable(logTag, 3)) {
                FS.log_d(logTag, String.format(format, argument))
            }
        }

        fun logError(tag: String, message: String, exception: Exception) {
            val logTag = buildLogTag(tag)
            // 6 is Log.ERROR.
            if (Log.isLoggable(logTag, 6)) {
                // The exception goes to FS.log_e as it is, and the message is passed without
                // formatting.
                FS.log_e(logTag, message, exception)
            }
        }
    }
}
