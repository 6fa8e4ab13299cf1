package unnamed

/**
 * Checks on the value a suspend step resumes with.
 */
object ResultChecks {
    /**
     * Rethrows the exception of a failed coroutine result; any other value passes.
     */
    @JvmStatic
    fun throwOnFailure(value: Any?) {
        ResultFailures.throwOnFailure(value)
    }
}
