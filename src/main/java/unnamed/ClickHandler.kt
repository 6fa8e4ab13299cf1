package unnamed

import android.view.View

class ClickHandler(
    val owner: FilterHeaderViewModel,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> owner.mutableLoadState.value = FilterDrawerState.CLOSED
            // Toggles the pending section matching the selection, or every section when nothing is
            // selected; a null list stays null.
            1 -> {
                val selected = owner.mutableSelection
                val options = owner.mutableResults
                options.value = (options.value as List<OptionItem>?)?.map {
                    if (FilterUtils.idOf(it) == selected.value || selected.value == null)
                        toggle(it)
                    else
                        it
                }
            }
            else -> {
                // Pending sections become the applied ones; filters run only for a non-null list,
                // then the view closes.
                val choices = owner.mutableSections
                choices.value = owner.mutableResults.value
                (choices.value as List<*>?)?.let { owner.applyFilters(it) }
                owner.mutableLoadState.value = FilterDrawerState.CLOSED
            }
        }
    }

    /**
     * A pending section flipped (was ItemFactory2.toggle, in no file): a copy, so the applied
     * sections keep their state; a toggle changes its checked state, a choice group is cleared.
     */
    private fun toggle(option: OptionItem): OptionItem {
        val copy = option.copyItem()
        if (copy is ToggleItem) {
            copy.isChecked = !copy.isChecked
        } else {
            copy.clearSelection()
        }
        return copy
    }
}
