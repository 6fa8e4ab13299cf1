package unnamed

import org.json.JSONObject

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (Firebase Crashlytics com.google.firebase.crashlytics.internal.settings.DefaultSettingsJsonTransform). It stays out of the build.
 */
abstract class DefaultSettingsJsonTransform : SettingsTransform {
    companion object {
        @JvmStatic
        fun defaultSettings(timeProvider: TimeProvider): SettingsResult {
            val sessionLimits = SessionLimits(8, 13)
            val featureFlags = FeatureFlags(true, false, false)
            // Expires one hour after the current time (3,600,000 ms).
            val expiration = System.currentTimeMillis() + 3600000L
            return SettingsResult(expiration, sessionLimits, featureFlags, 10.0, 1.2, 60)
        }
    }
    override fun parse(
        timeProvider: TimeProvider,
        json: JSONObject
    ): SettingsResult {
        return defaultSettings(timeProvider)
    }
}
