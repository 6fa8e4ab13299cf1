package unnamed

import android.view.View

class ClickHandler(
    val owner: FilterHeaderViewModel,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> owner.mutableLoadState.value = ViewState.CLOSED
            // Toggles the pending section matching the selection, or every section when nothing is
            // selected; a null list stays null.
            1 -> {
                val selected = owner.mutableSelection
                val options = owner.mutableResults
                options.value = options.value?.map {
                    if (it.id == selected.value || selected.value == null)
                        ItemFactory2.toggle(it)
                    else
                        it
                }
            }
            else -> {
                // Pending sections become the applied ones; filters run only for a non-null list,
                // then the view closes.
                val choices = owner.mutableSections
                choices.value = owner.mutableResults.value
                choices.value?.let { owner.applyFilters(it) }
                owner.mutableLoadState.value = ViewState.CLOSED
            }
        }
    }
}
