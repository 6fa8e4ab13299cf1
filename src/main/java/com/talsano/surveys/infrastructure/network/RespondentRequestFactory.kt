/*
 * Builds a URLRequest for each of the two respondent calls from a survey id and body, without
 * sending it.
 */
package com.talsano.surveys.infrastructure.network

import android.content.pm.PackageManager
import java.net.URISyntaxException

internal interface RespondentRequestFactory {
    /**
     * Only package lookup and URI errors are declared here, since no request is sent.
     */
    @Throws(PackageManager.NameNotFoundException::class, URISyntaxException::class)
    fun createSurveySeenRequest(surveyId: String, body: SurveySeenRequestBody): URLRequest
    @Throws(PackageManager.NameNotFoundException::class, URISyntaxException::class)
    fun createQuestionAnsweredRequest(
        surveyId: String,
        body: QuestionAnsweredRequestBody
    ): URLRequest
}
