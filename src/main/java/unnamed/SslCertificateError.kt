/*
 * Wraps a Throwable as an SSL certificate error built on LayoutBoundsCalculator with 801 and 0;
 * equality and hashing follow the wrapped error.
 */
package unnamed

class SslCertificateError(private val error: Throwable) : LayoutBoundsCalculator(801, 0) {
    override fun getError(): Throwable = error
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SslCertificateError) return false
        return error == other.error
    }
    override fun hashCode(): Int = error.hashCode()
    override fun toString(): String = "SSLCertificateError(throwable=$error)"
}
