package unnamed

/**
 * One row of the reader's overflow menu (OverFlowMenu / OverflowMenuAdapter), under the names its
 * callers use: the adapter hands the row's binder to [bindView], reads it back with
 * [getState] to store the view holder, then has the row drawn with [updateView]; a tap
 * (ActionClickListener2 kind 1) hides the menu first when [isMenuShown] says so, then runs
 * [onMenuAction]; the menu re-themes its rows with [applyTheme].
 */
interface PresenterContract {
    /** Keeps the binder of the row this item is shown in. */
    fun bindView(binder: OverflowMenuItemBinder)

    /** The binder kept by [bindView]. */
    fun getState(): OverflowMenuItemBinder

    /** Draws the item (title, icon, state) into the row. */
    fun updateView(binder: OverflowMenuItemBinder)

    /** Whether a tap on the item hides the menu before the action runs. */
    fun isMenuShown(): Boolean

    /** The item's action, run when its row is tapped. */
    fun onMenuAction()

    /** The reader style the row is drawn with; null keeps the current one. */
    fun applyTheme(theme: ReaderStyle?)
}
