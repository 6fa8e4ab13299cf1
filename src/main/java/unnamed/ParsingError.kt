package unnamed

/**
 * Result for an error that occurred while parsing.
 */
data class ParsingError(
    private val throwable: ParseFailureCause
) : RendererResult() {
    /**
     * Exposes the stored ParseFailureCause as a plain Throwable.
     */
    override fun getThrowable(): Throwable = throwable
}
