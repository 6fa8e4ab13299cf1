/*
 * Converts Gson JSON objects into view-event records: parseViewEvent reads every field of a
 * ViewEventData by its snake_case key, and parseApplication reads the small application record.
 * Scalar fields are read in place, and nested objects and arrays go to separate parser functions,
 * one per kind. Required keys are read without a null check, so a missing one throws inside the
 * try, while optional keys use safe calls and stay null. On failure parseViewEvent rethrows in
 * BaseWrapperException, while parseApplication logs and returns null.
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

// Library twin, left out of the build: Datadog RUM ViewEvent.fromJsonObject and ViewEvent.Application.fromJsonObject.
// Moved word for word out of SharedHelpers.kt (top-level functions); no app code calls them.

fun parseViewEvent(jsonObject: JsonObject): ViewEventData {
    // The try is an expression whose value is the ViewEventData built at the end. Its arguments
    // are passed by position, so they must stay in the constructor's parameter order. Many
    // neighbours share the type Long?, so a swap would still compile.
    return try {
        // get gives null for an absent key, and calling asString on that platform-typed null
        // throws NullPointerException, which is how a missing required key reaches the catches.
        val id = jsonObject.get("id").asString
        val referrer = jsonObject.get("referrer")?.asString
        val url = jsonObject.get("url").asString
        val name = jsonObject.get("name")?.asString
        // asLong also parses a numeric string, and text that is no number throws
        // NumberFormatException.
        val loadingTime = jsonObject.get("loading_time")?.asLong
        val networkSettledTime = jsonObject.get("network_settled_time")?.asLong
        val interactionToNextViewTime = jsonObject.get("interaction_to_next_view_time")?.asLong
        // A missing loading_type becomes 0. A present value must match the JSON value of one of
        // HashUtils.allValues().
        val loadingType = jsonObject.get("loading_type")?.asString?.let {
            HashUtils.allValues()
                .first { type -> HashUtils.jsonValue(type) == it }
        } ?: 0
        // time_spent has no safe call, so its absence fails the whole event.
        val timeSpent = jsonObject.get("time_spent").asLong
        val firstContentfulPaint = jsonObject.get("first_contentful_paint")?.asLong
        val largestContentfulPaint = jsonObject.get("largest_contentful_paint")?.asLong
        val largestContentfulPaintTargetSelector = jsonObject.get("largest_contentful_paint_target_selector")?.asString
        val firstInputDelay = jsonObject.get("first_input_delay")?.asLong
        val firstInputTime = jsonObject.get("first_input_time")?.asLong
        val firstInputTargetSelector = jsonObject.get("first_input_target_selector")?.asString
        val interactionToNextPaint = jsonObject.get("interaction_to_next_paint")?.asLong
        val interactionToNextPaintTime = jsonObject.get("interaction_to_next_paint_time")?.asLong
        val interactionToNextPaintTargetSelector = jsonObject.get("interaction_to_next_paint_target_selector")?.asString
        // asNumber keeps the value as a Number instead of cutting it to a long, so a fractional
        // shift such as 0.25 is kept.
        val cumulativeLayoutShift = jsonObject.get("cumulative_layout_shift")?.asNumber
        val cumulativeLayoutShiftTime = jsonObject.get("cumulative_layout_shift_time")?.asLong
        val cumulativeLayoutShiftTargetSelector = jsonObject.get("cumulative_layout_shift_target_selector")?.asString
        val domComplete = jsonObject.get("dom_complete")?.asLong
        val domContentLoaded = jsonObject.get("dom_content_loaded")?.asLong
        val domInteractive = jsonObject.get("dom_interactive")?.asLong
        val loadEvent = jsonObject.get("load_event")?.asLong
        val firstByte = jsonObject.get("first_byte")?.asLong
        val customTimings = jsonObject.get("custom_timings")?.let { DescriptorBuilder.parseCustomTimings(it.asJsonObject) }
        val isActive = jsonObject.get("is_active")?.asBoolean
        val isSlowRendered = jsonObject.get("is_slow_rendered")?.asBoolean
        // action, error and resource are nested objects that must be present, and asJsonObject
        // throws IllegalStateException when the value is not an object.
        val action = NodeUpdates.parseAction(jsonObject.get("action").asJsonObject)
        val error = ErrorParsers.parseError(jsonObject.get("error").asJsonObject)
        // Optional nested objects use let, so their parser runs only when the key exists.
        val crash = jsonObject.get("crash")?.let { CrashParsers.parseCrash(it.asJsonObject) }
        val longTask = jsonObject.get("long_task")?.let { LongTaskParsers.parseLongTask(it.asJsonObject) }
        val frozenFrame = jsonObject.get("frozen_frame")?.let { FrozenFrameParsers.parseFrozenFrame(it.asJsonObject) }
        // Each array element must be an object. The mapped list keeps the array's order, and an
        // empty array gives an empty list rather than null.
        val slowFrames = jsonObject.get("slow_frames")?.asJsonArray
            ?.map { SlowFrameParsers.parseSlowFrame(it.asJsonObject) }
        val resource = SubscriptionUtils.parseResource(jsonObject.get("resource").asJsonObject)
        val frustration = jsonObject.get("frustration")?.let { FrustrationParsers.parseFrustration(it.asJsonObject) }
        val inForegroundPeriods = jsonObject.get("in_foreground_periods")?.asJsonArray
            ?.map { ForegroundPeriodParsers.parseForegroundPeriod(it.asJsonObject) }
        val memoryAverage = jsonObject.get("memory_average")?.asNumber
        val memoryMax = jsonObject.get("memory_max")?.asNumber
        val cpuTicksCount = jsonObject.get("cpu_ticks_count")?.asNumber
        val cpuTicksPerSecond = jsonObject.get("cpu_ticks_per_second")?.asNumber
        val refreshRateAverage = jsonObject.get("refresh_rate_average")?.asNumber
        val refreshRateMin = jsonObject.get("refresh_rate_min")?.asNumber
        val slowFramesRate = jsonObject.get("slow_frames_rate")?.asNumber
        val freezeRate = jsonObject.get("freeze_rate")?.asNumber
        // These three keys share one parser, so they hold the same kind of statistics object.
        val flutterBuildTime = jsonObject.get("flutter_build_time")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val flutterRasterTime = jsonObject.get("flutter_raster_time")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val jsRefreshRate = jsonObject.get("js_refresh_rate")?.let { FrameStatsParsers.parseFrameStats(it.asJsonObject) }
        val performance = jsonObject.get("performance")?.let { PlatformUtils.parsePerformance(it.asJsonObject) }
        val accessibility = jsonObject.get("accessibility")?.let { AccessibilityParsers.parseAccessibility(it.asJsonObject) }

        // id, url, time_spent, action, error and resource are required. When one is missing, the
        // access fails with one of the exceptions caught below.
        ViewEventData(
            Objects.requireNonNull(id),
            referrer,
            Objects.requireNonNull(url),
            name,
            loadingTime,
            networkSettledTime,
            interactionToNextViewTime,
            loadingType,
            timeSpent,
            firstContentfulPaint,
            largestContentfulPaint,
            largestContentfulPaintTargetSelector,
            firstInputDelay,
            firstInputTime,
            firstInputTargetSelector,
            interactionToNextPaint,
            interactionToNextPaintTime,
            interactionToNextPaintTargetSelector,
            cumulativeLayoutShift,
            cumulativeLayoutShiftTime,
            cumulativeLayoutShiftTargetSelector,
            domComplete,
            domContentLoaded,
            domInteractive,
            loadEvent,
            firstByte,
            customTimings,
            isActive,
            isSlowRendered,
            action,
            error,
            crash,
            longTask,
            frozenFrame,
            slowFrames,
            resource,
            frustration,
            inForegroundPeriods,
            memoryAverage,
            memoryMax,
            cpuTicksCount,
            cpuTicksPerSecond,
            refreshRateAverage,
            refreshRateMin,
            slowFramesRate,
            freezeRate,
            flutterBuildTime,
            flutterRasterTime,
            jsRefreshRate,
            performance,
            accessibility
        )
    } catch (e: IllegalStateException) {
        // The three parse failures are rethrown as one wrapper type, so callers handle a single
        // exception.
        throw BaseWrapperException(e)
    } catch (e: NumberFormatException) {
        // A numeric field holding text such as "fast" fails in asLong and ends here.
        throw BaseWrapperException(e)
    } catch (e: NullPointerException) {
        // A missing required key ends here, as does a null id or url rejected by requireNonNull.
        throw BaseWrapperException(e)
    }
}

/**
 * Only "id" is required, and "current_locale" may be absent and stays null.
 */
fun parseApplication(rk: JsonObject): ApplicationInfo3? {
    // The try is an expression, so each catch must yield a value, here null.
    return try {
        ApplicationInfo3(
            id = Objects.requireNonNull(rk.get("id").asString),
            currentLocale = rk.get("current_locale")?.asString,
        )
    } catch (e: IllegalStateException) {
        // Unlike parseViewEvent, a parse failure here is logged and turned into null rather than
        // rethrown.
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.logError("Unable to parse json into type Application", e)
        null
    }
}
