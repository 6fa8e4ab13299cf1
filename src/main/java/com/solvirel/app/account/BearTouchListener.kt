/*
 * On each touch-down, records SETTINGS_BEAR as the ConfigurationActivity origin and returns false
 * so the touch still reaches other handlers.
 */
package com.solvirel.app.account

import android.view.MotionEvent
import android.view.View
import com.solvirel.app.configuration.ConfigurationActivity

internal object BearTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ConfigurationActivity.setOrigin(ConfigurationActivity.Origin.SETTINGS_BEAR)
        }
        return false
    }
}
