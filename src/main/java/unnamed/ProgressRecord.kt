/*
 * A serializable key and value record with optional start and end times in milliseconds; equals
 * and hashCode cover all four fields.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
class ProgressRecord {
    val key: String
    val value: String
    /**
     * Both times start as null and are set after construction; changing one changes the record's
     * hashCode.
     */
    var startMillis: Long? = null
    var endMillis: Long? = null

    constructor(key: String, value: String?) {
        this.key = key
        // A null value is stored as an empty string, so records built with null and with ""
        // compare equal.
        this.value = value ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressRecord) return false
        if (startMillis != other.startMillis) return false
        if (endMillis != other.endMillis) return false
        if (key != other.key) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = startMillis?.hashCode() ?: 0
        result = 31 * result + (endMillis?.hashCode() ?: 0)
        result = 31 * result + key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
