/*
 * Reacts to this app being replaced by a new version by logging an upgrade event and clearing the
 * stored update info keys.
 */
package com.solvirel.app.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.AnalyticsEventHub
import unnamed.PreferenceStore

class UpgradeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, or a null intent, returns without doing anything.
        if (intent?.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        AnalyticsEventHub.logEvent("APP_UPGRADED")

        // Drop the stored update info once the app has been replaced
        val editor = PreferenceStore.get("solvirel_preferences").edit()
        editor.remove("update_last_info")
        editor.remove("update_last_info_version_code")
        editor.apply()
    }
}
