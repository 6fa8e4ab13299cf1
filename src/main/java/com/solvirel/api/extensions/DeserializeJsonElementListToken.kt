/*
 * Gives Gson the full List<JsonModel> type, which erasure would otherwise hide.
 */
package com.solvirel.api.extensions

import com.google.gson.reflect.TypeToken
import model.JsonModel

internal class DeserializeJsonElementListToken : TypeToken<List<JsonModel>>()
