/*
 * When logging is enabled, matches each frame of a throwable's stack trace against the class-name
 * entries of each SDK feature. The entries are held in a shared map that is filled once, under a
 * lock. Each matched feature is saved to shared preferences and collected into a set. If
 * instrumentation is enabled and any feature matched, a saved analysis report lists those features
 * together with a timestamp in seconds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import org.json.JSONArray

/**
 * Library twin, moved word for word out of the union class Closeables
 * (Facebook SDK com.facebook.internal.instrument.errorreport / ExceptionAnalyzer (features off from a crash stack trace)). It stays out of the build.
 */
abstract class ExceptionAnalyzer {
    companion object {
        /**
         * This is the gate for the whole method; while it is false, nothing is read or written.
         */
        @JvmField
        var loggingEnabled: Boolean = false

        @JvmStatic
        fun enableFeaturesFromStackTrace(
            e: Throwable?,
        ) {
            if (!loggingEnabled || e == null) return

            // A set, so a feature that many frames match is listed only once in the report.
            val featureNames = HashSet<String>()
            val stackTrace = e.stackTrace

            for (stackTraceElement in stackTrace) {
                val className = stackTraceElement.className

                // The lock is taken once per frame, but the map is filled only while it is empty,
                // so every later frame and call reuses the same entries.
                val prefixes = synchronized(FeatureRegistry.lock) {
                    val map = FeatureRegistry.prefixes
                    if (map.isEmpty()) {
                        map[SdkFeature.AAM] = arrayOf("com.facebook.appevents.aam.")
                        map[SdkFeature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                        map[SdkFeature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                        map[SdkFeature.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                        map[SdkFeature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                        map[SdkFeature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                        map[SdkFeature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                        map[SdkFeature.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        map[SdkFeature.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        map[SdkFeature.ProtectedMode] = arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                        map[SdkFeature.MACARuleMatching] =
                            arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                        map[SdkFeature.BlocklistEvents] =
                            arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                        map[SdkFeature.FilterRedactedEvents] =
                            arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                        map[SdkFeature.FilterSensitiveParams] =
                            arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                        map[SdkFeature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                        map[SdkFeature.OnDeviceEventProcessing] = arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        map[SdkFeature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                        map[SdkFeature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                        map[SdkFeature.GPSARATriggers] = arrayOf("com.facebook.appevents.gps.ara.GpsARAManager")
                        map[SdkFeature.GPSPACAProcessing] =
                            arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient")
                        map[SdkFeature.GPSTopicsObservation] =
                            arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager")
                    }
                    map
                }

                var type = SdkFeature.Unknown
                // Each frame takes the first feature, in the map's iteration order, with an entry
                // that matches; the labelled break ends both loops at once.
                search@ for ((feature, featurePrefixes) in prefixes.entries) {
                    for (prefix in featurePrefixes) {
                        if (kotlin.text.b.q(className, prefix, false)) {
                            type = feature
                            break@search
                        }
                    }
                }

                // Frames with no match are skipped. Each matching frame writes the key
                // "FBSDKFeature" plus the feature name, so a feature that several frames match is
                // written again.
                if (type != SdkFeature.Unknown) {
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        .putString("FBSDKFeature$type", "18.0.3")
                        .apply()
                    featureNames.add(type.toString())
                }
            }
            if (InstrumentSettings.isEnabled() && !featureNames.isEmpty()) {
                val jSONArray = JSONArray(featureNames)
                val report = AnalysisReport()
                report.type = ReportType.Analysis
                // One seconds value serves both the report and its file name: 1700000000000 ms
                // gives "analysis_log_1700000000.json".
                val timestamp = System.currentTimeMillis() / 1000L
                report.timestamp = timestamp
                report.features = jSONArray
                val fileName = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                report.fileName = fileName
                report.save()
            }
        }
    }
}
