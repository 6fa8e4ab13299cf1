package com.talsano.surveys.entities

import java.util.Date

/**
 * @param seenSurveyIds IDs of the surveys that have been seen
 * @param lastPresentationTimes Last time each of the surveys was presented, keyed by survey id
 */
class SeenObservationTuple(var seenSurveyIds: Set<String>, var lastPresentationTimes: Map<String, Date>)
