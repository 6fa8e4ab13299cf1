// Stand-in for the Talsano survey SDK's serializer (part of the survey SDK stand-in, see ../../sdk/TalsanoSdkCore.kt):
// only the three readers that unnamed.SurveyRuntime's stored-state kind calls. It reads the JSON that the SDK's
// preferences hold: an array of event names, an object of survey id -> presentation time (epoch millis), and an
// array of user traits as {"key", "value", "startMillis", "endMillis"} objects.
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.models.ActiveEventHistory
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ProgressRecord

class TalsanoSerializer {
    fun deserializeEventsHistory(json: String): List<ActiveEventHistory> {
        val array = JSONArray(json)
        return List(array.length()) { ActiveEventHistory(array.getString(it)) }
    }

    fun deserializePresentationTimesMap(json: String): Map<String, Long> {
        val times = JSONObject(json)
        return times.keys().asSequence().associateWith { times.getLong(it) }
    }

    fun deserializeUserTraits(json: String): List<ProgressRecord> {
        val array = JSONArray(json)
        return List(array.length()) { index ->
            val trait = array.getJSONObject(index)
            ProgressRecord(trait.getString("key"), trait.optString("value")).apply {
                if (trait.has("startMillis")) startMillis = trait.getLong("startMillis")
                if (trait.has("endMillis")) endMillis = trait.getLong("endMillis")
            }
        }
    }
}
