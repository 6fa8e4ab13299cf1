package unnamed

import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator

/**
 * Represents a group of form fields and their display logic conditions.
 *
 * @property condition The condition that must be met for the fields in this group to be displayed.
 * @property fieldOperator The logical operator to apply between fields in the group.
 * @property fieldIds The list of field IDs in this group.
 */
public data class DisplayLogicFormGroup(
    val condition: DisplayCondition,
    val fieldOperator: SurveyLogicOperator,
    val fieldIds: List<Long>
) {
    /**
     * Evaluates whether the display condition is met based on the current state of form fields.
     *
     * @param state The current state of all form fields.
     * @return `true` if the display condition is met and the form group should be visible, `false` otherwise.
     */
    fun evaluate(state: FormState): Boolean {
        val form = state.fields
        val ids = fieldIds
        val op = fieldOperator

        // With no ids every branch yields false, including FIELD_RECEIVED_INPUT.
        return when (condition) {
            DisplayCondition.VALUE_CONTAINS -> when (op) {
                SurveyLogicOperator.ALL -> ids.isNotEmpty() && ids.all { fieldId ->
                    val formData = form.firstOrNull { it.id == fieldId }
                    // A field missing from state counts as blank, so it fails VALUE_CONTAINS.
                    !formData?.value.isNullOrBlank()
                }

                SurveyLogicOperator.ANY -> ids.isNotEmpty() && ids.any { fieldId ->
                    val formData = form.firstOrNull { it.id == fieldId }
                    !formData?.value.isNullOrBlank()
                }
            }

            DisplayCondition.VALUE_DOES_NOT_CONTAIN -> when (op) {
                SurveyLogicOperator.ALL -> ids.isNotEmpty() && ids.all { fieldId ->
                    val formData = form.firstOrNull { it.id == fieldId }
                    // A missing field passes VALUE_DOES_NOT_CONTAIN.
                    formData?.value.isNullOrBlank()
                }

                SurveyLogicOperator.ANY -> ids.isNotEmpty() && ids.any { fieldId ->
                    val formData = form.firstOrNull { it.id == fieldId }
                    formData?.value.isNullOrBlank()
                }
            }

            // A -1 id satisfies this condition on its own.
            DisplayCondition.FIELD_RECEIVED_INPUT -> ids.any { it == -1L } || when (op) {
                SurveyLogicOperator.ALL -> ids.isNotEmpty() && ids.all { fieldId ->
                    form.any { it.id == fieldId }
                }

                SurveyLogicOperator.ANY -> ids.isNotEmpty() && ids.any { fieldId ->
                    form.any { it.id == fieldId }
                }
            }
        }
    }
}
