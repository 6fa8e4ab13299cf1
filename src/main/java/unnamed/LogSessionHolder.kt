package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.solvirel.app.SolvirelApp
import com.solvirel.app.build.BuildConfig

/**
 * The app's one Scranalytics log session: a SurveyRuntime whose logEvent writes one row per event
 * (session id, this device's analytics id, model, SDK level, app version tag, event name, time in
 * seconds, user id, parameters) into the current file of [DirectLogWriter.writer]. The engine and
 * the direct log path (ActionRunnable2 case 15) share it.
 */
object LogSessionHolder {

    /** SurveyRuntime variant of the log session: primary device id, secondary version tag, tertiary writer. */
    const val VARIANT = 30

    @JvmStatic
    val session: SurveyRuntime by lazy {
        val app = SolvirelApp.instance
        SurveyRuntime(DeviceIdentity.getAnalyticsUuid(app), appVersionTag(app), DirectLogWriter.writer, VARIANT)
    }

    /**
     * As the Scranalytics service built it, for example "SolvirelDroidDev-NonStore|" followed by
     * the package versionName.
     */
    private fun appVersionTag(context: Context): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error("Solvirel-Scranalytics", "Unable to get app version", e)
            "package name error"
        }
        val appName = if (BuildConfig.getBuildType() == "release") "SolvirelDroid" else "SolvirelDroidDev"
        val dist = when (BuildConfig.getStore()) {
            InstallSource.GOOGLE_PLAY -> "GooglePlay"
            InstallSource.NONSTORE -> "NonStore"
            else -> "Unknown"
        }
        return "$appName-$dist|$versionName"
    }
}
