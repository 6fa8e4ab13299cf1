/*
 * Turns survey display logic into the app's display rules, and declares abstract and shared
 * members alongside that mapping. toDisplayRule picks a branch by the logic's subtype and then
 * maps each condition group in order. Each group's survey condition becomes the rule condition of
 * the same name, its values and ids are copied unchanged, and every ALL or ANY operator goes
 * through toLogicOperator. Each rule is built from the logic's point id, its converted group
 * operator and the mapped groups, and no call keeps state between calls. The abstract class holds
 * no fields and leaves every method to a subclass, and RESOLVE_QUERY is one instance built when
 * its companion loads.
 */
package unnamed

import android.text.InputFilter
import android.text.method.TransformationMethod
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.date.SurveyLogicDateCondition
import com.talsano.surveys.entities.survey.surveyLogic.display.DateDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.DisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.FormDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MatrixDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.MultipleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.RangeDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.SingleChoiceDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.display.TextDisplayLogic
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.matrix.SurveyLogicMatrixCondition
import com.talsano.surveys.entities.survey.surveyLogic.multiple.SurveyLogicMultipleCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.single.SurveyLogicSingleCondition
import com.talsano.surveys.entities.survey.surveyLogic.text.SurveyLogicTextCondition

/**
 * Library twin, kept out of the build: the bundled survey SDK's (Talsano) mapping
 * from a survey's display logic to its display rules (toDisplayRule, toLogicOperator), moved word for
 * word out of the union class unnamed/AnalyticsMapper.kt (companion object). No app code calls them.
 */
class AnalyticsMapperLibraryTwin {
    /**
     * Companion members are called on the class name, and with JvmStatic, Java callers reach both
     * methods as static methods of AnalyticsMapperLibraryTwin.
     */
    companion object {
        @JvmStatic
        fun toDisplayRule(logic: DisplayLogic): DisplayRule {
            // Each survey condition maps to the rule condition of the same name. The inner when
            // blocks are exhaustive expressions over enums, so adding a constant to a survey
            // condition enum fails compilation until it is mapped here. An unmapped DisplayLogic
            // subtype throws NoWhenBranchMatchedException.
            when (logic) {
                is TextDisplayLogic -> {
                    // The point id goes into the rule as it is; only conditions and operators are
                    // translated.
                    val pointId = logic.pointId
                    // map keeps the order and number of groups, so group i of the rule comes from
                    // group i of the logic, and a logic with no groups yields a rule with an empty
                    // list.
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            // Example: a group with ANSWER_CONTAINS, value v and value operator
                            // ANY becomes TextRuleGroup(ANSWER_CONTAINS, v, OR).
                            SurveyLogicTextCondition.ANSWER_CONTAINS -> TextRuleCondition.ANSWER_CONTAINS
                            SurveyLogicTextCondition.ANSWER_DOES_NOT_CONTAIN -> TextRuleCondition.ANSWER_DOES_NOT_CONTAIN
                            SurveyLogicTextCondition.QUESTION_IS_ANSWERED -> TextRuleCondition.QUESTION_IS_ANSWERED
                            SurveyLogicTextCondition.QUESTION_IS_NOT_ANSWERED -> TextRuleCondition.QUESTION_IS_NOT_ANSWERED
                            SurveyLogicTextCondition.HAS_ANY_VALUE -> TextRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        // Text groups carry a second operator, over their values, besides the
                        // group operator, so both are converted with toLogicOperator.
                        val valueOperator = toLogicOperator(group.valueOperator)
                        TextRuleGroup(condition, value, valueOperator)
                    }
                    // The group operator decides how the groups combine: ALL becomes AND and ANY
                    // becomes OR.
                    return TextDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is DateDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicDateCondition.HAS_ANY_VALUE -> DateRuleCondition.HAS_ANY_VALUE
                            SurveyLogicDateCondition.QUESTION_IS_ANSWERED -> DateRuleCondition.QUESTION_IS_ANSWERED
                            SurveyLogicDateCondition.QUESTION_IS_NOT_ANSWERED -> DateRuleCondition.QUESTION_IS_NOT_ANSWERED
                        }
                        val value = group.value
                        // Date groups keep only a condition and a value; there is no value
                        // operator to convert.
                        DateRuleGroup(condition, value)
                    }
                    return DateDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is RangeDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicRangeCondition.IS -> RangeRuleCondition.IS
                            SurveyLogicRangeCondition.IS_NOT -> RangeRuleCondition.IS_NOT
                            // IS_BETWEEN maps directly, and the value is copied as is, so however
                            // a range is written into it passes through untouched.
                            SurveyLogicRangeCondition.IS_BETWEEN -> RangeRuleCondition.IS_BETWEEN
                            SurveyLogicRangeCondition.HAS_ANY_VALUE -> RangeRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        RangeRuleGroup(condition, value)
                    }
                    return RangeDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is SingleChoiceDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicSingleCondition.IS -> SingleChoiceRuleCondition.IS
                            SurveyLogicSingleCondition.IS_NOT -> SingleChoiceRuleCondition.IS_NOT
                            // HAS_ANY_VALUE exists in every condition enum handled here and always
                            // maps to the rule enum's HAS_ANY_VALUE.
                            SurveyLogicSingleCondition.HAS_ANY_VALUE -> SingleChoiceRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        SingleChoiceRuleGroup(condition, value)
                    }
                    return SingleChoiceDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is MultipleChoiceDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicMultipleCondition.IS_EXACTLY -> MultipleChoiceRuleCondition.IS_EXACTLY
                            SurveyLogicMultipleCondition.INCLUDES_ALL -> MultipleChoiceRuleCondition.INCLUDES_ALL
                            SurveyLogicMultipleCondition.INCLUDES_ANY -> MultipleChoiceRuleCondition.INCLUDES_ANY
                            SurveyLogicMultipleCondition.DOES_NOT_INCLUDE_ANY -> MultipleChoiceRuleCondition.DOES_NOT_INCLUDE_ANY
                            SurveyLogicMultipleCondition.HAS_ANY_VALUE -> MultipleChoiceRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        // Unlike text groups, multiple-choice groups have no value operator, so a
                        // group is only its condition and value.
                        MultipleChoiceRuleGroup(condition, value)
                    }
                    return MultipleChoiceDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is MatrixDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicMatrixCondition.IS -> MatrixRuleCondition.IS
                            SurveyLogicMatrixCondition.IS_NOT -> MatrixRuleCondition.IS_NOT
                            SurveyLogicMatrixCondition.IS_BETWEEN -> MatrixRuleCondition.IS_BETWEEN
                            SurveyLogicMatrixCondition.HAS_ANY_VALUE -> MatrixRuleCondition.HAS_ANY_VALUE
                        }
                        val value = group.value
                        // Matrix groups also name an answer id with its own operator; the rule
                        // group receives condition, value, answer id and answer id operator, in
                        // that order.
                        val answerId = group.answerId
                        val answerIdOperator = toLogicOperator(group.answerIdOperator)
                        MatrixRuleGroup(condition, value, answerId, answerIdOperator)
                    }
                    return MatrixDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                is FormDisplayLogic -> {
                    val pointId = logic.pointId
                    val groups = logic.groups.map { group ->
                        val condition = when (group.condition) {
                            SurveyLogicFormCondition.IS_FILLED_IN -> FormRuleCondition.IS_FILLED_IN
                            SurveyLogicFormCondition.IS_NOT_FILLED_IN -> FormRuleCondition.IS_NOT_FILLED_IN
                            SurveyLogicFormCondition.HAS_ANY_VALUE -> FormRuleCondition.HAS_ANY_VALUE
                        }
                        // Form groups carry no value. The field id and its operator are passed
                        // with the operator before the field id, the reverse of MatrixRuleGroup's
                        // answer id followed by its operator.
                        val fieldIdOperator = toLogicOperator(group.fieldIdOperator)
                        val fieldId = group.fieldId
                        FormRuleGroup(condition, fieldIdOperator, fieldId)
                    }
                    return FormDisplayRule(pointId, toLogicOperator(logic.groupOperator), groups)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Shared by every branch of toDisplayRule, both for group operators and for the per-group
         * value, answer id and field id operators.
         */
        @JvmStatic
        fun toLogicOperator(operator: SurveyLogicOperator): LogicOperator {
            // The when is exhaustive over the two SurveyLogicOperator constants with no else, so a
            // new constant stops compilation until it is mapped.
            return when (operator) {
                // Example: a group operator ANY turns into OR in the built rule.
                SurveyLogicOperator.ALL -> LogicOperator.AND
                SurveyLogicOperator.ANY -> LogicOperator.OR
            }
        }
    }
}

/**
 * Library twin, kept out of the build: the abstract members of the union class
 * unnamed/AnalyticsMapper.kt that are library API, moved word for word: Guava's AbstractFuture.AtomicHelper
 * (putThread, putNext, casWaiters, casListeners, casValue) and AggregateFutureState.AtomicHelper
 * (casSeenExceptions, decrementAndGetRemaining), and EmojiCompat's EmojiTextViewHelper.HelperInternal
 * (getFilters, wrapTransformationMethod, setAllCaps, setEnabled, isEnabled). Their implementations
 * (AtomicFieldHelper, EmojiTextViewSupport, ViewTransformationHelper) are kept out too.
 */
abstract class AnalyticsMapperAbstractMembers {

    /**
     * The class declares no fields and no bodies, so a concrete subclass must implement every
     * method, and how null arguments are handled is left to each implementation.
     */
    abstract fun isEnabled(): Boolean

    abstract fun putNext(waiter: WaiterNode?, next: WaiterNode?)

    abstract fun putThread(waiter: WaiterNode?, thread: Thread?)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?

    abstract fun casListeners(future: FutureState?, expect: ListenerNode?, update: ListenerNode?): Boolean

    abstract fun casValue(future: FutureState?, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: FutureState?, expect: WaiterNode?, update: WaiterNode?): Boolean

    /**
     * casSeenExceptions returns nothing, unlike the other cas methods, so its caller gets no
     * result back from the update.
     */
    abstract fun casSeenExceptions(state: AggregateState?, update: Set<*>?)

    abstract fun decrementAndGetRemaining(state: AggregateState?): Int

    abstract fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>?
}

/**
 * Library twin, kept out of the build: the companion field of unnamed/AnalyticsMapper.kt
 * that only Compose's text-selection menu code (the library twin ProcessTextKt.kt) reads, moved word for word.
 */
class AnalyticsMapperCompanionLibraryMembers {
    /**
     * The companion initializes when the class is first used, so RESOLVE_QUERY is built once and
     * every reader shares that instance.
     */
    companion object {
        /**
         * JvmField makes the value a static field of AnalyticsMapperCompanionLibraryMembers with
         * no getter.
         */
        @JvmField
        val RESOLVE_QUERY = ContextQueryFunction(20)
    }
}
