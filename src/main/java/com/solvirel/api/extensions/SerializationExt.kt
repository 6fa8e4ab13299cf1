package com.solvirel.api.extensions

import com.google.gson.Gson
import com.google.gson.o_2
import com.google.gson.reflect.TypeToken
import model.JsonModel

fun String.fromList(): List<Int> = Gson().fromJson(this, object : TypeToken<List<Int>>() {}.type)

/**
 * Only an o_2 from parsing yields an empty array; any other exception still propagates.
 */
fun String.deserializeStringArray(): Array<String> {
    return try {
        Gson().fromJson(this, object : TypeToken<Array<String>>() {}.type)
    } catch (e: o_2) {
        arrayOf()
    }
}

fun JsonModel.asString(): String = Gson().y(this).toString()
fun Array<*>.asString(): String = Gson().y(this).toString()
fun List<*>.asString(): String = Gson().y(this).toString()
