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
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import com.solvirel.app.reader0.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import java.io.File
import java.util.Objects
import java.util.logging.Level
import kotlin.math.ceil

// Library twin, left out of the build: okhttp3.internal.platform.android AndroidLog (java.util.logging tag and priority mapping).
// Moved word for word out of SharedHelpers.kt (top-level functions); no app code calls them.

/** Keeps the simple class name when the full name is too long, then caps the tag at 23 characters. */
fun toLogTag(name: String): String {
    var tag = name
    // 23 characters is the longest tag android.util.Log accepts before API 26. For example,
    // "com.example.Outer$Inner" is 23 characters and stays whole, while a 30-character
    // "com.example.pkg.LongClassName" shortens to "LongClassName".
    if (tag.length > 23) {
        val length = tag.length
        var separator = -1
        for (index in length - 1 downTo 0) {
            val c = tag[index]
            if (c == '.' || c == '$') {
                separator = index
                break
            }
        }
        // With no '.' or '$' the separator stays -1 and becomes 0, so the whole name is kept and
        // then cut to 23.
        separator++
        tag = tag.substring(separator)
    }
    val prefixed = "" + tag
    return prefixed.substring(0, Math.min(prefixed.length, 23))
}

fun toLogPriority(level: Level): Int {
    val intValue = level.intValue()
    // Levels map to android.util.Log priorities: SEVERE to ERROR (6), WARNING to WARN (5), INFO to
    // INFO (4), and CONFIG and FINE to DEBUG (3). FINER, FINEST and anything lower map to VERBOSE
    // (2).
    if (intValue >= Level.SEVERE.intValue()) {
        return 6
    }
    if (intValue >= Level.WARNING.intValue()) {
        return 5
    }
    if (intValue >= Level.INFO.intValue()) {
        return 4
    }
    if (intValue >= Level.FINE.intValue()) {
        return 3
    }
    return 2
}
