package unnamed

/**
 * Passes a filter toolbar's events on to the module's [FilterListener]: a changed selection
 * (kinds 0, 2, 3, 5) and a tap on a pill (kinds 1, 4, 6). A null listener ignores both.
 */
class FilterToolbarListener(
    private val listener: FilterListener?,
    private val kind: Int,
) : ItemsCallback, PillClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onItems(list: List<*>?) {
        listener?.notifyFiltersChange(list as List<OptionItem>)
    }

    override fun onPillClicked(id: String?) {
        if (id != null) {
            listener?.notifyFilterMenuClick(id)
        }
    }
}
