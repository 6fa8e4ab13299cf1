package unnamed

/**
 * One check box of a [component.CheckBoxList]: its id, its label and whether it is checked.
 * checked is mutable, so changing it alters equality and hash code.
 */
data class CheckBoxItem(val itemId: String, val label: CharSequence, var checked: Boolean)
