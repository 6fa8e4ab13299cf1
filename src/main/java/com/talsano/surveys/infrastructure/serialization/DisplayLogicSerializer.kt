/*
 * Chooses, from one field of a display logic rule's JSON, which concrete DisplayLogic serializer
 * decodes the whole rule. kotlinx calls selectDeserializer with the raw element before any
 * decoding, so this lookup only reads the tree. The chosen serializer then decodes that same
 * object, answer_type included.
 */
package com.talsano.surveys.infrastructure.serialization

import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Picks the display logic subclass from the rule's "answer_type": single and multiple choice,
 * date, and the scale types (numerical scale, rating, csat, smiley scale) as ranges.
 */
object DisplayLogicSerializer : JsonContentPolymorphicSerializer<DisplayLogic>(DisplayLogic::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<DisplayLogic> {
        // A missing answer_type or a JSON null passes null to fromString. The element must be a
        // JSON object and answer_type a primitive, or these accessors throw.
        val answerType = element.jsonObject["answer_type"]?.jsonPrimitive?.contentOrNull
        // Any answer type not listed below ends in a SerializationException, so the rule is not
        // decoded at all.
        return when (SurveyAnswerType.fromString(answerType)) {
            SurveyAnswerType.SINGLE -> SingleChoiceDisplayLogic.serializer()
            SurveyAnswerType.MULTIPLE -> MultipleChoiceDisplayLogic.serializer()
            SurveyAnswerType.DATE -> DateDisplayLogic.serializer()
            // These four scale types all share the one range rule shape.
            SurveyAnswerType.NUMERICAL_SCALE, SurveyAnswerType.RATING,
            SurveyAnswerType.CSAT, SurveyAnswerType.SMILEY_SCALE -> RangeDisplayLogic.serializer()
            else -> throw SerializationException("Unknown display logic answer_type: $answerType")
        }
    }
}
