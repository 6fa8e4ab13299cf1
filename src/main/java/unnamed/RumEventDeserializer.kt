/*
 * Turns an event JsonObject into a typed event. deserialize reads the object's "type" member and
 * hands the object to deserializeEvent. deserializeEvent picks a parser by that type and, for
 * telemetry, by the "status" of the nested telemetry object. The debug and error telemetry
 * branches build their events inline, reading the same members in the same order and differing
 * only in their parsers and their final call (mlg or vlg). Failures are handled in two layers: the
 * inner try blocks turn state, number and null failures into a reported null, and deserialize logs
 * any JsonException or IllegalStateException that leaves deserializeEvent and returns null; other
 * exceptions reach the caller.
 */
package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonObject
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.PostLoginUpdateAccountInfoFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.NoSuchElementException
import kotlin.jvm.functions.Function1
import kotlin.math.abs
import kotlin.math.sign
import org.joda.time.DateTimeUtils

/**
 * Twin of Datadog's RumEventDeserializer (parses a stored RUM event by its type); nothing in the app calls it.
 * Moved word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class RumEventDeserializer {
    companion object {
        // Picks a parser by event type. A null or unknown type throws JsonException below, and so
        // does a telemetry status other than "debug" or "error".
        @JvmStatic
        fun deserializeEvent(json: JsonObject, s: String?): Any? {
            // A null type skips the when entirely and falls through to the JsonException at the
            // end.
            if (s != null) {
                // The first five types pass the whole object to their parsers and return those
                // results directly; only telemetry is parsed here.
                when (s) {
                    "action" -> return ActionEventParser.parse(json)
                    "resource" -> return ResourceEventParser.parse(json)
                    "view" -> return ViewEventParser.parse(json)
                    "error" -> return ErrorEventParser.parse(json)
                    "long_task" -> return LongTaskEventParser.parse(json)
                    "telemetry" -> {
                        // This read is outside the try blocks, so failing to read the status is
                        // never turned into a null return.
                        val status = (json.getAsJsonObject("telemetry").get("status") as JsonPrimitive).asString
                        // Example: {"telemetry":{"status":"debug"}, ...} takes this branch. It
                        // always returns or throws, so control reaches the error check below only
                        // for other statuses.
                        if (status == "debug") {
                            try {
                                // Each top-level read uses get without a null check. A missing
                                // _dd, type, date or source member makes the next call throw
                                // NullPointerException, which a catch turns into null. A member of
                                // the wrong JSON kind gives IllegalStateException from
                                // asJsonObject or NumberFormatException from asLong.
                                val dd = TelemetryDebugDdParser.parse(json.get("_dd").asJsonObject)
                                val type = json.get("type").asString
                                val date = json.get("date").asLong
                                val service = json.get("service").asString
                                val source = json.get("source").asString!!
                                // Tries each value from EnumValues.ordinals(10) and passes the
                                // matching index on, not the source string. An unmatched source
                                // throws NoSuchElementException, which is not among the caught
                                // types, so it reaches the caller.
                                for (i in EnumValues.ordinals(10)) {
                                    // The first candidate whose name equals source wins, and its
                                    // value i is what goes into the event.
                                    if (TelemetrySources.debugSourceName(i) == source) {
                                        val version = json.get("version").asString
                                        // The ?.let only tolerates absence; a member that is
                                        // present but not an object, including JSON null, fails
                                        // asJsonObject with IllegalStateException and the whole
                                        // event becomes null.
                                        val application = json.get("application")?.let {
                                            TelemetryDebugApplicationParser.parse(it.asJsonObject)
                                        }
                                        val session = json.get("session")?.let {
                                            TelemetryDebugSessionParser.parse(it.asJsonObject)
                                        }
                                        val view = json.get("view")?.let {
                                            TelemetryDebugViewParser.parse(it.asJsonObject)
                                        }
                                        val action = json.get("action")?.let {
                                            TelemetryDebugActionParser.parse(it.asJsonObject)
                                        }
                                        // Application, session, view, action, sample rate and
                                        // features are optional and stay null when absent.
                                        val sampleRate = json.get("effective_sample_rate")?.asNumber
                                        val featuresElement = json.get("experimental_features")
                                        val features: ArrayList<String?>?
                                        if (featuresElement != null) {
                                            // A present experimental_features that is not an array
                                            // fails asJsonArray with IllegalStateException, and
                                            // the event becomes null. An empty array gives an
                                            // empty list, not null.
                                            val elements = featuresElement.asJsonArray.asList()
                                            features = ArrayList(elements.size)
                                            for (element in elements) {
                                                features.add((element as JsonElement).asString)
                                            }
                                        } else {
                                            features = null
                                        }
                                        // The telemetry object is read a second time here, after
                                        // its status was taken above, and parsed into the debug
                                        // info.
                                        val telemetry = TelemetryDebugInfoParser.parse(json.get("telemetry").asJsonObject)
                                        // A wrong "type" throws here and, through the catch below,
                                        // yields null instead of an event.
                                        if (type != "telemetry") {
                                            // The type check runs only after every member is
                                            // parsed, so an earlier read failure is raised before
                                            // a wrong type is noticed.
                                            throw IllegalStateException("Check failed.")
                                        }
                                        // A missing service or version fails the !! with
                                        // NullPointerException, which is caught and yields null.
                                        return mlg(
                                            dd, date, service!!, i, version!!,
                                            application, session, view, action, sampleRate, features, telemetry,
                                        )
                                    }
                                }
                                // Reached only when no candidate's name equals source. Neither
                                // this method nor deserialize catches NoSuchElementException, so
                                // it reaches the caller.
                                throw NoSuchElementException("Array contains no element matching the predicate.")
                            } catch (e: IllegalStateException) {
                                // The three catches behave alike: each reports the message with
                                // its cause through ParseErrors.raise and returns null instead of
                                // an event.
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            } catch (e: NumberFormatException) {
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            } catch (e: NullPointerException) {
                                ParseErrors.raise("Unable to parse json into type TelemetryDebugEvent", e)
                                return null
                            }
                        }
                        // Any status other than debug or error, for example "info", ends here, and
                        // deserialize catches and logs this JsonException.
                        if (status != "error") {
                            throw JsonException(
                                StringConcat.concat("We could not deserialize the telemetry event with status: ", status),
                            )
                        }
                        try {
                            // Reads the same members in the same order as the debug branch; a
                            // change to the reads on one side leaves the two kinds of event read
                            // differently unless it is made on both.
                            val dd = TelemetryErrorDdParser.parse(json.get("_dd").asJsonObject)
                            val type = json.get("type").asString
                            val date = json.get("date").asLong
                            val service = json.get("service").asString
                            val source = json.get("source").asString!!
                            // Same source lookup as the debug branch, against the error source
                            // names.
                            for (i in EnumValues.ordinals(10)) {
                                // Uses errorSourceName, so the source is matched against the error
                                // names, not the debug ones.
                                if (TelemetrySources.errorSourceName(i) == source) {
                                    val version = json.get("version").asString
                                    val application = json.get("application")?.let {
                                        TelemetryErrorApplicationParser.parse(it.asJsonObject)
                                    }
                                    val session = json.get("session")?.let {
                                        TelemetryErrorSessionParser.parse(it.asJsonObject)
                                    }
                                    val view = json.get("view")?.let {
                                        TelemetryErrorViewParser.parse(it.asJsonObject)
                                    }
                                    val action = json.get("action")?.let {
                                        TelemetryErrorActionParser.parse(it.asJsonObject)
                                    }
                                    val sampleRate = json.get("effective_sample_rate")?.asNumber
                                    val featuresElement = json.get("experimental_features")
                                    val features: ArrayList<String?>?
                                    if (featuresElement != null) {
                                        val elements = featuresElement.asJsonArray.asList()
                                        features = ArrayList(elements.size)
                                        for (element in elements) {
                                            features.add((element as JsonElement).asString)
                                        }
                                    } else {
                                        features = null
                                    }
                                    val telemetry = TelemetryErrorInfoParser.parse(json.get("telemetry").asJsonObject)
                                    if (type != "telemetry") {
                                        throw IllegalStateException("Check failed.")
                                    }
                                    // vlg receives the same twelve arguments in the same order as
                                    // mlg in the debug branch.
                                    return vlg(
                                        dd, date, service!!, i, version!!,
                                        application, session, view, action, sampleRate, features, telemetry,
                                    )
                                }
                            }
                            throw NoSuchElementException("Array contains no element matching the predicate.")
                        } catch (e: IllegalStateException) {
                            // Same handling as the debug catches, but reported with the
                            // TelemetryErrorEvent message.
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        } catch (e: NumberFormatException) {
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        } catch (e: NullPointerException) {
                            ParseErrors.raise("Unable to parse json into type TelemetryErrorEvent", e)
                            return null
                        }
                    }
                }
            }
            // Reached for a null type or any type outside the six handled strings. The telemetry
            // branch never falls through to here, since each of its paths returns or throws.
            throw JsonException(StringConcat.concat("We could not deserialize the event with type: ", s))
        }
    }

    /**
     * A missing "type" member gives a null type, which ends in JsonException, is logged, and
     * yields null. The two catches differ only in the id passed.
     */
    fun deserialize(data: Any?): Any? {
        // A non-JsonObject argument fails this cast with ClassCastException before the try, so it
        // reaches the caller unlogged.
        val json = data as JsonObject
        return try {
            // An absent type gives null and so the JsonException path. A type member that is
            // present but not a JsonPrimitive fails the cast with ClassCastException, which
            // neither catch handles.
            val typeElement = json.get("type") as JsonPrimitive?
            deserializeEvent(
                json,
                typeElement?.asString,
            )
        } catch (e: JsonException) {
            // The failed json goes into the log entry inside SuspendFlow, together with the
            // exception.
            InternalLogCalls.log(
                target as SettingsContext,
                5,
                h74.i(
                    arrayOf(
                        AccountType.MAINTAINER,
                        AccountType.TELEMETRY,
                    ),
                ),
                SuspendFlow(json, /* id = */2),
                e,
                48,
            )
            // Returning null drops the event without rethrowing.
            null
        } catch (e: IllegalStateException) {
            // Only an IllegalStateException that leaves deserializeEvent lands here. Those thrown
            // inside the two telemetry try blocks are caught there and never arrive.
            InternalLogCalls.log(
                target as SettingsContext,
                5,
                h74.i(
                    arrayOf(
                        AccountType.MAINTAINER,
                        AccountType.TELEMETRY,
                    ),
                ),
                SuspendFlow(json, /* id = */3),
                e,
                48,
            )
            null
        }
    }
}
