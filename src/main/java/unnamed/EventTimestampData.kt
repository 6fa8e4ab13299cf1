/*
 * Holds an event time plus parameters parsed by Gson from a JSON object string into a map;
 * equality and hashing compare both time and parsed map.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

public class EventTimestampData(
    public val timeMillis: Long,
    parametersJson: String
) {

    public val parameters: Map<String, Any>?

    init {
        val parsed: Any = Gson().fromJson(parametersJson, MAP_TYPE)
        parameters = parsed as Map<String, Any>
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventTimestampData) return false
        if (timeMillis != other.timeMillis) return false
        return parameters == other.parameters
    }

    override fun hashCode(): Int =
        timeMillis.hashCode() * 31 + (parameters?.hashCode() ?: 0)

    override fun toString(): String =
        "EventTimestampData(timeMillis=$timeMillis, parameters=$parameters)"

    public companion object {
        @JvmField
        public val MAP_TYPE: Type = object : TypeToken<Map<String, Any>>() {}.type
    }
}
