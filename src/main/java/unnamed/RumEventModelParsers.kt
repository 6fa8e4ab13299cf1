/*
 * Turns RUM event JSON objects into model values, one function per type. Each reads its members
 * with Gson: members read through ?. may be absent and become null, while members read directly
 * must be present. A failure raising IllegalStateException, NumberFormatException or
 * NullPointerException is reported through ErrorReporter with the type's name and the function
 * returns null. Enum-like members are matched by exact string against their known values.
 */
package unnamed

import com.google.gson.JsonObject
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.internal.composableLambda
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.Gravity
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.solvirel.app.reader0.R
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.AbstractCollection
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/*
 * Library twin, left out of the build: Datadog RUM event models' fromJsonObject parsers (DdActionTarget, Connectivity, Viewport, DdSession), moved word for word out of AppUtils.kt (nothing in the app calls them).
 */

fun parseActionTarget(json: JsonObject): nc? {
    try {
        // All five members are optional; a missing one leaves that field null.
        val selector = json.get("selector")?.asString
        val composedPathSelector = json.get("composed_path_selector")?.asString
        // width and height are read as longs, so a string that is not a number raises
        // NumberFormatException and lands in the catch below.
        val width = json.get("width")?.asLong
        val height = json.get("height")?.asLong
        val permanentId = json.get("permanent_id")?.asString

        // permanentId goes before width and height in the constructor, unlike the order the
        // members are read in.
        return nc(selector, composedPathSelector, permanentId, width, height)
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdActionTarget", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdActionTarget", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdActionTarget", e)
        return null
    }
}

fun parseConnectivity(json: JsonObject): b87? {
    try {
        // status is required: a missing member makes asString throw NullPointerException, which is
        // caught.
        val status = json.get("status").asString
        // Takes the first value from h4b.A(3) whose fx4.f name equals status; if none matches, the
        // loop ends and NoSuchElementException is thrown.
        for (statusValue in h4b.A(3)) {
            if (fx4.f(statusValue) == status) {
                // interfaces keeps array order and duplicates; each entry must be a string equal
                // to the d of some o87 value.
                val interfaces: ArrayList<o87>? = json.get("interfaces")?.let { element ->
                    val elements = element.asJsonArray.asList()
                    val parsed = ArrayList<o87>(elements.size)
                    for (item in elements) {
                        val name = item.asString
                        parsed.add(o87.values().first { it.d == name })
                    }
                    parsed
                }
                // An absent effective_type leaves the value 0; a present one must match an fx4.i
                // name from h4b.A(4).
                var effectiveType = 0
                val effectiveTypeName = json.get("effective_type")?.asString
                if (effectiveTypeName != null) {
                    effectiveType = h4b.A(4).first { fx4.i(it) == effectiveTypeName }
                }
                // A cellular object, when present, is parsed by whc.D.
                val cellular = json.get("cellular")?.let { whc.D(it.asJsonObject) }
                // statusValue is the matched value itself, not the status string.
                return b87(statusValue, interfaces, effectiveType, cellular)
            }
        }
        throw NoSuchElementException("Array contains no element matching the predicate.")
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseError("Unable to parse json into type Connectivity", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseError("Unable to parse json into type Connectivity", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseError("Unable to parse json into type Connectivity", e)
        return null
    }
}

fun parseViewport(json: JsonObject): hoa? {
    try {
        // Both members are required; a missing one throws NullPointerException from asNumber,
        // caught below.
        val width = json.get("width").asNumber
        val height = json.get("height").asNumber
        return hoa(Objects.requireNonNull(width), Objects.requireNonNull(height))
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseError("Unable to parse json into type Viewport", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseError("Unable to parse json into type Viewport", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseError("Unable to parse json into type Viewport", e)
        return null
    }
}

fun parseSession(json: JsonObject): m0e? {
    try {
        val planName = json.get("plan")?.asString
        val plan = if (planName != null) {
            // plan is matched against the string form of each a1e value's d; an absent plan gives
            // null.
            a1e.values().first { it.d.toString() == planName }
        } else {
            null
        }
        // sessionPrecondition stays 0 unless session_precondition is present and matches an nwd.f
        // name from h4b.A(7).
        var sessionPrecondition = 0
        val preconditionName = json.get("session_precondition")?.asString
        if (preconditionName != null) {
            sessionPrecondition = h4b.A(7).first { nwd.f(it) == preconditionName }
        }
        // A session object with neither member gives m0e(null, 0).
        return m0e(plan, sessionPrecondition)
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdSession", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdSession", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseError("Unable to parse json into type DdSession", e)
        return null
    }
}

// Moved word for word out of unnamed/UiUtils.kt: Datadog RUM event model
// parsers (Os, PreviousRect) that no app code calls.
/**
 * Reads the `build`, `name` and `version` members of [json] into an [rlg].
 *
 * @return The parsed value, or null if parsing failed.
 */
public fun parseOsJson(json: JsonObject): rlg? {
    try {
        val build = json.get("build")?.asString
        val name = json.get("name")?.asString
        val version = json.get("version")?.asString
        return rlg(build, name, version)
    } catch (e: IllegalStateException) {
        // The Os and PreviousRect parsers report through reportParseFailure, the others through
        // reportParseError.
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        return null
    }
}

/**
 * Reads the `x`, `y`, `width` and `height` members of [json] into an [rrh].
 *
 * @return The parsed value, or null if parsing failed.
 */
public fun parsePreviousRectJson(json: JsonObject): rrh? {
    try {
        // All four members are required, so an object missing any of them yields null after the
        // NullPointerException is reported.
        val x = json.get("x").asNumber
        val y = json.get("y").asNumber
        val width = json.get("width").asNumber
        val height = json.get("height").asNumber
        return rrh(x, y, width, height)
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type PreviousRect", e)
        return null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type PreviousRect", e)
        return null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type PreviousRect", e)
        return null
    }
}
