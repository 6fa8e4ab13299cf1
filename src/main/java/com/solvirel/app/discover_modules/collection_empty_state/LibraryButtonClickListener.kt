/*
 * Singleton click listener that switches to the library tab, taking the hosting Activity from the
 * clicked view's context, which must be an Activity or the cast throws.
 */
package com.solvirel.app.discover_modules.collection_empty_state

import android.app.Activity
import android.view.View
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.ui.navigateToTab
import unnamed.NavTab

object LibraryButtonClickListener: View.OnClickListener {
    override fun onClick(v: View) {
        navigateToTab(v.context as Activity, NavTab.LIBRARY, null)
    }
}
