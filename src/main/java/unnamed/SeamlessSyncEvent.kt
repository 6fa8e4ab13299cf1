/*
 * Immutable event with a fixed eventType, whose hand-written hashCode and toString also include
 * constant id, apiVersion and reflowPage values that are not stored as properties.
 */
package unnamed

data class SeamlessSyncEvent(
    val occurredAt: Long,
    val timezone: String,
    val wordDocumentId: Int,
    val percentComplete: Double,
    val offsetType: String,
    val offset: Long,
    val calendarDate: String
) {

    val eventType: String = "reading_position.updated"

    // id is always 0, apiVersion always 1 and reflowPage always null
    override fun hashCode(): Int {
        // Starts from the hash of the constant id 0L; all arithmetic is Int and wraps on overflow.
        var result = 0L.hashCode()
        result = result * 31 + eventType.hashCode()
        result = result * 31 + occurredAt.hashCode()
        result = result * 31 + timezone.hashCode()
        result = result * 31 + wordDocumentId
        // The constant apiVersion 1 is mixed in as its plain value.
        result = result * 31 + 1
        result = result * 31 + percentComplete.hashCode()
        result = result * 31 + offsetType.hashCode()
        result = result * 31 + offset.hashCode()
        // The null reflowPage contributes 0, so only the multiply remains.
        result = result * 31
        result = result * 31 + calendarDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeamlessSyncEvent(id=0, eventType=$eventType, occurredAt=$occurredAt, timezone=$timezone, wordDocumentId=$wordDocumentId, apiVersion=1, percentComplete=$percentComplete, offsetType=$offsetType, offset=$offset, reflowPage=null, calendarDate=$calendarDate)"
    }
}
