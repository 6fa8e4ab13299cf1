/*
 * Models the two respondent events that kotlinx.serialization encodes: answering survey points and
 * seeing a survey. Each property maps to a snake_case JSON key through its SerialName. Both event
 * classes implement one sealed interface, so they can be written and read through that shared
 * type.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import unnamed.IntegrationPayload
import com.talsano.surveys.infrastructure.network.ResponseAttribute
import com.talsano.surveys.infrastructure.network.ResponseAttributeSerializer

/**
 * Serializing through this sealed type records which subclass was used, taking each subclass's
 * SerialName, "answered" or "seen", as the discriminator value.
 */
@Serializable
internal sealed interface RespondentEvent {
    /**
     * Values in the integrations map and items in responseAttributes use their own custom
     * serializers. disclaimerAccepted and responseAttributes may be null.
     */
    @Serializable
    @SerialName("answered")
    data class QuestionAnswered(
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("response_uuid")
        val responseUuid: String,
        @SerialName("survey_point_id")
        val surveyPointId: Long,
        @SerialName("visitor")
        val visitorData: VisitorData,
        @SerialName("visit")
        val visitData: VisitData,
        @SerialName("visit_points")
        val responses: List<SurveyAnswer>,
        @SerialName("overwrite")
        val overwrite: Boolean,
        @SerialName("integrations")
        val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
        @SerialName("disclaimer_accepted")
        val disclaimerAccepted: Boolean?,
        @SerialName("response_attributes")
        val responseAttributes: List<
            @Serializable(with = ResponseAttributeSerializer::class)
            ResponseAttribute>?,
    ) : RespondentEvent

    /**
     * The seen event carries only identifiers and whether the survey is being seen for the first
     * time.
     */
    @Serializable
    @SerialName("seen")
    data class SurveySeen(
        @SerialName("id")
        val id: String,
        @SerialName("survey_id")
        val surveyId: String,
        @SerialName("survey_first_seen")
        val surveyFirstSeen: Boolean,
    ) : RespondentEvent
}
