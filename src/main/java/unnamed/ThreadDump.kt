/*
 * Records one thread's name, state and stack text, and whether it crashed.
 */
package unnamed

data class ThreadDump(
    val name: String,
    val state: String,
    val stack: String,
    val crashed: Boolean
)
