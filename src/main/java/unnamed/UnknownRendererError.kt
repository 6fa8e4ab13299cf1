/*
 * A renderer result that carries a throwable not classified elsewhere.
 */
package unnamed

data class UnknownRendererError(override val throwable: Throwable) : RendererResult()
