/*
 * Identifiers and names for an application, session, vital and optional view.
 */
package unnamed

internal data class TTIDRumContext(
    val applicationId: String,
    val sessionId: String,
    val vitalId: String,
    val vitalName: String,
    val viewId: String?,
    val viewName: String?
)
