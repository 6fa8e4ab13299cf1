package com.talsano.surveys.presentation.base

import androidx.fragment.app.Fragment
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.models.QuestionValidationState
import xd0.d_2

/** The screen of one survey point (its "SURVEY_POINT" argument), shown in SurveyActivity's point container. */
abstract class SurveyPointFragment : Fragment() {
    /** The question's state: whether its answer passes validation, and the answer. */
    class State<A>(isSuccess: Boolean, var answer: A) {
        internal var currentValidationState = QuestionValidationState(isSuccess = isSuccess, hideDefaultSubmitButton = false)
    }

    /** The survey screen's display engine. */
    fun i(): d_2 = checkNotNull((requireActivity() as SurveyActivity).displayEngine)
}
