package com.talsano.surveys.presentation.text.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.presentation.base.SurveyPointFragment

/**
 * A free-text question (micro theme): its text, the answer field and the submit button, which hands the typed answer
 * to the display engine once the question's validation passes.
 */
class MicroSurveyPointTextFragment : SurveyPointFragment() {
    private val state = State<SurveyAnswer?>(isSuccess = true, answer = null)

    fun m(): State<SurveyAnswer?> = state

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_micro_survey_point_text, container, false)
        @Suppress("DEPRECATION")
        val point = requireArguments().getParcelable<SurveyPoint>("SURVEY_POINT") as SurveyQuestionSurveyPoint
        view.findViewById<TextView>(R.id.micro_survey_point_text_question).text = point.content
        val field = view.findViewById<EditText>(R.id.micro_survey_point_text_answer)
        view.findViewById<Button>(R.id.micro_survey_point_text_submit).setOnClickListener {
            // The typed text is the answer's content (what the text point's logic reads) and its answer (what the
            // answer summary shows).
            state.answer = SurveyAnswer().apply {
                content = field.text.toString()
                answer = content
                answerType = point.answerType
            }
            submit()
        }
        return view
    }

    /** The answer is handed on only once validation has passed; an invalid one is dropped. */
    private fun submit() {
        if (m().currentValidationState.isSuccess) {
            i().h(checkNotNull(m().answer))
        }
    }
}
