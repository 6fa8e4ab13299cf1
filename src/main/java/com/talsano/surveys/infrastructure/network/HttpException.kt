package com.talsano.surveys.infrastructure.network

/**
 * A survey API request that got an HTTP answer other than success; [responseCode] is the status
 * (0 when the connection gave none).
 */
class HttpException(val responseCode: Int, message: String? = null) : Exception(message ?: "HTTP $responseCode")
