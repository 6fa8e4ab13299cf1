/*
 * Wraps an application id string; toString prints it as Application(id=…).
 */
package unnamed

data class ApplicationId2(val applicationId: String) {
    override fun toString(): String = "Application(id=$applicationId)"
}
