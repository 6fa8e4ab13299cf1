/*
 * Wraps an optional network response, and equality and hashing use only that response.
 */
package unnamed

internal class ReadResult(val response: NetworkResponse?) {
    override fun equals(other: Any?): Boolean {
        return (this === other) || ((other is ReadResult)
                && (response == other.response))
    }

    override fun hashCode(): Int {
        // A null response hashes to 0, which matches equals treating two null responses as equal.
        return response?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ReadResult(request=null, response=$response)"
    }
}
