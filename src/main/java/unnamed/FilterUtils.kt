package unnamed

/** Lookups over a filter/options list (the entries of an OptionsListView or a filter drawer). */
object FilterUtils {
    /**
     * The entry whose id is [id]: a toggle by its own id, a single or multiple choice group by the
     * group's id. Null when no entry has it.
     */
    @JvmStatic
    fun findOption(id: String, options: List<OptionItem>): OptionItem? =
        options.firstOrNull { option -> idOf(option) == id }

    /** The id of an entry: a toggle's own id, a group's id; null for an entry without one (a spacer). */
    @JvmStatic
    fun idOf(option: OptionItem): String? =
        when (option) {
            is ToggleItem -> option.id
            is Selectable -> option.id
            else -> null
        }

    /** True when no entry of [options] has anything selected (an empty list included). */
    @JvmStatic
    fun isNothingSelected(options: List<OptionItem>): Boolean = options.all { it.isNothingSelected() }
}
