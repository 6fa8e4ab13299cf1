/*
 * Converts Gson JsonObjects into CrashMeta and ProviderInfo through two static companion functions
 * that share one error rule. Each function reads named members and builds its result in one
 * constructor call. On IllegalStateException, NumberFormatException or NullPointerException it
 * reports the message with the cause through ErrorReporter.reportParseError and returns null.
 * Neither function keeps state, so calls can come in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import com.google.gson.JsonObject
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Updater
import androidx.compose.foundation.layout.Arrangement
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.inputmethodservice.InputMethodService
import android.media.Image
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Size
import android.util.SizeF
import android.view.View
import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState
import com.fullstory.FS
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.Locale
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Library twin, kept out of the build: Datadog RUM event fromJson parsers (meta, provider), moved word for word out of the
 * union class unnamed/GeneralUtils.kt (companion statics). No app code calls them.
 */
class RumEventParsersKt {
    companion object {
        @JvmStatic
        fun parseMeta(json: JsonObject): CrashMeta? {
            try {
                // Every field is optional, and an absent key yields null. Only state,
                // number-format and null-pointer failures are reported and turned into a null
                // result.
                val codeType = json.get("code_type")?.asString
                // Each read is independent, so {} gives a CrashMeta whose seven fields are all
                // null. A numeric primitive such as {"process": 42} is read as the text "42"
                // rather than failing.
                val parentProcess = json.get("parent_process")?.asString
                val incidentIdentifier = json.get("incident_identifier")?.asString
                val process = json.get("process")?.asString
                val exceptionType = json.get("exception_type")?.asString
                val exceptionCodes = json.get("exception_codes")?.asString
                val path = json.get("path")?.asString
                // All seven arguments are String?, so the compiler cannot catch two swapped
                // values; the order must match CrashMeta's parameters.
                return CrashMeta(codeType, parentProcess, incidentIdentifier, process, exceptionType, exceptionCodes, path)
            } catch (e: IllegalStateException) {
                // The three catches differ only in exception type. Each yields null for the whole
                // Meta, never a partly filled one.
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Meta", e)
                return null
            }
        }

        @JvmStatic
        fun parseProvider(json: JsonObject): ProviderInfo? {
            try {
                // domain and name are optional like Meta's fields and stay null when absent.
                val domain = json.get("domain")?.asString
                val name = json.get("name")?.asString
                val typeNode = json.get("type")
                // A missing or null "type" leaves type as 0. A value matching none of the 14
                // entries throws NoSuchElementException, which none of the catch clauses handle.
                var type = 0
                if (typeNode != null) {
                    val typeValue = typeNode.asString
                    if (typeValue != null) {
                        // type serves as the search index until a match is found, and then holds
                        // the matched candidate value itself.
                        val values = EnumValues.values(14)
                        val length = values.size
                        while (true) {
                            // Walking past the last of the 14 entries means no candidate's JSON
                            // form equals typeValue.
                            if (type >= length) {
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            }
                            val candidate = values[type]
                            // Example: if values[2] is the first candidate whose JSON form equals
                            // typeValue, the loop tests indices 0, 1 and 2, then stores values[2]
                            // in type and stops.
                            if (ProviderTypes.toJson(candidate) == typeValue) {
                                type = candidate
                                break
                            }
                            type++
                        }
                    }
                }
                // type is 0 when the member is absent and the matched candidate otherwise; an
                // unmatched value never gets here.
                return ProviderInfo(domain, name, type)
            } catch (e: IllegalStateException) {
                // Same reporting as parseMeta, with the Provider message.
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.reportParseError("Unable to parse json into type Provider", e)
                return null
            }
        }
    }
}
