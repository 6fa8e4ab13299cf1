package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body sent when a survey is seen (RespondentApi.sendSurveySeen; the survey id goes in the
 * request's address). Like QuestionAnsweredRequestBody, version keeps "4.1" and the other fields
 * are copied from the event under its own keys.
 */
@Serializable
internal class SurveySeenRequestBody private constructor(
    val version: String = "4.1",
    @SerialName("id")
    val id: String,
    @SerialName("survey_first_seen")
    val surveyFirstSeen: Boolean
) {
    constructor(event: RespondentEvent.SurveySeen) : this(
        id = event.id,
        surveyFirstSeen = event.surveyFirstSeen
    )
}
