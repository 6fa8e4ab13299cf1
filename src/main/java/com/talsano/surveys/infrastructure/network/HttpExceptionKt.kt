/*
 * Classifies a failed HTTP call as retryable from its response code.
 */
@file:JvmName("HttpExceptionKt")

package com.talsano.surveys.infrastructure.network

/**
 * For example, 503 and 429 give true, while 404 gives false.
 */
internal fun HttpException.canRetry(): Boolean =
    responseCode in 500..599 || responseCode == 429 || responseCode == 0
