/*
 * Wraps an application id string; toString prints Application(id=value).
 */
package unnamed

data class ApplicationId(val value: String) {
    override fun toString(): String {
        return "Application(id=$value)"
    }
}
