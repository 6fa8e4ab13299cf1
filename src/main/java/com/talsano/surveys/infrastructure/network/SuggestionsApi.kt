/*
 * Sends an event suggestion; unlike RespondentApi it declares no HttpException, only I/O, package
 * and URI failures.
 */
package com.talsano.surveys.infrastructure.network

import android.content.pm.PackageManager
import java.io.IOException
import java.net.URISyntaxException

internal interface SuggestionsApi {

    @Throws(PackageManager.NameNotFoundException::class, IOException::class, URISyntaxException::class)
    fun sendEventSuggestion(requestBody: EventSuggestionRequestBody)
}
