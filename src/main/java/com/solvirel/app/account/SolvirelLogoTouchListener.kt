/*
 * On each touch-down, records SETTINGS_SOLVIREL_LOGO as the ConfigurationActivity origin and
 * returns false so the touch still reaches other handlers.
 */
package com.solvirel.app.account

import android.view.MotionEvent
import android.view.View
import com.solvirel.app.configuration.ConfigurationActivity

internal object SolvirelLogoTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ConfigurationActivity.setOrigin(ConfigurationActivity.Origin.SETTINGS_SOLVIREL_LOGO)
        }
        return false
    }
}
