package unnamed

/**
 * Reads a document's access restrictions.
 */
object AccessHelper {
    /** Whether [restrictions] grant the full content; a document without restrictions info does not. */
    @JvmStatic
    fun isFullAccess(restrictions: ContentAccessInfo?): Boolean = restrictions != null && restrictions.isAccessLevelFull
}
