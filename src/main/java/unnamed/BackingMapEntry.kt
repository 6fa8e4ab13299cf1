/*
 * Exposes one slot of a LinkedHashMapStore's parallel key and value arrays as a mutable map entry,
 * reading the arrays on every access after checking the modification count snapshot. setValue
 * writes into the values array, creating it on first use.
 */
package unnamed

import java.util.ConcurrentModificationException

class BackingMapEntry<K, V>(val map: LinkedHashMapStore<out K, V>, val index: Int) : MutableMap.MutableEntry<K, V> {

    // The map's modification count when this entry was created
    val expectedModCount: Int = map.modCount

    /**
     * setValue does not change modCount, so writing through this entry leaves the entry valid.
     */
    fun checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    override val key: K
        get() {
            checkForComodification()
            return map.keysArray[index]
        }

    override val value: V
        get() {
            checkForComodification()
            return map.valuesArray!![index] as V
        }

    /**
     * Matches any Map.Entry with an equal key and value, and hashCode's XOR keeps equal entries
     * hashing alike; a null key with a null value hashes to 0.
     */
    override fun equals(other: Any?) = other is Map.Entry<*, *> && other.key == key && other.value == value

    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun setValue(newValue: V): V {
        checkForComodification()
        map.checkIsMutable()
        var values = map.valuesArray
        if (values == null) {
            // The values array is created lazily with the keys array's size
            val capacity = map.keysArray.size
            if (capacity < 0) {
                Checks.illegalArgument("capacity must be non-negative.")
                return null as V
            }
            values = arrayOfNulls<Any?>(capacity)
            map.valuesArray = values
        }

        val oldValue = values[index]
        values[index] = newValue

        return oldValue as V
    }

    override fun toString(): String = "$key=$value"
}
