/*
 * Describes a range-based display rule for one survey point. It carries the point id, answer type,
 * group operator and range groups, and can be both JSON-deserialized and parcelled through its
 * DisplayLogic parent.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys must match the incoming JSON exactly. Kotlin property names can change
 * freely, but changing a key breaks parsing.
 */
@Serializable
@Parcelize
internal data class RangeDisplayLogic(
    @SerialName("point_id")
    override val pointId: Long,
    @SerialName("answer_type")
    override val answerType: SurveyAnswerType,
    @SerialName("group_operator")
    override val groupOperator: SurveyLogicOperator,
    @SerialName("groups")
    val groups: List<RangeDisplayLogicGroup>
): DisplayLogic()
