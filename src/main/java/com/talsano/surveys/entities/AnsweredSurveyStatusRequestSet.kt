package com.talsano.surveys.entities

import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest

/**
 * @param id Id of the survey the requests belong to
 * @param requests Answered-survey status requests kept for the survey with this id
 */
class AnsweredSurveyStatusRequestSet(var id: String, var requests: Set<AnsweredSurveyStatusRequest>)
