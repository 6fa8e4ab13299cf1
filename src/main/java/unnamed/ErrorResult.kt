/*
 * Failed ResultState holding an optional image, its Collector request and the thrown error.
 */
package unnamed

public data class ErrorResult(
    override val image: Renderable?,
    override val request: Collector,
    public val throwable: Throwable
) : ResultState
