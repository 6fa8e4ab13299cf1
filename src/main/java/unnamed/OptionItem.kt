package unnamed

/**
 * One entry of a filter/options list (a toggle, or a single or multiple choice group of toggles),
 * shown under [label]. The lists count, clear and copy their entries through these members.
 */
abstract class OptionItem(open val label: CharSequence) {
    /** A copy of this entry, so an edited list can be compared with the original. */
    abstract fun copyItem(): OptionItem

    abstract fun isNothingSelected(): Boolean

    abstract fun clearSelection()

    abstract fun countSelected(): Int
}
