/*
 * Holds one network response: its status code, request and response times in milliseconds,
 * headers, an optional body and an untyped delegate. Equality and hashing are by value over all
 * six fields.
 */
package unnamed

class NetworkResponse(
    val responseCode: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: NetworkHeaders,
    val body: SourceResponseBody?,
    val delegate: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkResponse) return false

        if (responseCode != other.responseCode) return false
        if (requestMillis != other.requestMillis) return false
        if (responseMillis != other.responseMillis) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (delegate != other.delegate) return false

        return true
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 at each step. A
     * null body or delegate adds 0, so equal responses always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = responseCode
        result = 31 * result + requestMillis.hashCode()
        result = 31 * result + responseMillis.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (delegate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NetworkResponse(code=$responseCode, requestMillis=$requestMillis, responseMillis=$responseMillis, " +
            "headers=$headers, body=$body, delegate=$delegate)"
    }

}
