/*
 * Converts colors tagged @NullableHexColor between JSON strings and ARGB ints. Reading always
 * returns an Int, and writing turns a null value back into a JSON null.
 */
package com.talsano.surveys.infrastructure.serialization

import android.graphics.Color

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class MoshiNullableColorAdapter : JsonAdapter<Int?>() {

    // A null or unparsable color is read as transparent
    @FromJson
    @NullableHexColor
    override fun fromJson(reader: JsonReader): Int =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            Color.TRANSPARENT
        } else {
            runCatching { Color.parseColor(reader.nextString()) }
                .getOrNull() ?: Color.TRANSPARENT
        }

    @ToJson
    override fun toJson(writer: JsonWriter, @NullableHexColor value: Int?) {
        // %08x prints the int as unsigned hex, so 0xFF336699 becomes "#ff336699", which
        // Color.parseColor reads back.
        writer.value(value?.let { "#%08x".format(it) })
    }
}
