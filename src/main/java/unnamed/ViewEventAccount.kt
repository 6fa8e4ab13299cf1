/*
 * Parses two Gson JSON objects, one into AccountInfo and one into SampleConfiguration. Each parser
 * reads its required member and takes the optional ones only when present. Any
 * IllegalStateException, NumberFormatException or NullPointerException becomes a logged parse
 * error and a null result, so malformed input of those kinds gives callers null instead of an
 * exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject
import java.util.Objects

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Datadog com.datadog.android.rum.model ViewEvent.Account / ViewEvent.Configuration fromJsonObject). It stays out of the build.
 */
abstract class ViewEventAccount {
    companion object {
        @JvmStatic
        fun parseAccount(rk: JsonObject): AccountInfo? {
            try {
                // A missing id makes rk.get return null, so asString throws NullPointerException,
                // which the catch below turns into a logged error and a null result.
                val id = rk.get("id").asString
                val nameValue = rk.get("name")
                // name is optional: when the member is absent, name stays null.
                val name = nameValue?.asString
                val properties = LinkedHashMap<Any, Any?>()
                // Every member whose key is not in AccountInfo.reservedProperties is kept as its
                // raw JsonElement, in the object's iteration order. For example, if
                // reservedProperties holds id and name, then {id, name, plan} keeps only plan.
                for (entry in rk.entrySet()) {
                    if (!ArrayChecks.isOneOf(entry.key, AccountInfo.reservedProperties)) {
                        properties[entry.key] = entry.value
                    }
                }
                return AccountInfo(Objects.requireNonNull(id), name, properties)
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e)
                return null
            } catch (e2: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e2)
                return null
            } catch (e3: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e3)
                return null
            }
        }

        @JvmStatic
        fun parseConfiguration(rk: JsonObject): SampleConfiguration? {
            try {
                // session_sample_rate is required, and its absence ends in the
                // NullPointerException catch. The other three rates are read only when present and
                // stay null otherwise.
                val sessionSampleRate = rk.get("session_sample_rate").asNumber
                val replayValue = rk.get("session_replay_sample_rate")
                val sessionReplaySampleRate = replayValue?.asNumber
                val profilingValue = rk.get("profiling_sample_rate")
                val profilingSampleRate = profilingValue?.asNumber
                val traceValue = rk.get("trace_sample_rate")
                val traceSampleRate = traceValue?.asNumber
                return SampleConfiguration(
                    Objects.requireNonNull(sessionSampleRate),
                    sessionReplaySampleRate,
                    profilingSampleRate,
                    traceSampleRate
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e)
                return null
            } catch (e2: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e2)
                return null
            } catch (e3: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e3)
                return null
            }
        }
    }
}
