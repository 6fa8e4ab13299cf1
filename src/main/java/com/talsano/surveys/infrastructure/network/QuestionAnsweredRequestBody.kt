/*
 * Serializable body reporting an answered survey question, with snake_case JSON names such as
 * visit_points for the answers and survey_point_id for the point. It is built only from a
 * RespondentEvent.QuestionAnswered, whose fields are copied one to one. Integration payloads and
 * response attributes go through custom serializers. Answers, the disclaimer flag and response
 * attributes may be null.
 */
package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import unnamed.IntegrationPayload
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The private constructor stops outside code from setting version, so it keeps the default "4.1";
 * unless the Json config sets encodeDefaults, that default is left out of the output.
 */
@Serializable
internal class QuestionAnsweredRequestBody private constructor(
    val version: String = "4.1",
    @SerialName("response_uuid")
    val responseUuid: String,
    @SerialName("survey_point_id")
    val surveyPointId: Long,
    @SerialName("visitor")
    val visitorData: VisitorData,
    @SerialName("visit")
    val visitData: VisitData,
    @SerialName("visit_points")
    val responses: List<SurveyAnswer>?,
    val overwrite: Boolean,
    val integrations: Map<String, @Serializable(with = IntegrationPayloadSerializer::class) IntegrationPayload>,
    @SerialName("disclaimer_accepted")
    val disclaimerAccepted: Boolean?,
    @SerialName("response_attributes")
    val responseAttributes: List<@Serializable(with = ResponseAttributeSerializer::class) ResponseAttribute>?
) {
    /**
     * Copies every event field by name and never passes version.
     */
    constructor(event: RespondentEvent.QuestionAnswered) : this(
        responseUuid = event.responseUuid,
        surveyPointId = event.surveyPointId,
        visitorData = event.visitorData,
        visitData = event.visitData,
        responses = event.responses,
        overwrite = event.overwrite,
        integrations = event.integrations,
        disclaimerAccepted = event.disclaimerAccepted,
        responseAttributes = event.responseAttributes
    )
}
