/*
 * Chooses the survey point that follows an answered one. resolveNextPoint switches on
 * questionType, casts surveyPoint and its settings to the types that branch expects, passes the
 * answer to multiTypeHandler.removeMatchingEntries, and then picks a target from the point's logic
 * rules. Some branches order their rules by sort, then id, and take the first rule whose condition
 * holds. The other branches hand the selected id to SurveyLogicEvaluator.findMatchingGoTo. The
 * result is a SurveyAnswerAction that carries the answer or answers, the target and the current
 * point id. Branches that need a fixed answer count report through ErrorReporter and return null
 * when the count is wrong.
 */
package unnamed

import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.csat.SurveyPointCsatSettings
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyPointDateLogic
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyPointMultipleLogic
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.infrastructure.network.SurveyAnswer

/**
 * questionType alone selects the branch in resolveNextPoint. surveyPoint and validationCallback go
 * to AnswerHandlerBase, which provides surveyPoint and multiTypeHandler to the branches.
 */
class SurveyPointLogicResolver(
    surveyPoint: SurveyPoint,
    validationCallback: ValidationCallback,
    val questionType: Int,
) : AnswerHandlerBase(surveyPoint, validationCallback) {

    /**
     * Returns null only from branches whose answer-count check fails. A cast whose target does not
     * match the actual point or settings type throws ClassCastException instead. A null target
     * inside the returned action means no logic rule matched.
     */
    override fun resolveNextPoint(answers: List<SurveyAnswer>): SurveyAnswerAction? {
        when (questionType) {
            1 -> {
                // After this cast, surveyPoint is smart-cast for the rest of the branch, so
                // nextSurveyPointId can be read directly.
                surveyPoint as SurveyCtaSurveyPoint
                // This branch sends an AnswerEvent with an empty value list and no answer object.
                multiTypeHandler.removeMatchingEntries(
                    AnswerEvent(
                        surveyPoint.id,
                        emptyList(),
                        null
                    )
                )
                // first() throws NoSuchElementException on an empty list, so this branch needs at
                // least one answer and ignores any answers after the first.
                val answer = answers.first()
                // The target here is the point's fixed nextSurveyPointId; no logic rules are
                // consulted.
                val nextQuestion = surveyPoint.nextSurveyPointId
                return SurveyAnswerAction(answer, nextQuestion, surveyPoint.id)
            }

            2 -> {
                surveyPoint as SurveyQuestionSurveyPoint
                // A missing first answer and a null content both become an empty string.
                val content = answers.firstOrNull()?.content.orEmpty()
                val freeTextAnswer = TextAnswerPoint(surveyPoint.id, content)
                multiTypeHandler.removeMatchingEntries(
                    AnswerEvent(surveyPoint.id, listOf(content), freeTextAnswer)
                )
                // Sorting by sort, then id, makes the choice deterministic. For example, rules
                // (sort 2, id 5), (sort 1, id 9) and (sort 1, id 3) are tried in the order id 3,
                // id 9, id 5. The first rule whose condition holds wins.
                val dateLogic: SurveyPointDateLogic? = (surveyPoint.settings as SurveyPointDateSettings).logic.orEmpty()
                    .sortedWith(
                        compareBy(
                            { it.sort },
                            { it.id }
                        ))
                    .firstOrNull { logic ->
                        val answer = answers.firstOrNull()
                        when (logic.condition) {
                            // isNullOrBlank counts whitespace-only content such as "  " as not
                            // answered, so that answer matches QUESTION_IS_NOT_ANSWERED.
                            SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> !answer?.content.isNullOrBlank()
                            SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> answer?.content.isNullOrBlank()
                            SurveyLogicDateCondition.HAS_ANY_VALUE -> true
                            // A rule without a condition never matches and is skipped.
                            null -> false
                        }
                    }
                // This branch returns the whole answers list, not a single answer. The target is
                // null when no rule matched.
                return SurveyAnswerAction(answers, dateLogic?.goTo, surveyPoint.id)
            }

            6 -> {
                // Exactly one answer is required. An empty answer still has to be sent as one
                // item.
                if (answers.size == 1) {
                    val answer = answers.first()
                    surveyPoint as SurveyQuestionSurveyPoint
                    // The session info is built from questionAnswerId and answer, which is the
                    // pair the CSAT and shape branches use too.
                    multiTypeHandler.removeMatchingEntries(
                        SessionInfoFactory.createSessionInfo(
                            surveyPoint.id,
                            answer.questionAnswerId,
                            answer.answer
                        )
                    )
                    // Only the selected questionAnswerId and the numerical settings' rules are
                    // passed on. The target comes entirely from findMatchingGoTo.
                    val resultGotoId = SurveyLogicEvaluator.findMatchingGoTo(
                        answer.questionAnswerId,
                        (surveyPoint.settings as SurveyPointNumericalSettings).logic.orEmpty()
                    )
                    return SurveyAnswerAction(answer, resultGotoId, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }

            5 -> {
                if (answers.size == 1) {
                    val answer = answers.first()
                    // NPS settings are read without a cast, unlike the other question types.
                    surveyPoint as SurveyNpsSurveyPoint
                    // This branch reads answerId and content, where the rating branches read
                    // questionAnswerId and answer.
                    multiTypeHandler.removeMatchingEntries(
                        SessionInfoFactory.createSessionInfo(
                            surveyPoint.id,
                            answer.answerId,
                            answer.content
                        )
                    )
                    val resultGotoId = SurveyLogicEvaluator.findMatchingGoTo(
                        answer.answerId,
                        surveyPoint.settings.logic.orEmpty()
                    )
                    return SurveyAnswerAction(answer, resultGotoId, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }

            8 -> {
                if (answers.size == 1) {
                    val answer = answers.first()
                    surveyPoint as SurveyQuestionSurveyPoint
                    // The SingleSelection keeps the chosen id, which may be null.
                    val singleChoiceAnswer = SingleSelection(
                        surveyPoint.id,
                        answer.questionAnswerId
                    )
                    multiTypeHandler.removeMatchingEntries(
                        AnswerEvent(
                            surveyPoint.id,
                            listOfNotNull(answer.answer),
                            singleChoiceAnswer
                        )
                    )
                    val chooseAnswer = answer.questionAnswerId
                    val logic = (surveyPoint.settings as SurveyPointSingleSettings).logic.orEmpty()
                        .sortedWith(
                            compareBy(
                                { it.sort },
                                { it.id }
                            ))
                        .firstOrNull {
                            // With no selection, only a HAS_ANY_VALUE rule can match; every other
                            // condition is skipped.
                            if (chooseAnswer == null) {
                                it.condition == SurveyLogicSingleCondition.HAS_ANY_VALUE
                            } else {
                                when (it.condition) {
                                    // A rule matches when its values contain the chosen id. With
                                    // values [3, 7], choosing 7 matches this condition, while
                                    // choosing 4 matches QUESTION_IS_NOT_ANSWERED.
                                    SurveyLogicSingleCondition.QUESTION_IS_ANSWERED -> it.values.contains(
                                        chooseAnswer
                                    )
                                    SurveyLogicSingleCondition.QUESTION_IS_NOT_ANSWERED -> !it.values.contains(
                                        chooseAnswer
                                    )
                                    SurveyLogicSingleCondition.HAS_ANY_VALUE -> true
                                    null -> false
                                }
                            }
                        }
                    // Like the date branch, this returns the whole answers list rather than the
                    // single answer.
                    return SurveyAnswerAction(answers, logic?.goTo, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }

            4 -> {
                // This branch accepts one or more answers, so an empty selection must still arrive
                // as one item.
                if (answers.isNotEmpty()) {
                    surveyPoint as SurveyQuestionSurveyPoint
                    // Answers without a questionAnswerId are dropped here, and answers without an
                    // answer value are dropped from answerValues. The two lists can therefore
                    // differ in length.
                    val questionAnswerIds = answers.mapNotNull { it.questionAnswerId }
                    val answerValues = answers.mapNotNull { it.answer }
                    val multipleChoiceAnswer = MultipleChoiceAnswer(surveyPoint.id, questionAnswerIds)
                    multiTypeHandler.removeMatchingEntries(
                        AnswerEvent(
                            surveyPoint.id,
                            answerValues.toMutableList(),
                            multipleChoiceAnswer
                        )
                    )

                    // These ids, with nulls dropped, are what every multiple-choice condition
                    // below compares against.
                    val answerIds: List<Long> = answers.mapNotNull { it.questionAnswerId }
                    val logic: SurveyPointMultipleLogic? = (surveyPoint.settings as SurveyPointMultipleSettings).logic.orEmpty()
                        .sortedWith(
                            compareBy(
                                { it.sort },
                                { it.id }
                            ))
                        .firstOrNull { logic ->
                            when (logic.condition) {
                                // Because both sides become sets, duplicates and order are
                                // ignored. For example, selected [2, 2, 5] matches values [5, 2],
                                // and an empty selection never matches.
                                SurveyLogicMultipleCondition.IS_EXACTLY -> {
                                    // This matches when the set of selected ids equals the set of
                                    // values listed in the rule.
                                    answerIds.isNotEmpty() && answerIds.toSet() == logic.values.toSet()
                                }

                                // Extra selections are allowed: selected [1, 2, 3] matches values
                                // [1, 3]. The isNotEmpty guard stops a rule with no values from
                                // matching every selection, since containsAll of an empty list is
                                // true.
                                SurveyLogicMultipleCondition.INCLUDES_ALL ->
                                    logic.values.isNotEmpty() && answerIds.containsAll(logic.values)

                                // A single shared id is enough: selected [4, 9] matches values
                                // [9].
                                SurveyLogicMultipleCondition.INCLUDES_ANY ->
                                    answerIds.isNotEmpty() && answerIds.any {
                                        logic.values.contains(it)
                                    }

                                // This needs at least one selection and no overlap. Selected [4]
                                // matches values [1, 2], but an empty selection does not match.
                                SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY ->
                                    answerIds.isNotEmpty() && answerIds.none {
                                        logic.values.contains(it)
                                    }

                                SurveyLogicMultipleCondition.HAS_ANY_VALUE -> true
                                null -> false
                            }
                        }
                    return SurveyAnswerAction(answers, logic?.goTo, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain at least one item, even if it's an empty answer.")
                return null
            }

            // This branch works like the numerical one but reads the logic from
            // SurveyPointCsatSettings.
            0 -> {
                if (answers.size == 1) {
                    val answer = answers.first()
                    surveyPoint as SurveyQuestionSurveyPoint
                    multiTypeHandler.removeMatchingEntries(
                        SessionInfoFactory.createSessionInfo(
                            surveyPoint.id,
                            answer.questionAnswerId,
                            answer.answer
                        )
                    )
                    val resultGoto = SurveyLogicEvaluator.findMatchingGoTo(
                        answer.questionAnswerId,
                        (surveyPoint.settings as SurveyPointCsatSettings).logic.orEmpty()
                    )
                    return SurveyAnswerAction(answer, resultGoto, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }

            // This branch works like the numerical one but reads the logic from
            // SurveyPointShapeSettings.
            7 -> {
                if (answers.size == 1) {
                    val answer = answers.first()
                    surveyPoint as SurveyQuestionSurveyPoint
                    multiTypeHandler.removeMatchingEntries(
                        SessionInfoFactory.createSessionInfo(
                            surveyPoint.id,
                            answer.questionAnswerId,
                            answer.answer
                        )
                    )
                    val resultGotoId = SurveyLogicEvaluator.findMatchingGoTo(
                        answer.questionAnswerId,
                        (surveyPoint.settings as SurveyPointShapeSettings).logic.orEmpty()
                    )
                    return SurveyAnswerAction(
                        answer, resultGotoId, surveyPoint.id,
                    )
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }

            // There is no answer-count check here, so an empty list flows through with no pairs.
            3 -> {
                val surveyFormQuestion = surveyPoint as SurveyFormSurveyPoint
                val surveyLogic = surveyFormQuestion.settings.logic.orEmpty()
                    .sortedWith(
                        compareBy(
                            { it.sort },
                            { it.id }
                        ))
                // Only answers with both answerId and content become (answerId, content) pairs;
                // the rest are ignored for the session item and for the logic.
                val listAnswers = answers
                    .filter { it.answerId != null && it.content != null }
                    .map { it.answerId!! to it.content!! }
                // Each pair becomes one FormAnswer inside a FormSessionItem for this point.
                multiTypeHandler.removeMatchingEntries(
                    AnswerEvent(
                        surveyPoint.id, emptyList(), FormSessionItem(
                            surveyPoint.id, listAnswers.map { FormAnswer(it.first, it.second) }
                        )
                    )
                )
                // Rules are tried in the sort-then-id order above, and the first whose groups
                // satisfy its operator supplies the target.
                val formPointLogic = surveyLogic.firstOrNull { logic ->
                    when (logic.logicOperator) {
                        // With ANY, at least one group must match; a rule with no groups never
                        // matches, because any on an empty list is false.
                        SurveyLogicOperator.ANY -> logic.groups.any { group ->
                            SurveyLogicEvaluator.matchesSurveyGroup(listAnswers, group)
                        }
                        // The isNotEmpty guard is needed because all on an empty list is true.
                        // Without it, a rule with no groups would always win.
                        SurveyLogicOperator.ALL -> logic.groups.isNotEmpty() && logic.groups.all { group ->
                            SurveyLogicEvaluator.matchesSurveyGroup(listAnswers, group)
                        }
                        // A rule without an operator never matches.
                        null -> false
                    }
                }
                return SurveyAnswerAction(answers, formPointLogic?.goTo, surveyPoint.id)
            }

            else -> {
                // Every questionType not listed above lands here and is treated as a smiley-scale
                // point.
                if (answers.size == 1) {
                    val answer = answers.first()
                    surveyPoint as SurveyQuestionSurveyPoint
                    // Unlike the rating branches, this one builds the session info from
                    // answer.content rather than answer.answer.
                    multiTypeHandler.removeMatchingEntries(
                        SessionInfoFactory.createSessionInfo(
                            surveyPoint.id,
                            answer.questionAnswerId,
                            answer.content
                        )
                    )
                    val resultGotoId = SurveyLogicEvaluator.findMatchingGoTo(
                        answer.questionAnswerId,
                        (surveyPoint.settings as SurveyPointSmileyScaleSettings).logic.orEmpty()
                    )
                    return SurveyAnswerAction(answer, resultGotoId, surveyPoint.id)
                }
                ErrorReporter.report("The answers list must contain exactly one item, even if it's an empty answer.")
                return null
            }
        }
    }
}
