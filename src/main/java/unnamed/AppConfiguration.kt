package unnamed

import android.content.SharedPreferences

/**
 * The app's run-time configuration that AppBuildInfo is built with: the "config" preferences file
 * (PreferenceStore.get("config")), where the developer overrides such as "host_override" are kept.
 * AppBuildInfo holds it as appConfig beside the build's fixed values.
 */
class AppConfiguration(val preferences: SharedPreferences)
