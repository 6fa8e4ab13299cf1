package unnamed

import androidx.appcompat.view.menu.MenuBuilder
import android.view.MenuItem

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Library member of the union class MultiAdapter (androidx ViewPager2's accessibility "scroll forward"
 * page action: the next page, applied only while user input is enabled (`T`), through the pager's
 * internal setCurrentItem (`c`)); it overrode nothing in MultiAdapter and no app file calls it. Moved
 * word for word out of MultiAdapter; a library twin that stays out of the build.
 */
class MultiAdapterLibraryMembers(@JvmField var target: Any?) : MenuBuilder.Callback {
    fun perform(view: View?): Boolean {
        val viewPager2 = view as ViewPager2
        val viewStatePager = target as MultiRoleHolder
        // The next index comes from the passed view, but the move is applied to the holder's
        // pager, and only when T is set. It returns true either way.
        val currentItem: Int = viewPager2.currentItem + 1
        val pager = viewStatePager.pager as ViewPager2
        if (pager.T) {
            pager.c(
                currentItem,
                true,
            )
        }
        return true
    }

    // appcompat ToolbarActionBar's menu-builder callback (built only by the library twin
    // ToolbarActionBarMenuRunnable), moved word for word out of MultiAdapter.
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = false
    override fun onMenuModeChange(menu: MenuBuilder) {
        val menuHolder: MenuHolder = target as MenuHolder

        // With the overflow open the panel is closed. Otherwise it is opened only if
        // onPreparePanel accepts the menu.
        if (menuHolder.toolbar.isOverflowMenuShowing()) {
            menuHolder.windowCallback.onPanelClosed(108, menu)
        } else if (menuHolder.windowCallback.onPreparePanel(0, null, menu)) {
            menuHolder.windowCallback.onMenuOpened(108, menu)
        }
    }
}
