/*
 * Backs the sleep timer settings row. It shows the current length in minutes and, when tapped,
 * opens a sleep timer bottom sheet anchored to the row. The owning fragment writes
 * sleepTimerMinutes when a length change event arrives and then rebinds the row.
 */
package com.solvirel.app.account

import analytics.AnalyticsEvents
import anchor.ViewAnchor
import android.view.View
import com.solvirel.app.SolvirelApp
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment
import preferences.AudioPreferences
import res.R
import settingsitems.ActionItem
import sleeptimer.SleepTimerBottomSheetFragment

internal class SleepTimerItem : ActionItem {
    override val isEnabled: Boolean = true
    override val description: String
        get() = SolvirelApp.instance.getString(R.string.sports_sleep_timer_title)

    /**
     * Formats sleepTimerMinutes into the localized set-time text, so it shows whatever the field
     * holds at bind time.
     */
    override fun getValueText(): String = SolvirelApp.instance.getString(R.string.sports_sleep_timer_set_time_to_sleep, sleepTimerMinutes.toString())

    // Falls back to 30 minutes when no positive value is stored
    var sleepTimerMinutes: Int? =
        AudioPreferences.getInstance(SolvirelApp.instance).getSleepTimerMinutes().takeIf { it > 0 } ?: 30

    /**
     * Logs the opening with source audiobook_settings, then shows the sheet at zero offsets from
     * the tapped view.
     */
    override fun onClick(view: View, fragment: SettingsPageFragment) {
        AnalyticsEvents.SleepTimerEvent.trackOpened("audiobook_settings")
        SleepTimerBottomSheetFragment().apply {
            setAnchor(ViewAnchor(view), 0, 0)
            show()
        }
    }
}
