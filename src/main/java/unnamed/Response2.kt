/*
 * Value holder for a server display name, a default server name and the available server names,
 * with field-wise equals, hashCode and toString.
 */
package unnamed

class Response(
    val serverDisplayName: String,
    val defaultServerName: String,
    val availableServers: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Response) return false
        return serverDisplayName == other.serverDisplayName &&
            availableServers == other.availableServers &&
            defaultServerName == other.defaultServerName
    }

    /**
     * The hash is built in the order display name, servers, default, the same order equals
     * compares them. List hashing and equality depend on element order, so the same servers in a
     * different order are unequal.
     */
    override fun hashCode(): Int {
        var result = serverDisplayName.hashCode()
        result = 31 * result + availableServers.hashCode()
        result = 31 * result + defaultServerName.hashCode()
        return result
    }

    override fun toString(): String {
        return "Response(serverDisplayName=$serverDisplayName, availableServers=$availableServers, defaultServerName=$defaultServerName)"
    }
}
