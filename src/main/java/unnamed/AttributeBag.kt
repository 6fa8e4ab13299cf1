/*
 * Keeps one insertion-ordered map that holds two kinds of entries. String keys hold values that
 * passed putValue's type filter. SpecKey keys hold StartToken values made by getOrCreate and taken
 * out by remove or removeAllMatching. snapshot wraps the live map in a DataBundle.
 */
package unnamed

import java.util.LinkedHashMap

class AttributeBag(mode: Int) {
    /**
     * Both branches build the same empty map, so mode has no effect on behaviour.
     */
    val values: LinkedHashMap<Any, Any?> = when (mode) {
        1 -> LinkedHashMap()
        else -> LinkedHashMap()
    }

    fun snapshot(): DataBundle = DataBundle(values)
        .also { checkBundle(it) }

    /**
     * Null is stored as null. Primitive arrays are copied into boxed arrays, so IntArray 1, 2
     * becomes Array<Int> 1, 2. Any other type goes to invalidArgument and is not stored.
     */
    fun putValue(key: String, value: Any?) {
        val newValue = value?.let {
            when (it::class) {
                Boolean::class, Byte::class, Int::class, Long::class, Float::class, Double::class, String::class,
                Array<Boolean>::class, Array<Byte>::class, Array<Int>::class, Array<Long>::class, Array<Float>::class, Array<Double>::class, Array<String>::class -> it

                BooleanArray::class -> with(it as BooleanArray) { Array(size) { get(it) } }
                ByteArray::class -> with(it as ByteArray) { Array(size) { get(it) } }
                IntArray::class -> with(it as IntArray) { Array(size) { get(it) } }
                LongArray::class -> with(it as LongArray) { Array(size) { get(it) } }
                FloatArray::class -> with(it as FloatArray) { Array(size) { get(it) } }
                DoubleArray::class -> with(it as DoubleArray) { Array(size) { get(it) } }
                else -> {
                    invalidArgument("Key ", key, " has invalid type ", it::class)
                    return
                }
            }
        }
        values[key] = newValue
    }

    fun putAll(values: Map<String, Any?>) {
        values.forEach { (key, value) -> putValue(key, value) }
    }

    fun remove(key: SpecKey): StartToken? = values.remove(key) as StartToken?

    fun removeAllMatching(key: String): List<Any?> = values
        .filterKeys { (it as SpecKey).specId == key }
        .also { values.keys.removeAll(it.keys) }
        .values
        .toList()

    fun getOrCreate(key: SpecKey): StartToken = values.getOrPut(key) { StartToken(key) } as StartToken
}
