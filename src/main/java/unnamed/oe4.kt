/*
 * Immutable value pairing a group key with optional source info and offset.
 */
package unnamed

data class ComposeStackTraceFrame(
    val groupKey: Int,
    val sourceInfo: WebAuthLogout?,
    val groupOffset: Int?,
)
