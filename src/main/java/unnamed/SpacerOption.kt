package unnamed

/**
 * A blank entry of an options list that only separates the entries around it: it has no label
 * and nothing to select.
 */
class SpacerOption : OptionItem("") {
    override fun copyItem(): OptionItem = SpacerOption()

    override fun isNothingSelected(): Boolean = true

    override fun clearSelection() {
    }

    override fun countSelected(): Int = 0
}
