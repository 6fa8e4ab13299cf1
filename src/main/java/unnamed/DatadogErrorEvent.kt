/*
 * Parses the JSON objects of a RUM error event's error, resource-count and operating-system parts
 * into their model types. Each parser reads members by name: a missing optional member becomes
 * null, and nested objects and arrays go through the matching helper parsers. Required members are
 * read without a null check, so a missing one fails. Every parser catches IllegalStateException,
 * NumberFormatException and NullPointerException, passes its message and the exception to
 * ErrorReporter.reportParseError and returns null. Callers therefore get null instead of an
 * exception for malformed input of those kinds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.Signature
import android.graphics.Color
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.AvailableSoonActivity
import com.solvirel.app.reader0.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Library twin, left out of the build: Datadog RUM model parsers
 * (com.datadog.android.rum.model.ErrorEvent: Error, Resource count and Os fromJsonObject).
 * Moved word for word out of the union class ComponentGallery; no app code calls them.
 */
class DatadogErrorEvent {
    companion object {
        @JvmStatic
        fun parseCrashReport(json: JsonObject): k87? {
            try {
                val id = json.get("id")?.asString
                // message is required: a missing member makes get return null and the asString
                // call throw NullPointerException, which the catch below turns into a null result.
                val message = json.get("message").asString
                val sourceValue = json.get("source").asString!!
                // source is required and must match one of the eight candidates by its text form;
                // first throws NoSuchElementException when none matches, and that type is not one
                // of the three caught below.
                val source = h4b.A(8).first { fx4.m(it) == sourceValue }
                val stack = json.get("stack")?.asString
                // Array entries are cast to JsonElement before conversion. An entry of another kind throws
                // ClassCastException, which is not caught here.
                val causes = json.get("causes")?.asJsonArray?.map { ybc.E((it as JsonElement).asJsonObject) }
                val isCrash = json.get("is_crash")?.asBoolean
                val fingerprint = json.get("fingerprint")?.asString
                val type = json.get("type")?.asString
                // Enum-like members are optional: an absent member falls back to 0, while a
                // present value is looked up the same way as source, among six, two and thirteen
                // candidates respectively.
                val category = json.get("category")?.asString?.let { value ->
                    h4b.A(6).first { fx4.e(it) == value }
                } ?: 0
                val handling = json.get("handling")?.asString?.let { value ->
                    h4b.A(2).first { fx4.n(it) == value }
                } ?: 0
                val handlingStack = json.get("handling_stack")?.asString
                val sourceType = json.get("source_type")?.asString?.let { value ->
                    h4b.A(13).first { q87.h(it) == value }
                } ?: 0
                // asJsonObject throws IllegalStateException when resource, meta or csp is not an
                // object, so one wrongly typed nested member makes the whole error parse return
                // null.
                val resource = json.get("resource")?.let { i94.q(it.asJsonObject) }
                val threads = json.get("threads")?.asJsonArray?.map { r60.y((it as JsonElement).asJsonObject) }
                val binaryImages = json.get("binary_images")?.asJsonArray?.map { uyb.o((it as JsonElement).asJsonObject) }
                val wasTruncated = json.get("was_truncated")?.asBoolean
                val meta = json.get("meta")?.let { lqi.v(it.asJsonObject) }
                val csp = json.get("csp")?.let { t9h.D(it.asJsonObject) }
                // asLong throws NumberFormatException for a non-numeric string, which is caught
                // below.
                val timeSinceAppStart = json.get("time_since_app_start")?.asLong
                // Arguments follow the read order; category, handling and sourceType are never
                // null here because of their 0 fallbacks.
                return k87(
                    id, message!!, source, stack, causes, isCrash, fingerprint, type, category, handling,
                    handlingStack, sourceType, resource, threads, binaryImages, wasTruncated, meta, csp,
                    timeSinceAppStart
                )
            } catch (e: IllegalStateException) {
                // All three exception types report the same message, with the exception passed
                // along to tell them apart.
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Error", e)
                return null
            }
        }

        @JvmStatic
        fun parseResourceCount(json: JsonObject): yc? {
            try {
                // count is required: a missing member throws NullPointerException and a
                // non-numeric string NumberFormatException, so {"count": 3} yields yc(3) while {}
                // yields null.
                val count = json.get("count").asLong
                return yc(count)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Resource", e)
                return null
            }
        }

        @JvmStatic
        fun parseOsInfo(json: JsonObject): w0e? {
            try {
                // name, version and version_major are required and checked with !!, while build
                // may be absent; for example, an object without version_major returns null after
                // reporting.
                val name = json.get("name").asString
                val version = json.get("version").asString
                val build = json.get("build")?.asString
                val versionMajor = json.get("version_major").asString
                return w0e(name!!, version!!, build, versionMajor!!)
            } catch (e: IllegalStateException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Os", e)
                return null
            }
        }
    }
}
