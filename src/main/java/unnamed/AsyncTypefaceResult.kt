/*
 * Wraps one nullable value: wrappers are equal when their values are equal, and null hashes to 0.
 */
package unnamed

class AsyncTypefaceResult(val result: Any?) {

    override fun equals(other: Any?): Boolean =
        other is AsyncTypefaceResult && result == other.result

    override fun hashCode(): Int = result?.hashCode() ?: 0

    override fun toString(): String = "AsyncTypefaceResult(result=$result)"
}
