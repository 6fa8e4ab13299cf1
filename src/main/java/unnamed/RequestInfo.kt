/*
 * Holds a request's nullable encoded and decoded body sizes and headers, with a labelled string
 * form.
 */
package unnamed

data class RequestInfo (
    val encodedBodySize: Long?,
    val decodedBodySize: Long?,
    val headers : RequestHeaders?
) {
    override fun toString(): String {
        return "Request(encodedBodySize=$encodedBodySize, decodedBodySize=$decodedBodySize, headers=$headers)"
    }
}
