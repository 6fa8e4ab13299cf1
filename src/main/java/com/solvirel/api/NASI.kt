/*
 * Wraps a native library behind the TemplateProcessor interface. Constructing an instance loads
 * the library and then releases initLatch. escape and fillTemplate both hand their work to the
 * external functions, after turning Kotlin values into plain strings and arrays.
 */
package com.solvirel.api

import android.util.Base64
import java.util.TreeMap
import unnamed.ApiUtils
import unnamed.Assertions2
import unnamed.TemplateProcessor

class NASI(reporter: Assertions2) : TemplateProcessor {

    /**
     * The count-down comes after loading, so any thread waiting on initLatch resumes only once the
     * external functions are linked.
     */
    init {
        System.loadLibrary("native-lib")
        ApiUtils.initLatch.countDown()
    }

    private external fun cd(data: String): ByteArray

    external fun ssfp(path: String, keys: Array<String>, values: Array<String>): String

    /**
     * Base64.DEFAULT adds line breaks, and trim removes the trailing newline, e.g. bytes "abc"
     * give "YWJj\n", then "YWJj".
     */
    override fun escape(s: String): String = Base64.encodeToString(cd(s), Base64.DEFAULT).trim()

    override fun fillTemplate(s: String, fields: TreeMap<*, *>): String {
        // Arrays are joined with no separator, so IntArray [1, 23] gives "123". Null values and
        // empty arrays are dropped, and a key that is not a String throws ClassCastException.
        val mappedFields = fields.entries.mapNotNull { entry ->
            when (val value = entry.value) {
                null -> null
                is IntArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is ShortArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is LongArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is FloatArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is DoubleArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is BooleanArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is CharArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is ByteArray -> if (value.isNotEmpty()) value.joinToString("") else null
                is Array<*> -> if (value.isNotEmpty()) value.joinToString("") { it.toString() } else null
                else -> value.toString()
            }?.let { (entry.key as String) to it }
        }.toMap()
        // toMap keeps insertion order, so keys and values stay index-aligned in the TreeMap's
        // order.
        return ssfp(s, mappedFields.keys.toTypedArray(), mappedFields.values.toTypedArray())
    }
}
