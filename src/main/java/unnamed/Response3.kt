/*
 * Wraps optional response headers, and two instances are equal when their headers are equal.
 */
package unnamed

class Response3(
    val headers: ResponseHeaders?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response3) return false
        if (headers != other.headers) return false
        return true
    }

    override fun hashCode(): Int {
        // Null headers hash to 0. Otherwise only headers.values is hashed, while equals compares
        // the whole headers object.
        val headers = this.headers ?: return 0
        return headers.values.hashCode()
    }

    override fun toString(): String {
        return "Response(headers=${headers})"
    }
}
