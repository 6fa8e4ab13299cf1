package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.solvirel.api.ApiClient

/**
 * Keeps the session key of the signed-in user: for the API requests (ApiClient.sessionKey) and in
 * the app's private preferences for the next start.
 */
class CredentialStore(context: Context) {

    val preferences = Preferences(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))

    class Preferences(private val prefs: SharedPreferences) {

        /** The stored session key; null when signed out. */
        val token: String?
            get() = prefs.getString(KEY_TOKEN, null)

        fun saveToken(token: String) {
            prefs.edit().putString(KEY_TOKEN, token).apply()
            ApiClient.sessionKey = token
        }

        fun clearToken() {
            prefs.edit().remove(KEY_TOKEN).apply()
        }
    }

    private companion object {
        const val PREFS_NAME = "credentials"
        const val KEY_TOKEN = "session_key"
    }
}
