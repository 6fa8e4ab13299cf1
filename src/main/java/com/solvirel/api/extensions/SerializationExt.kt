/*
 * Converts between JSON text and Kotlin values with Gson. It parses text into an Int list or a
 * String array, and writes models, arrays and lists back to JSON text. Each call builds its own
 * Gson instance, so the calls share no state.
 */
package com.solvirel.api.extensions

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import model.JsonModel

/**
 * Unlike deserializeStringArray, parse errors here reach the caller.
 */
fun String.fromList(): List<Int> = Gson().fromJson(this, object : TypeToken<List<Int>>() {}.type)

/**
 * Only a JsonParseException from parsing yields an empty array; any other exception still propagates.
 */
fun String.deserializeStringArray(): Array<String> {
    return try {
        Gson().fromJson(this, object : TypeToken<Array<String>>() {}.type)
    } catch (e: JsonParseException) {
        arrayOf()
    }
}

/**
 * toJsonTree followed by toString yields compact JSON text.
 */
fun JsonModel.asString(): String = Gson().toJsonTree(this).toString()
fun Array<*>.asString(): String = Gson().toJsonTree(this).toString()
fun List<*>.asString(): String = Gson().toJsonTree(this).toString()
