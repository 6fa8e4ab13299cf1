/*
 * Holds which browser asks to connect and whether the connection is a root one, and compares,
 * hashes and prints the request by both values.
 */
package unnamed

class BrowserConnectionRequest(
    val requestingBrowser: String,
    val isRootConnection: Boolean,
) {
    override fun equals(other: Any?) = this === other || other is BrowserConnectionRequest &&
        requestingBrowser == other.requestingBrowser &&
        isRootConnection == other.isRootConnection

    override fun hashCode() = 31 * requestingBrowser.hashCode() + isRootConnection.hashCode()

    override fun toString() = "In(requestingBrowser=$requestingBrowser, isRootConnection=$isRootConnection)"
}
