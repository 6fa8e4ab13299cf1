/*
 * Converts Kotlin, Java, Gson and org.json values into Gson JSON trees. toJsonElements applies
 * toJsonElement to each map entry and keeps insertion order. It skips, after logging, any entry
 * whose conversion throws. toJsonElement picks a branch by runtime type and recurses into
 * collections, maps and org.json containers.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import com.google.gson.JsonObject
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonArray

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (Datadog com.datadog.android.core.internal.utils.JsonSerializer). It stays out of the build.
 */
abstract class DatadogJsonSerializer {
    companion object {
        @JvmStatic
        fun toJsonElements(map: LinkedHashMap<String, Any?>, w: InternalLogger): LinkedHashMap<String, JsonElement> {
            val map2 = LinkedHashMap<String, JsonElement>()
            for (entry in map.entries) {
                try {
                    // A failing entry is left out of the result rather than stored as null; the
                    // error goes to both the user and telemetry targets.
                    map2[entry.key] = toJsonElement(entry.value)
                } catch (e: Exception) {
                    w.log(InternalLogger.Level.ERROR, ListUtils.of(arrayOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY)), EntryMessage(entry, 2), e)
                }
            }
            return map2
        }

        @JvmStatic
        fun toJsonElement(o: Any?): JsonElement {
            return if (o == CommonHelpers.NULL_VALUE || o == null || o == JsonNull.INSTANCE) {
                JsonNull.INSTANCE
            } else if (o is Boolean) {
                JsonPrimitive(o)
            } else if (o is Int) {
                JsonPrimitive(o as Number)
            } else if (o is Long) {
                JsonPrimitive(o as Number)
            } else if (o is Float) {
                JsonPrimitive(o as Number)
            } else if (o is Double) {
                JsonPrimitive(o as Number)
            } else if (o is String) {
                JsonPrimitive(o)
            } else if (o is Date) {
                // A date becomes its epoch milliseconds, so Date(1000) yields the number 1000.
                JsonPrimitive(o.time)
            } else if (o is JsonArray) {
                o
            } else if (o is Iterable<*>) {
                val array = JsonArray()
                for (item in o) {
                    array.add(toJsonElement(item))
                }
                array
            } else if (o is Map<*, *>) {
                val jsonObject = JsonObject()
                for ((key, value) in o.entries) {
                    // Keys are turned into strings, so the map {1: true} becomes the object {"1":
                    // true}.
                    jsonObject.add(key.toString(), toJsonElement(value))
                }
                jsonObject
            } else if (o is JsonObject) {
                o
            } else if (o is JsonPrimitive) {
                o
            } else if (o is JSONObject) {
                val jsonObject = JsonObject()
                val keys = o.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    jsonObject.add(key, toJsonElement(o.get(key)))
                }
                jsonObject
            } else if (o is JSONArray) {
                val array = JsonArray()
                for (i in 0 until o.length()) {
                    array.add(toJsonElement(o.get(i)))
                }
                array
            } else {
                JsonPrimitive(o.toString())
            }
        }
    }
}
