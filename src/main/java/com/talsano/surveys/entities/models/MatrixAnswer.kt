/*
 * Wraps a map from answer id to column id, built either from pairs or from raw survey answers
 * whose text content holds the column id.
 */
package com.talsano.surveys.entities.models

import com.talsano.surveys.infrastructure.network.SurveyAnswer

@JvmInline
value class MatrixAnswer(val answerToColumnIds: Map<Long, Long>) {
  constructor(vararg answerToColumnIds: Pair<Long, Long>) : this(answerToColumnIds.toMap())

  fun getColumnValue(answerId: Long): Long? = answerToColumnIds[answerId]

  fun hasColumnValueFor(answerId: Long): Boolean = getColumnValue(answerId) != null

  companion object {
    fun fromRawAnswers(surveyAnswers: List<SurveyAnswer>): MatrixAnswer {
      // Only the first answer's content is checked; if it is null, the result is an empty map and
      // nothing below is parsed.
      if (surveyAnswers.firstOrNull()?.content == null) return MatrixAnswer(emptyMap())

      val map =
        surveyAnswers
          .associate {
            it.questionAnswerId!! to it.content!!.toLong()
          }
      return MatrixAnswer(map)
    }
  }
}
