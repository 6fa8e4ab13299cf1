package com.talsano.surveys.presentation.single.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.models.QuestionValidationState
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SurveyPointFragment

/**
 * A single-choice question (micro theme): its text, one radio button per answer option and the submit button, which
 * hands the chosen answer to the display engine once the question's validation passes (an option is chosen).
 */
class MicroSurveyPointSingleFragment : SurveyPointFragment() {
    private val state = State<SurveyAnswer?>(isSuccess = false, answer = null)

    fun l(): State<SurveyAnswer?> = state

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_micro_survey_point_single, container, false)
        @Suppress("DEPRECATION")
        val point = requireArguments().getParcelable<SurveyPoint>("SURVEY_POINT") as SurveyQuestionSurveyPoint
        view.findViewById<TextView>(R.id.micro_survey_point_single_question).text = point.content
        val answers = view.findViewById<RadioGroup>(R.id.micro_survey_point_single_answers)
        point.answers.forEach { option ->
            val button = RadioButton(requireContext())
            button.text = option.possibleAnswer
            button.setOnClickListener {
                state.answer = SurveyAnswer().apply {
                    questionAnswerId = option.id
                    answer = option.possibleAnswer
                    answerType = point.answerType
                }
                state.currentValidationState = QuestionValidationState(isSuccess = true, hideDefaultSubmitButton = false)
            }
            answers.addView(button)
        }
        view.findViewById<Button>(R.id.micro_survey_point_single_submit).setOnClickListener { submit() }
        return view
    }

    /** The answer is handed on only once validation has passed; an invalid one is dropped. */
    private fun submit() {
        if (l().currentValidationState.isSuccess) {
            i().h(checkNotNull(l().answer))
        }
    }
}
