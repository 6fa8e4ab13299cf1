/*
 * Request payload whose equality and hashing compare the body array by its content, not by
 * reference.
 */
package unnamed

data class RequestData(
    val id: String,
    val description: String,
    val url: String,
    val headers: Map<String, List<String>>,
    val body: ByteArray
) {
    /**
     * Fixed for every instance, so it cannot tell two requests apart.
     */
    private val contentType = "text/plain;charset=UTF-8"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestData) return false

        // contentEquals makes separately built bodies with the same bytes count as equal.
        return id == other.id &&
                description == other.description &&
                url == other.url &&
                headers == other.headers &&
                body.contentEquals(other.body)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + body.contentHashCode()
        // The constant content type shifts every hash by the same amount, so equal requests still
        // hash equally.
        result = 31 * result + contentType.hashCode()
        return result
    }

    override fun toString(): String {
        return "Request(id=$id, description=$description, url=$url, headers=$headers, " +
                "body=${body.contentToString()}, contentType=$contentType)"
    }
}
