package unnamed

object FormatLookup {
    var currentFilters: List<OptionItem?> = emptyList()
    /**
     * A null entry before the match throws; a match of another type yields null.
     */
    fun findDownloadedItem(): ToggleItem? = currentFilters.find { it!!.id() == "DOWNLOADED" } as? ToggleItem
    fun findFormatsItem(): SingleSelect? = currentFilters.find { it!!.id() == "formats" } as? SingleSelect

    /** The id of a toggle or of an option group; other options have none. */
    private fun OptionItem.id(): String? = when (this) {
        is ToggleItem -> id
        is Selectable -> id
        else -> null
    }
}
