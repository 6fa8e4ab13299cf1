/*
 * Renderer result that wraps an nd7 throwable and prints with its own label.
 */
package unnamed

data class ExoPlayerIoError(override val throwable: nd7) : RendererResult() {
    override fun toString(): String = "ExoPlayerIOError(throwable=$throwable)"
}
