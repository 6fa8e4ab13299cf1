/*
 * Updates a document's stored Widevine DRM data with a new token, then processes the download.
 * refresh downloads a fresh license when none is stored or the stored one is within three days of
 * expiry. Otherwise it rewrites only the stored headers with the new token. Both paths end by
 * running processDownloadedDrm on the manager's coroutine context and returning its result.
 */
package unnamed

import java.util.Calendar
import kotlinx.coroutines.withContext

class WidevineLicenseRefreshCoroutine(
    private val downloadRequest: DrmDocRequest,
    private val manager: WidevineDrmLicenseManager,
    private val forceRefresh: Boolean,
    private val isTablet: Boolean
) {
    suspend fun refresh(): DrmResult {
        val docId = downloadRequest.docId
        Logger.logInfoWithTag(TAG, "Refreshing DRM license with new token for docId: $docId")

        val existingLicense = manager.drmDataStore.getLicense(docId)

        if (existingLicense == null) {
            Logger.logInfoWithTag(TAG, "No existing DRM data for docId: $docId, will download fresh license")
            manager.downloadFresh(docId)
        } else {
            val currentTime = Calendar.getInstance().timeInMillis
            // Three days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000.
            val refreshBuffer = 3 * 24 * 60 * 60 * 1000L
            // A license expiring at time T is replaced from T - 259,200,000 ms onward, which also
            // covers one that has already expired.
            val shouldRefresh = currentTime >= (existingLicense.expirationTimeMs - refreshBuffer)

            if (shouldRefresh) {
                Logger.logInfoWithTag("WidevineDrmLicenseManager", "Existing DRM license expired for docId: $docId, will download fresh license")
                manager.downloadFresh(docId)
            } else {
                Logger.logInfoWithTag(TAG, "Updating existing DRM headers with new token for docId: $docId (license still valid)")
                // Merge order matters: stored headers come first, then the trimmed token as
                // Authorization, then the request headers. A request header named Authorization
                // therefore overrides the token.
                val newHeaders = mutableMapOf<String, String>()
                newHeaders.putAll(existingLicense.headers)
                newHeaders["Authorization"] = downloadRequest.token.trim()

                val additionalHeaders = downloadRequest.headers
                if (additionalHeaders != null) {
                    newHeaders.putAll(additionalHeaders)
                }

                // URL, license bytes and expiry carry over unchanged. Only the headers are new,
                // and they are saved on the data store's context.
                val updatedDrmData = DrmLicenseData(existingLicense.url, newHeaders, existingLicense.licenseBytes, existingLicense.expirationTimeMs)
                withContext(manager.drmDataStore.coroutineContext) {
                    manager.drmDataStore.saveHeaders(updatedDrmData, docId)
                }
                Logger.logInfoWithTag(TAG, "Updated DRM headers saved for docId: $docId")
            }
        }

        val result = withContext(manager.coroutineContext) {
            manager.processDownloadedDrm(downloadRequest, forceRefresh, isTablet)
        }

        Logger.logInfoWithTag(TAG, "Successfully refreshed DRM license with new token for docId: $docId")
        return result
    }

    companion object {
        private const val TAG = "WidevineDrmLicenseManager"
    }
}
