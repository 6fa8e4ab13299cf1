// Stand-in for the experimentation service's client API (Statsig's initialize and rgstr endpoints), which the
// app's Statsig SDK calls under the api it is given (statsig/v1/ on the app's API host). Part of the backend
// stand-in (routed from BackendStandIn). Not part of the app.
package com.solvirel.standin.backend

import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.security.MessageDigest
import java.util.Base64

/**
 * Holds the service's feature gates and experiments (each with the group every user is in) and answers
 * POST /statsig/v1/initialize with them, their names hashed as the SDK asks (the body's "hash": djb2, sha256
 * or none). POST /statsig/v1/rgstr takes the SDK's event batches and counts them.
 */
class StandInStatsig internal constructor() {
    private val gates = linkedMapOf("android_end_of_preview_cue" to true, "android_series_autoplay" to false)
    private val groups = linkedMapOf("subscriber_onboarding" to "Control")

    /** Event batches the SDK sent. */
    var eventBatches = 0
        private set

    /** Opens or closes the gate [name] for every user. */
    fun setGate(name: String, open: Boolean) {
        gates[name] = open
    }

    /** Puts every user in the group [group] of the experiment [experiment]. */
    fun setGroup(experiment: String, group: String) {
        groups[experiment] = group
    }

    internal fun handle(method: String, path: String, body: String): MockResponse? = when {
        path == "/statsig/v1/initialize" && method == "POST" -> initialize(body)
        path == "/statsig/v1/rgstr" && method == "POST" -> {
            eventBatches++
            json(202, mapOf("success" to true))
        }
        else -> null
    }

    private fun initialize(body: String): MockResponse {
        val hash = runCatching { JsonParser.parseString(body).asJsonObject.get("hash")?.asString }.getOrNull() ?: "djb2"
        val featureGates = gates.entries.associate { (name, open) ->
            hash(name, hash) to mapOf("name" to hash(name, hash), "value" to open, "rule_id" to if (open) "standin-open" else "default",
                "secondary_exposures" to emptyList<Any>())
        }
        val configs = groups.entries.associate { (name, group) ->
            hash(name, hash) to mapOf("name" to hash(name, hash), "value" to mapOf("group" to group), "rule_id" to "standin-$group",
                "group_name" to group, "secondary_exposures" to emptyList<Any>(), "is_device_based" to false,
                "is_user_in_experiment" to true, "is_experiment_active" to true)
        }
        return json(200, mapOf("feature_gates" to featureGates, "dynamic_configs" to configs, "layer_configs" to emptyMap<String, Any>(),
            "has_updates" to true, "hash_used" to hash, "time" to System.currentTimeMillis()))
    }

    /** [name] as the SDK looks it up under [algorithm]. */
    private fun hash(name: String, algorithm: String): String = when (algorithm) {
        "none" -> name
        "sha256" -> Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(name.toByteArray()))
        else -> {
            var h = 0
            for (c in name) h = (h shl 5) - h + c.code
            Integer.toUnsignedString(h)
        }
    }
}
