@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.net.Uri
import android.webkit.URLUtil
import com.fullstory.FS
import java.util.Collections
import java.util.HashMap

/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (Auth0 com.auth0.android.provider.CallbackHelper getCallbackUri / getValuesFromUri). It stays out of the build.
 */
abstract class Auth0CallbackHelper {
    companion object {
        @JvmStatic
        fun buildCallbackUri(scheme: String, packageName: String, domain: String): String? {
            // An invalid domain is logged and gives null. Otherwise the result is
            // <scheme>://<domain>/android/<packageName>/callback, with the domain's own scheme
            // replaced.
            if (!URLUtil.isValidUrl(domain)) {
                FS.log_e("k70", "The Domain is invalid and the Callback URI will not be set. You used: $domain")
                return null
            }
            val uri = Uri.parse(domain).buildUpon().scheme(scheme)
                .appendPath("android")
                .appendPath(packageName)
                .appendPath("callback")
                .build()
            FS.log_v("k70", "The Callback URI is: $uri")
            return uri.toString()
        }

        @JvmStatic
        fun parseQueryParams(uri: Uri?): Map<*, *> {
            if (uri == null) {
                // A null uri returns the immutable empty map. A uri with no query and no fragment
                // returns a new mutable map.
                return Collections.EMPTY_MAP
            }
            // The fragment is used only when there is no query.
            val query: String? = if (uri.query != null) uri.query else uri.fragment
            if (query == null) {
                return HashMap<String, String>()
            }
            val pairs = if (query.isNotEmpty()) query.split("&") else emptyList()
            val map = HashMap<String, String>(pairs.size)
            for (pair in pairs) {
                var indexOf = pair.indexOf("=")
                // Pairs are dropped when they have no '=', start with '=', or have an empty value.
                // For example, "a=1&b=&c&=x" gives {a=1}. A repeated key keeps its last value.
                val key = if (indexOf > 0) {
                    pair.substring(0, indexOf)
                } else {
                    pair
                }
                val value = if (indexOf > 0 && pair.length > ++indexOf) {
                    pair.substring(indexOf)
                } else {
                    null
                }
                if (value != null) {
                    map.put(key, value)
                }
            }
            return map
        }
    }
}
