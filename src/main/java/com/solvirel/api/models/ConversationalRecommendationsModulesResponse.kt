/*
 * A Discover response carrying one carousel, read from the thema_module JSON key.
 */
package com.solvirel.api.models

import com.google.gson.annotations.SerializedName
import unnamed.CarouselData
import unnamed.DiscoverResponse

data class ConversationalRecommendationsModulesResponse(
    @SerializedName("thema_module") val themaModule: CarouselData
) : DiscoverResponse()
