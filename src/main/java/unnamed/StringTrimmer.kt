package unnamed

/** Shortens text for logs and analytics. */
object StringTrimmer {
    /** [text] cut to at most [maxLength] characters. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)
}
