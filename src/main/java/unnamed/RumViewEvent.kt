/*
 * Turns Gson JsonObject members into three view-event models: a long-task count, a session's plan
 * and precondition, and an input timing record. Each method reads its keys, builds the model and
 * turns the exception types it catches into a logged null, so callers only need to check for null.
 * The methods share no state and can be called in any order. parseTimingInfo hands any sub_parts
 * array to DocumentMapper.parseSubParts, and failures there that are of the caught types also give
 * null.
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

/** Library twin: Datadog RUM ViewEvent model parsing, members moved word for word out of UiHelpers2.kt; kept out of the build. */
object RumViewEvent {
        /**
         * A missing "count" trips the !! and returns null after logging. Only
         * IllegalStateException, NumberFormatException and NullPointerException are turned into
         * null.
         */
        @JvmStatic
        public fun parseLongTask(json: JsonObject): TaskCount? {
            try {
                // Gson's asLong parses a string primitive, so "12" gives 12, while "abc" throws
                // NumberFormatException and ends in the null branch below.
                val count = json.get("count")!!.asLong
                return TaskCount(count)
            } catch (exception: IllegalStateException) {
                // Every caught type is logged with the same message together with the exception,
                // so only the exception shows which case happened.
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type LongTask", exception)
                return null
            }
        }

        /**
         * Missing keys leave plan null and precondition 0. An unknown string throws
         * NoSuchElementException, which is reported and returns null.
         */
        @JvmStatic
        public fun parseDdSession(json: JsonObject): DdSessionInfo? {
            try {
                val planNode = json.get("plan")
                var precondition = 0
                var plan: SessionPlan? = null
                if (planNode != null) {
                    val planValue = planNode.asString
                    if (planValue != null) {
                        var found: SessionPlan? = null
                        // This is a linear search that compares each constant's
                        // jsonValue.toString() exactly with the input and stops at the first equal
                        // one.
                        for (candidate in SessionPlan.values()) {
                            if (candidate.jsonValue.toString() == planValue) {
                                found = candidate
                                break
                            }
                        }
                        // Throwing here, instead of leaving plan null, makes an unknown plan
                        // discard the whole result, including a valid precondition.
                        if (found == null) {
                            throw NoSuchElementException("Array contains no element matching the predicate.")
                        }
                        plan = found
                    }
                }
                val preconditionNode = json.get("session_precondition")
                if (preconditionNode != null) {
                    val preconditionValue = preconditionNode.asString
                    if (preconditionValue != null) {
                        // The candidates are compared by SessionPrecondition.jsonName, and the
                        // first candidate whose name equals the input becomes precondition.
                        val values = MiscUtils.intValues(7)
                        var index = 0
                        while (true) {
                            // The bound is checked before each read, so an empty candidate array
                            // throws at once and never indexes out of range.
                            if (index >= values.size) {
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            }
                            val candidate = values[index]
                            if (SessionPrecondition.jsonName(candidate) == preconditionValue) {
                                precondition = candidate
                                break
                            }
                            index++
                        }
                    }
                }
                // Only plan and session_precondition are read, and any other keys in the object
                // are ignored.
                return DdSessionInfo(plan, precondition)
            } catch (exception: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            } catch (exception: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            } catch (exception: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            } catch (exception: NoSuchElementException) {
                ErrorReporter.logParseError("Unable to parse json into type DdSession", exception)
                return null
            }
        }

/**
 * duration is required, and a missing member throws through !!, which is reported and returns
 * null. timestamp, target_selector and sub_parts are optional.
 */
fun parseTimingInfo(json: JsonObject): InputInfo? {
    return try {
        // The arguments are evaluated in order, so a valid duration does not save the result: if
        // timestamp, target_selector or sub_parts later throws a caught type, the whole call
        // returns null.
        InputInfo(
            json.member("duration")!!.asLongValue(),
            json.member("timestamp")?.asLongValue(),
            json.member("target_selector")?.asText(),
            json.member("sub_parts")?.let { DocumentMapper.parseSubParts(it.asArray()) }
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    }
}
}
