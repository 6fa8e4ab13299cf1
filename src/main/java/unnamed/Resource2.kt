/*
 * Request resource record with a mutable url. Its toString spells each method name out explicitly,
 * so the printed form does not depend on the enum's own toString, and prints it under the name
 * Resource.
 */
package unnamed

data class Resource2(
    val method: HttpMethod,
    val statusCode: Long,
    var url: String,
    val provider: ResourceProvider?
) {
    override fun toString(): String {
        return "Resource(method=${when (method) {
            HttpMethod.GET -> "GET"
            HttpMethod.POST -> "POST"
            HttpMethod.HEAD -> "HEAD"
            HttpMethod.PUT -> "PUT"
            HttpMethod.DELETE -> "DELETE"
            HttpMethod.PATCH -> "PATCH"
            HttpMethod.OPTIONS -> "OPTIONS"
            HttpMethod.TRACE -> "TRACE"
            HttpMethod.CONNECT -> "CONNECT"
            else -> "null"
        }}, statusCode=${statusCode}, url=$url, provider=$provider)"
    }
}
