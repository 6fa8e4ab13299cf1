/*
 * Builds and caches a DRM session manager for media items whose DrmConfig uses the
 * DrmConstants.SCHEME_UUID scheme, and returns DrmManager.NONE for any other item or on failure.
 * get reuses the cached manager when the config equals the last one. Otherwise it builds a request
 * factory from the license headers, wraps it in TokenRefreshingFactory when both a docId and an
 * Authorization token are present, and passes it to a license callback and a DefaultDrmManager.
 * lastDrmInfo and cachedSessionManager together form the single cache entry. extractDocId reads
 * the docId from the item's serialized request.
 */
package unnamed

import android.app.Application

/** Custom DRM session manager provider with token refresh support. */
public class CustomDrmSessionManagerProvider(
  public val application: Application,
  public val dataSourceFactory: HttpRequestFactory,
  public val tokenService: JwtTokenService,
) : DrmManagerProvider {

  /**
   * Paired with cachedSessionManager: the cached manager is reused only while a new config equals
   * this value, and both are set only after a manager is built without error.
   */
  @Volatile public var lastDrmInfo: DrmConfig? = null
  @Volatile public var cachedSessionManager: DefaultDrmManager? = null

  /**
   * Synchronized, so two callers with the same new config cannot both build a manager and
   * overwrite each other's cache entry.
   */
  @Synchronized
  public override fun get(mediaItem: MediaItem2): DrmManager {
      val drmConfig = mediaItem.playback?.drmConfig
      // Items with no config, or with another scheme, skip the cache entirely and fall through to
      // DrmManager.NONE.
      if (drmConfig != null && drmConfig.schemeUuid == DrmConstants.SCHEME_UUID) {
          // Return cached session manager when the DrmConfig hasn't changed
          val cached = cachedSessionManager
          if (cached != null && lastDrmInfo == drmConfig) {
              return cached
          }
          return try {
              val docId = extractDocId(mediaItem)
              val token =
                  drmConfig.licenseHeaders["Authorization"] ?: ""
              val dataSourceFactory =
                  dataSourceFactory.create(
                      AppUtils.resolve(application),
                      drmConfig.licenseHeaders,
                  )
              val requestFactory =
                  if (docId != null && token.isNotEmpty()) {
                      TokenRefreshingFactory(
                          baseFactory = dataSourceFactory,
                          getAuthToken = SemanticsCallback(1, token),
                          refreshToken = SampleAssetsModule(docId, this, null, 5)
                      )
                  } else {
                      Logger.logWarning(
                          LOG_TAG,
                          "Cannot enable token refresh - missing docId or token. Using base factory.",
                      )
                      dataSourceFactory
                  }

              val callback = LicenseRequestCallback(drmConfig.licenseUri.toString(), false, requestFactory)
              // The key bytes are copied, decoded as UTF-8 text and sent as the kids request
              // property; when sessionKey is null, no property is set.
              drmConfig.sessionKey?.copyOf()?.let { keySetId ->
                  callback.setRequestProperty("kids", String(keySetId, Charsets.UTF_8))
              }

              val sessionManager =
                  DefaultDrmManager(
                      DrmConstants.SCHEME_UUID,
                      callback,
                      HashMap<String, String>(),
                      drmConfig.multiSession,
                      IntArray(0),
                      drmConfig.playClearContentWithoutKey,
                      LoadErrorPolicy(13),
                  )
              // Passes a separate copy of sessionKey, so the config's array is not shared with the
              // manager; a null key passes null.
              sessionManager.setMode(
                  drmConfig.sessionKey?.copyOf(),
                  0,
              )
              Logger.logInfoWithTag(
                  LOG_TAG,
                  "Created DRM session manager with token refresh support " +
                      "for ${drmConfig.licenseUri}",
              )
              lastDrmInfo =
                  drmConfig
              cachedSessionManager =
                  sessionManager
              sessionManager
          } catch (error: Exception) {
              // Any exception while building leaves the previous cache entry untouched, so the
              // next call with this config tries the build again.
              Logger.logErrorReport(
                  error,
                  LOG_TAG,
                  "Failed to create DRM session manager",
              )
              DrmManager.NONE
          }
      }
      return DrmManager.NONE
  }

  public companion object {
      private const val LOG_TAG = "CustomDrmSessionManagerProvider"

      // Extract docId from MediaItem's request property.
      @JvmStatic
      public fun extractDocId(mediaItem: MediaItem2): Int? =
          try {
              // Returns null when there are no extras or no "request" key; otherwise the JSON is
              // decoded as a MediaRequest.
              val requestJson =
                  mediaItem.requestInfo.extras?.getString("request")
              requestJson?.let { json ->
                  val mediaRequest =
                      TreeContext.DEFAULT.decodeFromString(
                          MediaRequest.serializer(),
                          json,
                      )
                  mediaRequest.docId
              }
          } catch (error: Exception) {
              // Malformed JSON or any decode error is logged and mapped to null, which get treats
              // the same as a missing docId.
              Logger.logWarningWithError(
                  LOG_TAG,
                  "Failed to extract docId from MediaItem",
                  error,
              )
              null
          }
  }
}
