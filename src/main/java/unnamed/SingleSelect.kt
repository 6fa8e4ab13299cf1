/*
 * A titled option group of toggle items that can report, clear and count checked items. Equality
 * and hashing use the id and the items in order and ignore the title.
 */
package unnamed

data class SingleSelect(
    override val id: String,
    override val title: CharSequence,
    override val items: List<ToggleItem>
) : OptionItem(title), Selectable {

    /**
     * True for an empty list or when no item is checked.
     */
    override fun isNothingSelected(): Boolean =
        items.isEmpty() || !(items as Iterable<*>).any {
                (it as ToggleItem).isChecked
            }

    /**
     * Mutates the items in place, and copies from copyItem share the same list, so they see the
     * change.
     */
    override fun clearSelection() {
        for (item in items) {
            (item as ToggleItem).isChecked = false
        }
    }

    override fun countSelected(): Int {
        return items.count { it.isChecked }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != SingleSelect::class.java) {
            return false
        }
        val selectable = other as SingleSelect
        if (id != selectable.id) {
            return false
        }
        // The size check comes first so the index loop never reads past the shorter list.
        if (items.size != selectable.items.size) {
            return false
        }
        run {
            var i = 0
            while (i < items.size) {
                if (items[i] != selectable.items[i]) {
                    return false
                }
                i++
            }
        }
        return true
    }

    /**
     * Starting from the id's hash, folds in each item's id and checked flag in list order.
     */
    override fun hashCode(): Int {
        var hashCode = id.hashCode()
        for (item in items) {
            hashCode = HashMix.mix(
                item.id,
                hashCode * 31,
                31
            ) + item.isChecked.hashCode()
        }
        return hashCode
    }

    override fun copyItem(): OptionItem {
        return copy()
    }
}
