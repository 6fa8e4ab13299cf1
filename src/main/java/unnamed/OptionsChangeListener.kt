/*
 * Copies checked states from a callback list onto multiSelect's items by matching each item's id
 * against the entries. It then hands view.options, not the incoming list, to the view's change
 * listener if one is set. Items with no matching entry become unchecked.
 */
package unnamed

import component.option.OptionsListView

class OptionsChangeListener(
    val multiSelect: MultiSelect,
    val view: OptionsListView,
    val mode: Int,
) : ItemsCallback {

    /**
     * Mode 0 expects CheckBoxItem entries and any other mode expects ToggleItem entries. Other types
     * make the casts throw.
     */
    override fun onItems(list: List<*>) {
        when (mode) {
            0 -> {
                for (option in multiSelect.items) {
                    // When several entries share an id, the first one decides.
                    val match = list.firstOrNull { (it as CheckBoxItem).itemId == option.id } as CheckBoxItem?
                    option.isChecked = match?.checked ?: false
                }
                view.onChangeListener?.onItems(view.options)
            }
            else -> {
                for (option in multiSelect.items) {
                    val match = list.firstOrNull { (it as ToggleItem).itemId() == option.id }
                    val toggleItem = match as? ToggleItem
                    option.isChecked = toggleItem?.isChecked ?: false
                }
                view.onChangeListener?.onItems(view.options)
            }
        }
    }
}
