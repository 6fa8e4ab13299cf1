package com.solvirel.app.install

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solvirel.app.reader0.R
import unnamed.Analytics
import unnamed.AnalyticsParams
import unnamed.Log
import unnamed.UrlParams

/**
 * Receives the install referrer and records it as analytics events.
 * It reads the extra "referrer", a query string of referral parameters.
 */
class InstallReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.debug("InstallReferrerReceiver", "Received intent: $intent")

        // open an analytics session chunk
        Analytics.sendIntent(Intent().apply {
            // The start and end chunk intents bracket both track calls, so the two events belong
            // to one session chunk.
            action = "com.solvirel.scranalytics.action.session.start.chunk"
        })

        // parse referral params
        val referrer = intent.getStringExtra("referrer")
        Log.info("InstallReferrerReceiver", "Referrer: $referrer")

        val params = UrlParams.parse(referrer)
        // the "referrer" parameter itself holds the referring document's params
        val referringParams = UrlParams.parse(params["referrer"])
        val docId = referringParams["doc_id"]
        // The referring_* fields are added only when the nested params carry doc_id, and then
        // referring_doc_title may be null. For example, an inner value of "doc_id=5&doc_title=Foo"
        // adds referring_doc_id=5 and referring_doc_title=Foo.
        if (docId != null) {
            params["referring_doc_id"] = docId
            params["referring_doc_title"] = referringParams["doc_title"]
        }

        // record install event
        Analytics.track("APPSFLYER_REFERRER", params)
        // Comes from a boolean resource, so it follows the resource qualifiers of the current
        // configuration.
        val isTablet = context.resources.getBoolean(R.bool.is_tablet)
        Analytics.track("APP_DOWNLOAD", AnalyticsParams.of("is_tablet", isTablet))

        // close the analytics session chunk
        Analytics.sendIntent(Intent().apply {
            action = "com.solvirel.scranalytics.action.session.end.chunk"
        })
    }
}
