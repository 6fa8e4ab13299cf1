package unnamed

import component.option.OptionsListView

class OptionsChangeListener(
    val multiSelect: MultiSelect,
    val view: OptionsListView,
    val mode: Int,
) : ItemsCallback {

    /**
     * Mode 0 expects OptionItem entries and any other mode expects ListOption entries. Other types
     * make the casts throw.
     */
    override fun onItems(list: List<*>) {
        when (mode) {
            0 -> {
                for (option in multiSelect.options) {
                    val match = list.firstOrNull { (it as OptionItem).id == option.id } as OptionItem?
                    option.isChecked = match?.checked ?: false
                }
                view.onChangeListener?.onItems(view.options)
            }
            else -> {
                for (option in multiSelect.options) {
                    val match = list.firstOrNull { (it as ListOption).optionId() == option.id }
                    // A match that is not a ToggleItem also leaves the option unchecked.
                    val toggleItem = match as? ToggleItem
                    option.isChecked = toggleItem?.isChecked ?: false
                }
                view.onChangeListener?.onItems(view.options)
            }
        }
    }
}
