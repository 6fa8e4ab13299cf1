package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Reads the Play install referrer once, on the first launch (SolvirelApp.setUpInstallReferrer).
 * An OK answer stores the referrer string in [preferences] ("install_referrer" preferences) and marks
 * it processed; FEATURE_NOT_SUPPORTED marks it processed without one. Any other answer, or a lost
 * connection, leaves the flag unset so a later first-launch check can try again. The connection is
 * closed once an answer arrived.
 */
class ReferrerStateListener(
    private val client: InstallReferrerClient,
    private val context: Context,
    private val preferences: SharedPreferences,
    @JvmField val mode: Int
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val referrer: String? = try {
                        client.installReferrer.installReferrer
                    } catch (e: Exception) {
                        Logger.error(TAG, "Reading the install referrer failed", e)
                        return
                    }
                    Logger.info(TAG, "Install referrer: $referrer")
                    preferences.edit()
                        .putString("install_referrer", referrer)
                        .putBoolean("referrer_processed", true)
                        .apply()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                    Logger.info(TAG, "Install referrer not supported on this device")
                    preferences.edit().putBoolean("referrer_processed", true).apply()
                }
                else -> Logger.warn(TAG, "Install referrer service answered $responseCode")
            }
        } finally {
            try {
                client.endConnection()
            } catch (e: Exception) {
                Logger.warn(e, TAG, "Closing the install referrer connection failed")
            }
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
        Logger.warn(TAG, "Install referrer service disconnected")
    }

    private companion object {
        const val TAG = "InstallReferrer"
    }
}
