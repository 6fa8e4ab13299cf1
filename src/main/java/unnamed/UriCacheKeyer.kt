package unnamed

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

/**
 * Keys a [Uri] based on the uri's [String] representation.
 *
 * - android.resource uris use the [Uri] and the ui mode to ensure that light and dark themed images
 * have different cache keys.
 */
class UriCacheKeyer : CacheKeyer {

    override fun cacheKey(input: Any, requestContext: RequestContext): String {
        // Non-Uri input throws ClassCastException.
        val uri = input as Uri
        return when (uri.scheme) {
            ContentResolver.SCHEME_ANDROID_RESOURCE -> {
                // Only the night bits are kept, so a night-mode resource key ends in "-32" and a
                // day-mode key ends in "-16".
                uri.toString() + "-" + requestContext.context.resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
            }
            else -> {
                uri.toString()
            }
        }
    }
}
