/*
 * Builds the Bundle handed to the on-device receiver service. buildRequestBundle sets the event
 * name and app id; for eventType 2 it adds the JSON array from buildCustomEvents, which runs a
 * copy of the events through EventPreprocessor and drops implicit ones unless the app settings
 * allow them. Both methods return null after passing any throwable to CrashShieldHandler, or at
 * once while it reports them as crashing.
 */
package unnamed

import android.os.Bundle
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONArray

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (Facebook SDK com.facebook.appevents.ondeviceprocessing.RemoteServiceParametersHelper). It stays out of the build.
 */
abstract class RemoteServiceParametersHelper {
    companion object {
        @JvmStatic
        fun buildRequestBundle(
            applicationId: String,
            events: List<AppEvent>,
            eventType: Int
        ): Bundle? {
            if (CrashShieldHandler.isObjectCrashing(DefaultSettingsTransform::class.java)) {
                return null
            }

            try {
                val bundle = Bundle()
                val event = if (eventType == 1) "MOBILE_APP_INSTALL" else "CUSTOM_APP_EVENTS"
                bundle.putString("event", event)
                bundle.putString("app_id", applicationId)
                // Only eventType 2 carries events; for example, eventType 1 returns just
                // {event=MOBILE_APP_INSTALL, app_id}.
                if (2 != eventType) {
                    return bundle
                }
                val custom_events: JSONArray? = ZERO.buildCustomEvents(applicationId, events)
                // A null array makes !! throw, and the catch turns that into null; an empty array
                // reaches the final null. So an eventType 2 bundle comes back only with at least
                // one event.
                if (custom_events!!.length() != 0) {
                    bundle.putString("custom_events", custom_events.toString())
                    return bundle
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, DefaultSettingsTransform::class.java)
                return null
            }
            return null
        }
    }
    fun buildCustomEvents(applicationId: String, events: List<AppEvent>): JSONArray? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }

        return try {
            val jSONArray = JSONArray()
            val eventList = events.toMutableList()
            EventPreprocessor.process(eventList)
            var implicitAllowed = false
            if (!disabled.contains(this)) {
                // If the settings lookup fails, it is reported and implicitAllowed stays false, so
                // only explicit events are sent.
                try {
                    val settings = SettingsQuery.query(applicationId, false)
                    if (settings != null) {
                        implicitAllowed = settings.implicitAllowed
                    }
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, this)
                }
            }
            for (event in eventList) {
                // Implicit events are only sent when the app settings allow them.
                if (event.isImplicit && !implicitAllowed) {
                    continue
                }
                jSONArray.put(event.json)
            }
            jSONArray
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }
}
