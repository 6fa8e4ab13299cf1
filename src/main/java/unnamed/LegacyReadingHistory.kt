/*
 * Wraps a list of Room reading-history rows as a Preconditions3 built with 10, comparing and
 * hashing by the list alone.
 */
package unnamed

class LegacyReadingHistory(val readingHistory: List<com.solvirel.dataia.room.model.ReadingHistory>) :
    Preconditions3(10) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegacyReadingHistory) return false
        if (readingHistory != other.readingHistory) return false
        return true
    }

    override fun hashCode(): Int {
        return readingHistory.hashCode()
    }

    override fun toString(): String {
        // The printed name is Legacy, not the class name.
        return "Legacy(readingHistory=${this.readingHistory})"
    }
}
