package unnamed

/**
 * State the book page keeps across its screens: [pendingReadAction] is a read action still waiting
 * to run (one started before the page could open the reader); opening the reader from the page
 * clears it.
 */
object AppearanceUtils {
    @JvmStatic
    var pendingReadAction: Any? = null
}
