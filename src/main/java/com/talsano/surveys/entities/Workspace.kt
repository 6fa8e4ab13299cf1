/*
 * Bundles surveys with their last update time.
 */
package com.talsano.surveys.entities

import com.talsano.surveys.entities.survey.Survey
import java.util.Date

/**
 * lastUpdatedAt defaults to the construction time and may be null.
 */
class Workspace(var lastUpdatedAt: Date? = Date(), var surveys: List<Survey>)
