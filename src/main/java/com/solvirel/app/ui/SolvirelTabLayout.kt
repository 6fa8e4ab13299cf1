/*
 * A TabLayout that styles each tab's custom TextView according to the tab's state, using text
 * styles from a TabConfig. Until setTabConfig is called, the TabConfig.DEFAULT styles apply.
 * setTabConfig also sets the link-colour indicator and forces scrollable mode. setTabState turns a
 * state into a style and applies that style's colour list and typeface. The selection listener is
 * registered only when setupTabSelectedListener is called.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.solvirel.app.reader0.R
import unnamed.Logger
import unnamed.TabTextStyles
import unnamed.ErrorReporter
import unnamed.TabConfig
import unnamed.TabSelectedListener
import unnamed.TabState
import unnamed.TypefaceCache

class SolvirelTabLayout : TabLayout {
    /**
     * Created once per layout and given this layout; it does nothing until
     * setupTabSelectedListener adds it.
     */
    private val tabSelectedListener: TabSelectedListener = TabSelectedListener(this)
    private var tabStyles: TabTextStyles = TabConfig.DEFAULT.tabStyles

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setTabConfig(tabConfig: TabConfig) {
        setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                context,
                R.color.spl_color_mobile_text_link_primary
            )
        )

        tabStyles = tabConfig.tabStyles
        tabMode = DEFAULT_TAB_MODE
    }

    fun setTabState(tab: Tab, state: TabState) {
        val tabView = tab.customView
        if (tabView is TextView) {
            val tabView: TextView = tabView as TextView
            // Picks the text style that matches the tab state
            val tabStyle = when (state.ordinal) {
                // The mapping follows the declaration order of TabState entries: ordinal 0 gets
                // highlight, 1 bold and 2 regular. Reordering the enum changes which style each
                // state gets.
                0 -> tabStyles.highlightStyle
                1 -> tabStyles.boldStyle
                2 -> tabStyles.regularStyle
                else -> {
                    // Any other ordinal is reported and the tab is left unstyled.
                    ErrorReporter.reportUnexpectedValue()
                    return
                }
            }

            // The colour comes from a ColorStateList resource, so the text colour can follow the
            // view's state.
            tabView.setTextColor(
                ContextCompat.getColorStateList(
                    tabView.context,
                    tabStyle.colorListRes
                )
            )
            tabView.typeface = TypefaceCache
                .getTypeface(tabStyle.typeface, tabView.context)
            Logger.logDebugWithTag("SolvirelTabLayout", "Tab: " + tabView.text + " " + state)
        } else {
            // Tabs whose custom view is null or not a TextView are only logged and keep their
            // current look.
            Logger.logError(
                "SolvirelTabLayout",
                "The tab's custom view is not a TextView - failed to set typeface." +
                        " Could be because the home page has no tabs"
            )
        }
    }

    fun setupTabSelectedListener() {
        addOnTabSelectedListener(tabSelectedListener)
    }

    private companion object {
        private const val DEFAULT_TAB_MODE = TabLayout.MODE_SCROLLABLE
    }
}
