package com.talsano.surveys.entities

import com.squareup.moshi.Json

import org.apache.commons.lang3.builder.ToStringBuilder

/**
 * Survey display settings
 */
class SurveySettings {
    /**
     * Whether the survey is set up to be presented again after the recurring period
     */
    @Json(name = "recurring")
    var recurring = false

    /**
     * Period between subsequent survey presentations when the survey is recurring
     */
    @Json(name = "recurring_period")
    var recurringPeriod = 0

    /**
     * Display percentage of the survey
     */
    @Json(name = "display_percentage")
    var percentage: Double? = 0.0

    /**
     * Whether the survey should be presented to disengaged users
     */
    @Json(name = "display_not_engaged")
    var displayNotEngaged: Boolean? = false

    /**
     * Nullable percentage and displayNotEngaged become null when the JSON holds an explicit null,
     * replacing these defaults, so readers of these fields must handle null.
     */
    override fun toString(): String {
        return ToStringBuilder.reflectionToString(this)
    }
}
