/*
 * Holds one range condition with its list of Long values, read from the "condition" and "value"
 * JSON keys.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcelable
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is both Serializable and Parcelize, every added property type must support
 * both mechanisms.
 */
@Serializable
@Parcelize
internal data class RangeDisplayLogicGroup(
    @SerialName("condition")
    val condition: SurveyLogicRangeCondition,
    @SerialName("value")
    val value: List<Long>
) : Parcelable
