/*
 * Pairs the page number that was requested with the user annotations that came back for it, which
 * may be null.
 */
package unnamed

import com.solvirel.api.models.UserAnnotations

data class ResponseState(
    val requestedPage: Int,
    val response: UserAnnotations?
)
