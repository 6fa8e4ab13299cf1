package com.talsano.surveys.presentation.base

import androidx.fragment.app.Fragment

/** The screen of one survey point (its "SURVEY_POINT" argument), shown in SurveyActivity's point container. */
abstract class SurveyPointFragment : Fragment()
