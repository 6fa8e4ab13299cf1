/*
 * Holds an error's stack and kind, either of which may be null, and prints them as Error(...).
 */
package unnamed

data class ErrorInfo4(
    val stack: String?,
    val kind: String?
) {
    override fun toString(): String = "Error(stack=$stack, kind=$kind)"
}
