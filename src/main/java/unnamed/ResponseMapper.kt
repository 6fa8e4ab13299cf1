/*
 * Converts between OkHttp requests and responses and the app's own NetworkRequest and
 * NetworkResponse types.
 */
package unnamed

import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

object ResponseMapper {
    /**
     * Header names are lowercased and grouped so that repeated headers keep all their values in
     * order. For example, "Set-Cookie: a" and "set-cookie: b" become set-cookie -> [a, b]. The
     * body is wrapped as a source without being read.
     */
    fun fromResponse(response: Response): NetworkResponse =
        NetworkResponse(
            responseCode = response.code,
            requestMillis = response.sentRequestAtMillis,
            responseMillis = response.receivedResponseAtMillis,
            headers =
                NetworkHeaders(
                    response.headers
                        .map { (key, value) ->
                            key.lowercase() to value
                        }.groupBy({ it.first }, { it.second })
                        .toMap(),
                ),
            body = response.body?.source()?.let { SourceResponseBody(it) },
            delegate = response,
        )

    /**
     * The request body is always null, and OkHttp rejects a null body for methods that require
     * one, such as POST. Each value becomes its own header line, and addUnsafeNonAscii lets
     * non-ASCII values through.
     */
    suspend fun buildRequest(request: NetworkRequest): Request =
        Request
            .Builder()
            .url(request.url)
            .method(request.method, null)
            .headers(
                Headers
                    .Builder()
                    .also { builder ->
                        request.headers.data.forEach { (key, values) ->
                            values.forEach { value ->
                                builder.addUnsafeNonAscii(key, value)
                            }
                        }
                    }.build(),
            ).build()
}
