/*
 * Serializable record of a process id and a UUID that compares, hashes and prints by those two
 * values.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ProcessData(
    val pid: Int,
    val uuid: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProcessData) return false

        if (pid != other.pid) return false
        if (uuid != other.uuid) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: pid 5 with a uuid hash of 7 gives 31*5 + 7 = 162.
        var result = pid
        result = 31 * result + uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProcessData(pid=$pid, uuid=$uuid)"
    }
}
