package unnamed

/**
 * Failures of [Parameters].
 */
object ParameterErrors {
    /** [Parameters] only carries null values; any other value is not supported. */
    fun unsupportedValue(): Nothing = throw UnsupportedOperationException("Only null parameter values are supported")
}
