/*
 * Holds the app id with device, OS and SDK details; model and OS version default to the running
 * device's Build values.
 */
package unnamed

import android.os.Build

data class ApplicationInfo(
    val appId: String,
    val deviceModel: String = Build.MODEL,
    val sessionSdkVersion: String = "3.0.6",
    val osVersion: String = Build.VERSION.RELEASE,
    val logEnvironment: LogEnvironment = LogEnvironment.LOG_ENVIRONMENT_PROD,
    val androidAppInfo: AndroidApplicationInfo
)
