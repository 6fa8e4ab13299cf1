/*
 * A MeasureState carrying one text; equality and hashing use that text alone, and it prints as
 * DownloadsChanged.
 */
package unnamed

class DownloadsChangedEvent(val text: String) : MeasureState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DownloadsChangedEvent) {
            return false
        }
        return text == other.text
    }

    override fun hashCode(): Int = text.hashCode()

    override fun toString(): String = "DownloadsChanged(text=$text)"
}
