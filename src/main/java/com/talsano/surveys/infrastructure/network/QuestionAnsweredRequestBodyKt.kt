/*
 * Adds a toRequestBody extension that turns an answered-question event into its request body by
 * wrapping the event constructor.
 */
@file:JvmName("QuestionAnsweredRequestBodyKt")

package com.talsano.surveys.infrastructure.network

import com.talsano.surveys.entities.models.RespondentEvent

private const val PAYLOAD_VERSION = "4.1"

internal fun RespondentEvent.QuestionAnswered.toRequestBody(): QuestionAnsweredRequestBody =
    QuestionAnsweredRequestBody(this)
