/*
 * Wraps an exception as a RendererResult, exposed through the overridden throwable.
 */
package unnamed

data class DrmPlaybackError(
    override val throwable: Exception
) : RendererResult()
