/*
 * Gives Gson the JsonModel type as a reusable TypeToken subclass.
 */
package com.solvirel.api.extensions

import com.google.gson.reflect.TypeToken
import model.JsonModel

internal class DeserializeJsonElementToken : TypeToken<JsonModel>()
