package com.talsano.surveys.entities.survey.surveyLogic

import kotlinx.serialization.Serializable

/**
 * How the groups (or values) of a logic rule combine: ALL needs every one to match, ANY needs at
 * least one. The constant names are the wire values.
 */
@Serializable
enum class SurveyLogicOperator {
    ALL,
    ANY,
}
