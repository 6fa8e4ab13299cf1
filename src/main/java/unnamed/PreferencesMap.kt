package unnamed

import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Library twin, kept out of the build: a copy of androidx DataStore's
 * MutablePreferences (asMap/get/checkMutable/remove/set/putAll, equals/hashCode/toString over the
 * key map; the key is Preferences.Key, here NamedToken). No app code constructs it; the app's
 * casts to it (CoroutineLambda case 0, LongArgFunction case 4) are the real
 * androidx.datastore.preferences.core.MutablePreferences (clear(), set(key, value)).
 *
 * Mutable preference map. Byte arrays are copied on the way in and out, and sets are stored as
 * unmodifiable copies, so callers cannot change stored values in place.
 */
class PreferencesMap(entries: LinkedHashMap<NamedToken, Any>, guarded: Boolean) : PreferencesDataStore() {
    val entries: LinkedHashMap<NamedToken, Any>
    /**
     * Once the wrapped flag is true, each mutation is reported but still carried out.
     */
    val mutationGuard: TaggedWrapper

    constructor(guarded: Boolean) : this(LinkedHashMap<NamedToken, Any>(), guarded)

    init {
        this.entries = entries
        this.mutationGuard = TaggedWrapper(guarded)
    }

    /**
     * The snapshot keeps insertion order and clones byte arrays; the map itself cannot be
     * modified.
     */
    override fun asMap(): Map<NamedToken, Any> {
        return Collections.unmodifiableMap(
            entries.entries.associate { entry ->
                val value = entry.value
                if (value is ByteArray) Pair(entry.key, value.clone()) else Pair(entry.key, entry.value)
            }
        )
    }

    override fun get(key: NamedToken): Any? {
        val value: Any? = entries.get(key)
        return if (value is ByteArray) value.clone() else value
    }

    /**
     * Only reports; it never throws or blocks the change.
     */
    fun checkMutable() {
        if ((mutationGuard.target as AtomicBoolean).get()) {
            ErrorReporter.report("Do mutate preferences once returned to DataStore.")
        }
    }

    fun remove(key: NamedToken) {
        checkMutable()
        entries.remove(key)
    }

    /**
     * A null value removes the key.
     */
    operator fun set(key: NamedToken, value: Any?) {
        putValue(key, value)
    }

    /**
     * A key missing from this map, or holding a value that differs, makes the maps unequal. Byte
     * arrays must match by content.
     */
    override fun equals(obj: Any?): Boolean {
        if (!(obj is PreferencesMap)) {
            return false
        }
        val otherMap: PreferencesMap = obj
        if (otherMap.entries === this.entries) {
            return true
        }
        if (otherMap.entries.size != entries.size) {
            return false
        }
        return if (!otherMap.entries.isEmpty()) {
            otherMap.entries.entries.all { entry ->
                val secondValue: Any? = entries.get(entry.key)
                if (secondValue != null) {
                    if (entry.value is ByteArray) {
                        // Byte arrays are compared by content
                        if (secondValue is ByteArray && (entry.value as ByteArray).contentEquals(
                                secondValue
                            )
                        ) {
                            return@all true
                        }
                    } else if (entry.value == secondValue) {
                        return@all true
                    }
                }
                false
            }
        } else true
    }

    /**
     * Sets are copied, so later edits to the caller's set are not seen.
     */
    fun putValue(key: NamedToken, value: Any?) {
        checkMutable()
        if (value == null) {
            remove(key)
        } else if (value is Set<*>) {
            entries.put(key, Collections.unmodifiableSet(value.toSet()))
        } else if (value is ByteArray) {
            entries.put(key, value.clone())
        } else {
            entries.put(key, value)
        }
    }

    /**
     * Sums value hashes only, so the result does not depend on order. Byte arrays use content
     * hashes to agree with equals.
     */
    override fun hashCode(): Int {
        var hashCode = 0
        for (entry in entries.entries) {
            hashCode += if (entry.value !is ByteArray) entry.value.hashCode() else (entry.value as ByteArray).contentHashCode()
        }
        return hashCode
    }

    override fun toString(): String {
        return entries.entries.joinToString(
            separator = ",\n",
            prefix = "{\n",
            postfix = "\n}",
            transform = ClasspathFilter(1)
        )
    }
}
