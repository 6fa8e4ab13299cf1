package com.talsano.surveys.entities.survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Answer type of a survey point. [value] is the string the survey JSON carries in "answer_type"
 * (the same strings the answer summaries switch on); parcels carry the constant name instead.
 */
@Serializable
enum class SurveyAnswerType(val value: String) {
    @SerialName("single") SINGLE("single"),
    @SerialName("multiple") MULTIPLE("multiple"),
    @SerialName("text") TEXT("text"),
    @SerialName("date") DATE("date"),
    @SerialName("numerical_scale") NUMERICAL_SCALE("numerical_scale"),
    @SerialName("rating") RATING("rating"),
    @SerialName("csat") CSAT("csat"),
    @SerialName("smiley_scale") SMILEY_SCALE("smiley_scale"),
    @SerialName("matrix") MATRIX("matrix"),
    @SerialName("button_next") BUTTON_NEXT("button_next");

    companion object {
        /** The type whose wire value is [value], or null for an unknown or null string. */
        fun fromString(value: String?): SurveyAnswerType? = entries.firstOrNull { it.value == value }
    }
}
