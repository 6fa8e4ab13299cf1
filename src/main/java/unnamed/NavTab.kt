package unnamed

import com.solvirel.app.reader0.R

/**
 * The main menu's global navigation tabs. The name is what ARG_SELECTED_TAB extras carry
 * (valueOf), and the title is the tab's page title in the action bar.
 */
enum class NavTab(private val titleResId: Int) {
    TOP_CHARTS(R.string.top_charts),
    HOME(R.string.app_name),
    LIBRARY(R.string.MyLibrary),
    ACCOUNT(R.string.Account),
    BROWSE(R.string.global_nav_search_tab_label);

    fun getTitleResId(): Int = titleResId
}
