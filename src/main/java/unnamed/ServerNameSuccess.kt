/*
 * Success state that carries the server name and prints as Success.
 */
package unnamed

data class ServerNameSuccess(
    val serverName: String,
) : ServerNameState() {
    override fun toString(): String = "Success(serverName=$serverName)"
}
