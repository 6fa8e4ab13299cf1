/*
 * Decides survey branching from answers. findMatchingGoTo picks the goTo of the first range rule
 * whose condition holds for the selected option, and matchesSurveyGroup tells whether a form
 * group's condition holds over the (field id, text) answer pairs. Both map each enum through
 * SurveyLogicSwitchMap to a branch number, and an unmapped branch goes to ErrorReporter.fail and
 * yields null or false. Neither keeps state between calls.
 */
package unnamed

import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic

/**
 * The survey logic checks, moved word for word out of MultiFacade; SurveyPointLogicResolver calls them here.
 */
object SurveyLogicEvaluator {
    /**
     * Returns null when no rule matches, when the matching rule's goTo is null, or when a
     * condition maps to an unknown branch.
     */
    @JvmStatic
    fun findMatchingGoTo(
        currentSelectedOption: Long?,
        rules: List<SurveyPointRangeLogic>
    ): Long? {
        // Rules are tried in SortComparator(21) order on a sorted copy, so that order, not the
        // list's, decides which match wins.
        return rules.sortedWith(SortComparator(21)).firstOrNull { rule ->
            when (currentSelectedOption) {
                // With nothing selected, only HAS_ANY_VALUE rules match; every other condition is
                // skipped.
                null -> rule.condition == SurveyLogicRangeCondition.HAS_ANY_VALUE
                else -> {
                    // branch index of the condition (-1 when absent), as assigned by the compiled when-mapping
                    val condition = rule.condition
                    val conditionCase = if (condition == null) {
                        -1
                    } else {
                        SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$range$SurveyLogicRangeCondition`[condition.ordinal]
                    }
                    // A rule with no condition never matches a selected option.
                    when (conditionCase) {
                        -1 -> false

                        1 -> rule.values.contains(
                            currentSelectedOption
                        )

                        2 -> !rule.values.contains(
                            currentSelectedOption
                        )

                        // Exactly two values form an inclusive range: values [2, 5] match options
                        // 4 and 5 but not 6; a reversed pair such as [5, 2] is an empty range, and
                        // any other count never matches.
                        3 -> {
                            if (rule.values.size == 2) {
                                kotlin.ranges.LongRange(
                                    rule.values[0],
                                    rule.values[1]
                                ).contains(currentSelectedOption)
                            } else false
                        }

                        // Matches whatever option is selected.
                        4 -> true

                        else -> {
                            // firstOrNull is inline, so this returns null from findMatchingGoTo
                            // itself and stops the search at once.
                            ErrorReporter.fail()
                            return null
                        }
                    }
                }
            }
        }?.goTo
    }

    /**
     * Answers are looked up by field id, and only the first pair with a given id counts. Operator
     * branch 1 holds when any listed field passes the test, branch 2 only when every one does; a
     * null condition or operator, or an empty field list, gives false.
     */
    @JvmStatic
    fun matchesSurveyGroup(
        answerValues: List<Pair<Long, String?>>,
        group: SurveyLogicFormGroup
    ): Boolean {
        if (group.condition == null) return false
        // branch index of the condition (-1 when absent), as assigned by the compiled when-mapping
        val condition = group.condition
        val conditionCase = if (condition == null) {
            -1
        } else {
            SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$form$SurveyLogicFormCondition`[condition.ordinal]
        }
        when (conditionCase) {
            1 -> {
                // answers that hold non-blank text
                if (group.fieldOperator == null) return false
                val fieldOperator = group.fieldOperator
                val operatorCase = if (fieldOperator == null) {
                    -1
                } else {
                    SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                }
                // Any: fields [7, 9] with answers [(9, "hi")] pass on field 9; unanswered fields
                // and null text are skipped.
                if (operatorCase == 1) {
                    val fields = group.fields
                    if (fields != null && fields.isEmpty()) return false
                    for (fieldId in fields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        if (answer != null) {
                            val text = answer.second
                            if (text != null && !text.isBlank()) return true
                        }
                    }
                    return false
                }
                if (operatorCase != 2) {
                    ErrorReporter.fail()
                    return false
                }
                // All: every field needs an answer with non-blank text, so [(7, " "), (9, "hi")]
                // fails on 7; passing all of them falls through to the final true.
                if (group.fields.isEmpty()) return false
                val fields = group.fields
                if (fields == null || !fields.isEmpty()) {
                    for (fieldId in fields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        val text = answer?.second
                        if (answer == null || text == null || text.isBlank()) return false
                    }
                }
            }

            2 -> {
                // answers that hold blank text
                if (group.fieldOperator == null) return false
                val fieldOperator = group.fieldOperator
                val operatorCase = if (fieldOperator == null) {
                    -1
                } else {
                    SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                }
                // Blank includes the empty string, but null text never counts as blank, here or
                // below.
                if (operatorCase == 1) {
                    val fields = group.fields
                    if (fields != null && fields.isEmpty()) return false
                    for (fieldId in fields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        if (answer != null) {
                            val text = answer.second
                            if (text != null && text.isBlank()) return true
                        }
                    }
                    return false
                }
                if (operatorCase != 2) {
                    ErrorReporter.fail()
                    return false
                }
                if (group.fields.isEmpty()) return false
                val fields = group.fields
                if (fields == null || !fields.isEmpty()) {
                    for (fieldId in fields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        val text = answer?.second
                        if (answer == null || text == null || !text.isBlank()) return false
                    }
                }
            }

            3 -> {
                // answers that are present at all; a field id of -1 matches anything
                val fields = group.fields
                if (fields == null || !fields.isEmpty()) {
                    for (fieldId in fields) {
                        // A -1 field id matches before the operator is checked, so it holds even
                        // when fieldOperator is null.
                        if (fieldId == -1L) return true
                    }
                }
                if (group.fieldOperator == null) return false
                val fieldOperator = group.fieldOperator
                val operatorCase = if (fieldOperator == null) {
                    -1
                } else {
                    SurveyLogicSwitchMap.`$SwitchMap$com$talsano$surveys$entities$survey$surveyLogic$SurveyLogicOperator`[fieldOperator.ordinal]
                }
                // Only presence is tested: any answer pair for a listed field passes, whatever its
                // text.
                if (operatorCase == 1) {
                    val selectedFields = group.fields
                    if (selectedFields != null && selectedFields.isEmpty()) return false
                    for (fieldId in selectedFields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        if (answer != null) return true
                    }
                    return false
                }
                if (operatorCase != 2) {
                    ErrorReporter.fail()
                    return false
                }
                // Every listed field must have an answer pair, text ignored, so empty answerValues
                // fails.
                if (group.fields.isEmpty()) return false
                val selectedFields = group.fields
                if (selectedFields == null || !selectedFields.isEmpty()) {
                    for (fieldId in selectedFields) {
                        val answer = answerValues.firstOrNull { it.first == fieldId }
                        if (answer == null) return false
                    }
                }
            }

            else -> {
                // Condition branches other than these three report a failure and never match.
                ErrorReporter.fail()
                return false
            }
        }
        // Reached only by the operator-2 branches, after every listed field passed.
        return true
    }
}
