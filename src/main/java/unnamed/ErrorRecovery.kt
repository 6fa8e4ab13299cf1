package unnamed

/**
 * Maps an error to the value a stream goes on with instead (DefaultSettingsTransform: kind 21
 * gives an empty OptionalValue, the others EmptyValue after logging what is not a KnownFailure).
 */
interface ErrorRecovery {
    fun recover(o: Any?): Any?
}
