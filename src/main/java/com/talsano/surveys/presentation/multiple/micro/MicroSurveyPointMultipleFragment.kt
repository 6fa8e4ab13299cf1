package com.talsano.surveys.presentation.multiple.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SurveyPointFragment

/**
 * A multiple-choice question (micro theme): its text, one checkbox per answer option and the submit button, which
 * hands the checked answers (one per option, in the options' order) to the display engine once the question's
 * validation passes (at least one option is checked).
 */
class MicroSurveyPointMultipleFragment : SurveyPointFragment() {
    private val state = State<List<SurveyAnswer>>(isSuccess = false, answer = emptyList())

    fun l(): State<List<SurveyAnswer>> = state

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_micro_survey_point_multiple, container, false)
        @Suppress("DEPRECATION")
        val point = requireArguments().getParcelable<SurveyPoint>("SURVEY_POINT") as SurveyQuestionSurveyPoint
        view.findViewById<TextView>(R.id.micro_survey_point_multiple_question).text = point.content
        val answers = view.findViewById<LinearLayout>(R.id.micro_survey_point_multiple_answers)
        val checked = LinkedHashSet<QuestionPointAnswer>()
        point.answers.forEach { option ->
            val box = CheckBox(requireContext())
            box.text = option.possibleAnswer
            box.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checked.add(option) else checked.remove(option)
                state.answer = point.answers.filter { it in checked }.map {
                    SurveyAnswer().apply {
                        questionAnswerId = it.id
                        answer = it.possibleAnswer
                        answerType = point.answerType
                    }
                }
                state.currentValidationState = QuestionValidationState(isSuccess = state.answer.isNotEmpty(), hideDefaultSubmitButton = false)
            }
            answers.addView(box)
        }
        view.findViewById<Button>(R.id.micro_survey_point_multiple_submit).setOnClickListener { submit() }
        return view
    }

    /** The answers are handed on only once validation has passed; an invalid answer is dropped. */
    private fun submit() {
        if (l().currentValidationState.isSuccess) {
            i().onAnswerSelected(l().answer)
        }
    }
}
