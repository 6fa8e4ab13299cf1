package com.solvirel.app.scranalytics

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Time of an analytics event in milliseconds, together with the event's parameters.
 */
data class EventTimestampData(
    val timeMillis: Long,
    val parameters: Map<String, String>?
) {

    companion object Constants {

        private val PARAMETER_MAP_TYPE: Type = object : TypeToken<Map<String?, String?>?>() {}.type
    }

    /**
     * Parses the parameters from a JSON object of string keys to string values. The cast is
     * unchecked, so values of other types are not rejected here.
     */
    constructor(timeMillis: Long, parameterString: String) :
            this(timeMillis, Gson().fromJson<Any>(parameterString, PARAMETER_MAP_TYPE) as Map<String, String>?)
}
