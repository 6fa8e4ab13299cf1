/*
 * Wraps a string-keyed map of optional values, with equality and hashing taken from the map, and
 * iterates it as key-value pairs.
 */
package unnamed

class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {
    companion object {
        /**
         * Shared instance with no entries.
         */
        val EMPTY = Parameters(mapOf())
    }

    /**
     * Builds a fresh list when called, so the iterator reflects the map at that moment.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> {
        val list = ArrayList<Pair<String, Any?>>(entries.size)
        // A null value becomes a pair whose second part is null; for a non-null value no pair is
        // added.
        for ((key, value) in entries) {
            if (value == null) {
                list.add(key to null)
                continue
            }
            // Only null values are supported; anything else fails here.
            ParameterErrors.unsupportedValue()
        }
        return list.iterator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Parameters && entries == other.entries) return true
        return false
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }
}
