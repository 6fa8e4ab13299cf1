/*
 * Reports whether a named SharedPreferences file holds relevant values, but only after a predicate
 * on the input passes. The preferences sit behind a Lazy and are read only once the predicate
 * succeeds.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

internal class PreferenceGate(
    private val context: Context,
    private val prefsName: String,
    exemptKeys: Set<String>,
    private val predicate: ContinuationTask,
    private val handler: SuspendTaskFunction
) {
    private val prefs: Lazy<SharedPreferences> = StateFlowFactory.createStateHolder {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    /**
     * The NO_KEYS sentinel, matched by identity, becomes null, meaning any stored key counts; any
     * other set is copied.
     */
    private val keys: Set<String>? =
        if (exemptKeys === PreferenceGateDefaults.NO_KEYS) null
        else exemptKeys.toMutableSet()

    suspend fun hasStoredValues(data: Any?): Boolean {
        if (!predicate(data)) return false

        val targetKeys = keys
        val preferences = prefs.value

        // Null keys: any entry makes it true; an empty set: always false; otherwise true if at
        // least one listed key is present.
        return if (targetKeys == null) {
            preferences.all.isNotEmpty()
        } else if (targetKeys.isNotEmpty()) {
            targetKeys.any { preferences.contains(it) }
        } else {
            false
        }
    }
}
