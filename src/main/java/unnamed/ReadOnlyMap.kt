/*
 * Implements every read operation of a map by scanning the abstract entries set linearly, so get,
 * containsKey and containsValue each cost one pass. Subclasses supply only entries. The key and
 * value views are built lazily and cached in volatile fields, and size, hashCode and toString all
 * come from entries.
 */
package unnamed

/**
 * Read-only [Map] whose lookups, views and string form are derived from [entries].
 */
public abstract class ReadOnlyMap() : Map<Any?, Any?> {

    /**
     * The variant argument is ignored; this only delegates to the no-argument constructor.
     */
    constructor(variant: Int) : this()

    @Volatile
    private var keySetCache: KeySetView? = null

    @Volatile
    private var valuesCache: ValuesView? = null

    abstract override val entries: Set<Map.Entry<Any?, Any?>>

    override val keys: Set<Any?>
        get() {
            // The check takes no lock, so concurrent first calls can each create a view, and
            // either view may be returned.
            if (keySetCache == null) {
                keySetCache = KeySetView(this, 2)
            }
            return keySetCache!!
        }

    override val values: Collection<Any?>
        get() {
            if (valuesCache == null) {
                valuesCache = ValuesView(0, this)
            }
            return valuesCache!!
        }

    public override val size: Int
        get() = entries.size

    public override fun containsValue(value: Any?): Boolean {
        return entries.any { (_, entryValue) -> entryValue == value }
    }

    public override fun containsKey(key: Any?): Boolean {
        return findEntry(key) != null
    }

    private fun findEntry(key: Any?): Map.Entry<Any?, Any?>? {
        return entries.find { (entryKey, _) -> entryKey == key }
    }

    public override operator fun get(key: Any?): Any? {
        return findEntry(key)?.value
    }

    public override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String =
        entries.joinToString(
            separator = ", ",
            prefix = "{",
            postfix = "}",
        ) { (key, value) -> "$key=$value" }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Map<*, *>) return false
        if (size != other.size) return false

        return other.entries.all { (key, otherValue) ->
            val ownValue = get(key)
            // A null value counts as a match only when the key is really present. For example, if
            // other is {k=null} and this map has the same size but no k, get returns null but
            // containsKey(k) is false, so the maps are unequal.
            if (otherValue == ownValue && (ownValue != null || containsKey(key))) {
                true
            } else {
                false
            }
        }
    }

    public companion object
}
