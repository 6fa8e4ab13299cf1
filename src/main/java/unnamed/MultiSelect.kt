/*
 * Holds an identified, titled list of toggle items that can be checked together, and reports or
 * clears their checked state. Equality and hashing use the id and the items in order, never the
 * title or orientation.
 */
package unnamed

data class MultiSelect(
    override val id: String,
    override val title: CharSequence,
    override val items: List<ToggleItem>,
    val orientation: Orientation?
) : OptionItem(title), Selectable {
    override fun copyItem(): OptionItem = copy()

    /**
     * An empty list counts as nothing selected, as does a list whose items are all unchecked.
     */
    override fun isNothingSelected() = items.isEmpty() || items.all { !it.isChecked }
    override fun clearSelection() = items.forEach { it.isChecked = false }

    /**
     * For example, items checked true, false, true give a count of 2.
     */
    override fun countSelected() =items.fold(0) { count, item -> if (item.isChecked) count + 1 else count }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other?.javaClass != javaClass) return false

        other as MultiSelect
        val items = (other.items ?: emptyList())

        if (id != other.id) return false
        if (items.size != (this.items ?: emptyList()).size) return false
        // Items are compared pairwise by index, so the same items in another order are unequal.
        return (this.items ?: emptyList()).foldIndexed(true) { idx, acc, item ->
            acc && (items[idx] == item)
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        return (this.items ?: emptyList()).fold(result) { acc, item ->
            var result = acc
            result = 31 * result + item.id.hashCode()
            result = result * 31 + item.isChecked.hashCode()
            result
        }
    }
}
