/*
 * Handles the broadcast sent after an item is shared. It re-broadcasts a plain ITEM_SHARED action
 * inside the app and logs all extras. When a scranalytics extra is present, it sends an analytics
 * event with selected string extras as parameters.
 */
package com.solvirel.app.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.AnalyticsEventHub
import unnamed.Logger
import unnamed.MultiCaseFunction

class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val shareItemIntent = Intent("com.solvirel.app.share.ITEM_SHARED")
        // LocalBroadcastManager delivers this only to receivers registered in this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(shareItemIntent)

        // Each extra becomes "key -> value", is passed through MultiCaseFunction(0), and the
        // results are joined with no separator. The result is null when there are no extras and is
        // then logged as "null".
        val intentKeys = intent.extras?.keySet()
            ?.map { key -> "$key -> ${intent.extras?.get(key)}" }
            ?.joinToString(separator = "", transform = { MultiCaseFunction(0).invoke(it) as CharSequence })

        Logger.logDebugWithTag("ShareBroadcastReceiver", "Item shared with data:\n$intentKeys")

        // The scranalytics value is the event name. Without it, no event is sent. Only extras
        // present as strings are copied, and "fromhighlight" is renamed to from_highlight.
        intent.getStringExtra("scranalytics")?.let { scranalyticsIntent ->
            val props = HashMap<String, String>()
            intent.getStringExtra("collection_id")?.let {
                props["collection_id"] = it
            }

            intent.getStringExtra("is_trusted_source_reading_list")?.let {
                props["is_trusted_source_reading_list"] = it
            }

            intent.getStringExtra("docid")?.let {
                props["docid"] = it
            }
            intent.getStringExtra("isbook")?.let {
                props["isbook"] = it
            }
            intent.getStringExtra("length")?.let {
                props["length"] = it
            }
            intent.getStringExtra("fromhighlight")?.let {
                props["from_highlight"] = it
            }

            AnalyticsEventHub.logEventWithParams(scranalyticsIntent, props)
        }
    }
}
