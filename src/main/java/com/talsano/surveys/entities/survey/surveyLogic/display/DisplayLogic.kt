/*
 * A sealed base for survey display rules that holds the point id, the answer type and the group
 * operator shared by subclasses such as DateDisplayLogic. Its JSON goes through
 * DisplayLogicSerializer.
 */
package com.talsano.surveys.entities.survey.surveyLogic.display

import android.os.Parcelable
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.infrastructure.serialization.DisplayLogicSerializer
import kotlinx.serialization.Serializable

@Serializable(with = DisplayLogicSerializer::class)
sealed class DisplayLogic : Parcelable {
    abstract val pointId: Long
    abstract val answerType: SurveyAnswerType
    abstract val groupOperator: SurveyLogicOperator
}
