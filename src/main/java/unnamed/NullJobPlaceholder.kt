package unnamed

/**
 * Stands in for a missing job in [JobCancellationException]'s equals, hashCode and toString, so
 * that two exceptions without a job compare equal and hash alike. Prints as "null".
 */
internal object NullJobPlaceholder {
    override fun toString(): String = "null"
}
