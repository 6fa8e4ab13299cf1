/*
 * Declares the calls that send respondent activity, a survey being seen and a question being
 * answered, each keyed by survey id with a typed body.
 */
package com.talsano.surveys.infrastructure.network

import android.content.pm.PackageManager
import java.io.IOException
import java.net.URISyntaxException

internal interface RespondentApi {

    @Throws(
        HttpException::class,
        IOException::class,
        PackageManager.NameNotFoundException::class,
        URISyntaxException::class
    )
    fun sendSurveySeen(surveyId: String, body: SurveySeenRequestBody)

    @Throws(
        HttpException::class,
        IOException::class,
        PackageManager.NameNotFoundException::class,
        URISyntaxException::class
    )
    fun sendQuestionAnswered(surveyId: String, body: QuestionAnsweredRequestBody)
}
