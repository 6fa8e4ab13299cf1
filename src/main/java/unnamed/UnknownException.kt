/*
 * Exception type carrying only an optional message and cause.
 */
package unnamed

data class UnknownException(override val message: String?, override val cause: Throwable?) : ExceptionBase(message, cause)
