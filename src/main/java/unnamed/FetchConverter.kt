/*
 * Converts one fetch input into the form a later loading step uses, choosing the conversion by the
 * type code fixed at construction. Each branch casts input to the class it expects, so a
 * mismatched input throws ClassCastException, and most inputs a branch rejects give null.
 */
package unnamed

import android.content.res.Resources
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import okhttp3.HttpUrl

class FetchConverter(val type: Int) {
    fun convert(input: Any?, requestContext: RequestContext): Any? = when (type) {
        //byte[]
        0 -> ByteBuffer.wrap(input as ByteArray)
        //Uri
        1 -> {
            val uri = input as Uri
            if (UriUtils.isSpecialUri(uri)) {
                null
            } else {
                when (uri.scheme) {
                    null, "file" -> {
                        if (!uri.path.orEmpty().startsWith('/') || uri.pathSegments.firstOrNull() == null) {
                            null
                        } else {
                            if (uri.scheme == "file") {
                                uri.path?.let { File(it) }
                            } else {
                                // With no scheme the whole string is the path, so /data/x.png maps
                                // to File("/data/x.png").
                                File(uri.toString())
                            }
                        }
                    }
                    else -> null
                }
            }
        }
        //HttpUrl
        2 -> (input as HttpUrl).toString()
        //resource id
        3 -> {
            try {
                val resourceId = (input as Number).toInt()
                val context = requestContext.context
                if (context.resources.getResourceEntryName(resourceId) != null) {
                    Uri.parse("android.resource://${context.packageName}/$resourceId")
                } else {
                    null
                }
            } catch (ignored: Resources.NotFoundException) {
                null
            }
        }
        //android.resource://
        4 -> {
            val uri = input as Uri
            if (uri.scheme != "android.resource") {
                null
            } else {
                val authority = uri.authority
                if (authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    null
                } else {
                    val packageName = authority ?: ""
                    val resources = requestContext.context.packageManager.getResourcesForApplication(packageName)
                    val (resourceType, resourceName) = uri.pathSegments
                    val id = resources.getIdentifier(resourceName, resourceType, packageName)
                    // getIdentifier returns 0 when no such resource exists, and that case is
                    // reported through Failures.fail.
                    if (id != 0) {
                        Uri.parse("android.resource://$packageName/$id")
                    } else {
                        Failures.fail(Messages.prefixed(uri, "Invalid android.resource URI: "))
                        null
                    }
                }
            }
        }
        //Uri.parse
        else -> Uri.parse(input as String)
    }
}
