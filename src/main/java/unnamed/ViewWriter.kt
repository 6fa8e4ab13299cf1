package unnamed

/**
 * The overflow menu's model (OverflowMenuAdapter.menuModel, OverFlowPresenterImpl.writer): the
 * items shown, in order, the adapter that shows them ([extra]) and the fragment the menu belongs
 * to ([primary]). The adapter's row count is [count].
 */
class ViewWriter {
    val visibleItems: MutableList<PresenterContract> = ArrayList()

    /** The adapter showing [visibleItems]; set by the presenter. */
    @JvmField
    var extra: Any? = null

    /** The fragment the menu belongs to; set by the presenter. */
    @JvmField
    var primary: Any? = null

    val count: Int
        get() = visibleItems.size
}
