package unnamed

/**
 * A document's library status as the server and Document.getLibraryStatus hold it: "saved" or
 * "finished_reading" (Document.READINGSTATE_SAVED / READINGSTATE_FINISHED; ReadingFilter codes 1
 * and 2). [toString] gives that string, which LibraryServices.setLibraryStatus stores and sends.
 */
enum class LibraryStatus(private val value: String) {
    SAVED("saved"),
    FINISHED_READING("finished_reading");

    override fun toString(): String = value

    companion object {
        /** The status of a stored string; null for any other string, including null. */
        @JvmStatic
        fun fromString(value: String?): LibraryStatus? = entries.firstOrNull { it.value == value }
    }
}
