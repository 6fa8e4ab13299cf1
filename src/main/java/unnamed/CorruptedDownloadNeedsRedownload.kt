/*
 * Carries the throwable behind a download that has to be fetched again and exposes it through
 * getError. Equality, hash and toString all depend on that throwable alone.
 */
package unnamed

class CorruptedDownloadNeedsRedownload(
    val throwable: Throwable
) :  LayoutBoundsCalculator(423, 0) {

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CorruptedDownloadNeedsRedownload) return false

        val wk = other
        return if (throwable != wk.throwable) false else true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun getError(): Throwable {
        return throwable
    }

    override fun toString(): String {
        return StringBuilderUtil.wrapValue(throwable, "CorruptedDownloadNeedsRedownload(throwable=", ")")
    }

}
