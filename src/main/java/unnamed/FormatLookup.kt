package unnamed

object FormatLookup {
    var entries: List<OptionItem?> = emptyList()
    /**
     * A null entry before the match throws; a match of another type yields null.
     */
    fun findDownloadedItem(): DownloadedOption? = entries.find { it!!.id() == "DOWNLOADED" } as? DownloadedOption
    fun findFormatsItem(): SingleSelect? = entries.find { it!!.id() == "formats" } as? SingleSelect
}
