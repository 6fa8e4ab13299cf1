/*
 * Wraps a string list item and turns it into a StringFilter on the same text.
 */
package unnamed

data class StringItem(val item: String): ListItem() {
    override fun toFilter(): Filter {
        return StringFilter(item)
    }

    override fun toString(): String = "String(item=$item)"
}
