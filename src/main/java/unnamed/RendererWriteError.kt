/*
 * Parse result that wraps a throwable and passes fixed arguments 603 and 0.
 */
package unnamed

data class RendererWriteError(override val throwable: Throwable) : ParseResult(603, 0)
