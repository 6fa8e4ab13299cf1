/*
 * Routes analytics events to one lazily created Analytics tracker, either through direct log calls
 * or as Intents. Plain log calls turn their params into string maps and call the tracker at once.
 * The end of a timed event is packed into an Intent and passed to dispatchIntent. dispatchIntent
 * gives an intent to the default delegate when one exists, and runs log-action intents right away.
 * Otherwise it queues a copy in a bounded pending list and schedules initialization if Analytics
 * is not yet initialized. An instance holds only a kind number, and its track and identify do
 * nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent


import java.io.Serializable

/**
 * kind is the only state of an instance; the companion keeps one preset instance each for kinds 0,
 * 2, 3, 4, 7, 8 and 29.
 */
class AnalyticsEventHub(@JvmField val kind: Int) :
    EventTracker {

    companion object {
        @Volatile
        @JvmField
        var sharedInstance: AnalyticsEventHub? = null

        @JvmField
        var cachedState: Boolean? = null

        /** The default limit pair: no size limit, and no retry after 10 failures (TaskScheduler). */
        @JvmField
        val sizeLimiter = LimitPair(Int.MAX_VALUE, 10)

        @JvmField
        val INSTANCE = AnalyticsEventHub(0)

        @JvmField
        val KIND_TWO = AnalyticsEventHub(2)

        @JvmField
        val KIND_THREE = AnalyticsEventHub(3)

        @JvmField
        val KIND_FOUR = AnalyticsEventHub(4)

        @JvmField
        val KIND_SEVEN = AnalyticsEventHub(7)

        @JvmField
        val KIND_EIGHT = AnalyticsEventHub(8)

        @JvmField
        val KIND_TWENTY_NINE = AnalyticsEventHub(29)

        val tracker: Analytics
            @JvmStatic
            get() {
                // The unlocked null test lets every call after the first skip the lock. The second
                // test under sendLock stops two racing first callers from each fetching from the
                // provider and overwriting the instance.
                if (Analytics.instance == null) {
                    synchronized(Analytics.sendLock) {
                        if (Analytics.instance == null) {
                            Analytics.instance = AppContainer.component.analyticsLoggerProvider.get() as Analytics
                        }
                    }
                }
                return Analytics.instance!!
            }

        @JvmStatic
        fun isRecording(): Boolean {
            // Recording means a default delegate exists and has not been released; with no
            // delegate, dispatchIntent takes the queue path instead.
            val delegate = Analytics.defaultDelegate
            return delegate != null && !delegate.released
        }

        @JvmStatic
        fun logEvent(eventName: String) {
            // Passes null params and endSession false.
            tracker.log(eventName, null, false)
        }

        @JvmStatic
        fun logTimedEvent(eventName: String, params: HashMap<*, *>?, endSession: Boolean) {
            // The third argument is passed as given; logEventWithParams below is the same call
            // with it fixed to false.
            tracker.log(eventName, textParams(params), endSession)
        }

        @JvmStatic
        fun logEventWithParams(eventName: String, params: Map<*, *>?) {
            tracker.log(eventName, textParams(params), false)
        }

        /**
         * The params as the session log reads them, as text (SurveyRuntime.logEvent): callers pass counts, durations
         * and flags as numbers and booleans (LibraryPerformanceTracker's duration_ms, document_count).
         */
        @Suppress("UNCHECKED_CAST")
        private fun textParams(params: Map<*, *>?): Map<String, String>? =
            params?.entries?.associate { (key, value) -> key as String to (value as? String ?: value?.toString()) } as Map<String, String>?

        @JvmStatic
        fun logEventFromIntent(intent: Intent) {
            // Reads back the event fields from the extras set by the sender; a missing start time
            // becomes 0.
            val stringExtra = intent.getStringExtra("com.solvirel.scranalytics.extra.eventname")
            val booleanExtra = intent.getBooleanExtra("com.solvirel.scranalytics.extra.timed", false)
            val longExtra = intent.getLongExtra("com.solvirel.scranalytics.extra.starttime", 0L)
            // hasExtra is checked first because getIntExtra cannot tell a missing user id from a
            // stored 0, so a missing id maps to null.
            val intExtra: Int? = if (intent.hasExtra("com.solvirel.scranalytics.extra.userid")) {
                intent.getIntExtra("com.solvirel.scranalytics.extra.userid", 0)
            } else {
                null
            }
            val serializableExtra: Serializable? = intent.getSerializableExtra("com.solvirel.scranalytics.extra.params")
            // A params extra that is missing or not a Map becomes an empty map, so AnalyticsEvent
            // never gets null params.
            val params: Map<*, *> = if (serializableExtra is Map<*, *>) {
                serializableExtra
            } else {
                emptyMap<Any?, Any?>()
            }
            val request = AnalyticsEvent(stringExtra, booleanExtra, longExtra, intExtra, params)
            ComponentInitializer.analytics.get()
            ComponentInitializer.ensureInitialized()
            // The session id is turned into text now, so the background task logs against the
            // session current at dispatch, not when it runs.
            val session = TimerRegistry.currentSession().toString()
            BackgroundExecutor.execute(ActionRunnable2(15, request, session))
        }

        @JvmStatic
        fun endTimedEventWithParams(name: String, params: HashMap<*, *>?) {
            if (Analytics.logEnabled) {
                Logger.logDebugWithTag("Acme-Scranalytics", "End of timed event: $name")
            }
            // The end of a timed event is sent as an end-action intent carrying name and params.
            // It then follows the same delegate-or-queue route as the other control intents.
            Intent().apply {
                action = "com.solvirel.scranalytics.action.timedevent.end"
                putExtra("com.solvirel.scranalytics.extra.eventname", name)
                putExtra("com.solvirel.scranalytics.extra.params", params)
            }.let { dispatchIntent(it) }
        }

        @JvmStatic
        fun endTimedEvent(name: String) {
            // An empty map rather than null is passed, so the params extra is always present.
            endTimedEventWithParams(name, HashMap<Any?, Any?>())
        }

        @JvmStatic
        fun dispatchIntent(intent: Intent) {
            val action = intent.action
            val startedLocally: Boolean
            // The delegate check, direct logging and enqueue all happen under pendingLock; only
            // the initialization decision is acted on after the lock is released.
            synchronized(Analytics.pendingLock) {
                val delegate = Analytics.defaultDelegate
                if (delegate != null) {
                    delegate.handleIntent(intent)
                    // Returning inside synchronized releases the lock and skips the init
                    // scheduling below.
                    return
                }
                // With no delegate, log-action intents are not queued but logged at once, while
                // pendingLock is still held.
                if ("com.solvirel.scranalytics.action.log" == action) {
                    Analytics.eventSink
                    logEventFromIntent(intent)
                    return
                }
                val pendingEvents = Analytics.pendingEvents
                // The queue is capped at 200: with 200 queued, the next intent first evicts the
                // oldest, so the size stays at 200.
                if (pendingEvents.size >= 200) {
                    pendingEvents.removeFirst()
                    Logger.logWarningWithTag("Acme-Scranalytics", "Dropping oldest pending scranalytics control intent due to queue limit")
                }
                // A copy is queued, so later changes the caller makes to its own intent do not
                // touch the pending entry.
                pendingEvents.addLast(Intent(intent))
                startedLocally = Analytics.initialized
            }
            // Every call that queues while Analytics is uninitialized schedules another InitTask,
            // so several can be pending before initialization ends.
            if (!startedLocally) {
                BackgroundExecutor.execute(InitTask(19))
            }
        }
    }

    /**
     * Instances ignore track and identify; events flow only through the companion's static
     * methods.
     */
    override fun track(name: String, params: Map<*, *>) {
    }

    override fun identify(name: String) {
    }


}
