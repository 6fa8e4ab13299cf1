/*
 * Thread snapshot: name, crashed flag, stack text and optional state.
 */
package unnamed

data class Thread(
    val name: String,
    val crashed: Boolean,
    val stack: String,
    val state: String?
)
