/*
 * ParseResult variant that carries the exception from an unexpected playback failure.
 */
package unnamed

data class UnexpectedPlaybackError(override val throwable: Exception) : ParseResult()
