/*
 * Wraps a RenderException as a RendererResult, with equality and hashing based only on the wrapped
 * throwable.
 */
package unnamed

class RendererConfigurationError(throwable: RenderException) : RendererResult() {
    override val throwable: Throwable = throwable

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RendererConfigurationError) {
            return false
        }
        return throwable == other.throwable
    }

    /**
     * Matches equals, so equal wrappers hash alike.
     */
    override fun hashCode(): Int = throwable.hashCode()

    override fun toString(): String = "RendererConfigurationError(throwable=$throwable)"
}
