/*
 * Parses URI strings into ParsedUri values and reads their paths. parseUri scans the string once
 * for the part boundaries, cuts out each part, and percent-decodes it through one shared scratch
 * buffer. createFileUri builds a "file" URI straight from a local path. The two extension
 * properties split a path on '/' into non-empty segments and join them with the platform
 * separator.
 */
package unnamed

import com.google.gson.JsonObject
import android.app.Activity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

// Library twin, left out of the build: coil3 UriKt (Uri parsing, percent decoding, path segments, file uris).
// Moved word for word out of SharedUtils.kt (top-level functions); no app code calls them.

fun createFileUri(path: String?): ParsedUri {
    val separator = LocalFilePathVal.separator
    // A null path gives just "file:" as the whole string and a null path.
    return ParsedUri("file:" + (path ?: ""), separator, "file", null, path)
}

val ParsedUri.pathSegmentList: List<String>
    get() {
        val path = this.path ?: return CollectionUtils3.EMPTY
        val segments = mutableListOf<String>()
        // Starting at -1 makes the first segment begin at index 0. Empty pieces are dropped, so
        // "/a//b/" gives ["a","b"].
        var currentPos = -1

        while (currentPos < path.length) {
            val nextSlash = path.indexOf('/', startIndex = currentPos + 1)
            val end = if (nextSlash == -1) path.length else nextSlash
            val segment = path.substring(currentPos + 1, end)
            if (segment.isNotEmpty()) {
                segments.add(segment)
            }
            currentPos = end
        }
        return segments
    }

val ParsedUri.joinPathSegments: String?
    get() {
        val segments = this.pathSegmentList
        val separator = this.separator
        if (segments.isEmpty()) {
            // Also null for paths such as "/" or "" that have no segments.
            return null
        }
        // a leading separator on the path is kept as a prefix
        val prefix = if (!this.path!!.startsWith(separator)) "" else separator
        // With "/" as separator, "/a/b" stays "/a/b" and "a/b" stays "a/b".
        return segments.joinToString(separator = this.separator, prefix = prefix)
    }

// Decodes %XX escapes into the shared buffer; returns the input itself when nothing was decoded.
fun percentDecode(str: String, result: ByteArray): String {
    val len = str.length
    // A '%' is decoded only when two characters follow it; one in the last two positions is copied
    // as is.
    val decodeEnd = maxOf(0, len - 2)
    var index = 0
    var resultIndex = 0
    while (true) {
        if (index >= decodeEnd) {
            // Equal indexes mean no escape was decoded, so the input comes back without a copy.
            if (index == resultIndex) {
                return str
            }
            if (index >= len) {
                return result.decodeToString(0, resultIndex)
            }
        } else if (str[index] == '%') {
            try {
                // For "a%20b", "20" becomes byte 32 and index jumps 1→4, giving "a b". Invalid hex
                // such as "%zz" falls through and the '%' is copied literally.
                result[resultIndex] = str.substring(index + 1, index + 3).toInt(16).toByte()
                resultIndex++
                index += 3
                continue
            } catch (_: NumberFormatException) {
            }
        }
        result[resultIndex++] = str[index++].code.toByte()
    }
}

// Splits into scheme, authority and path; query and fragment are decoded but not kept.
fun parseUri(uri: String): ParsedUri {
    val separator = LocalFilePathVal.separator
    // With a "\" separator, every backslash becomes '/' before scanning.
    val effectiveUri = if (separator == "/") uri else uri.replace(separator, "/")
    var schemeAllowed = true
    var fragmentIndex = -1
    var pathIndex = -1
    var queryIndex = -1
    var authorityIndex = -1
    var schemeEnd = -1
    var i = 0
    while (i < effectiveUri.length) {
        when (effectiveUri[i]) {
            '#' -> {
                if (fragmentIndex == -1) {
                    fragmentIndex = i + 1
                }
            }

            '/' -> {
                if (pathIndex == -1 && queryIndex == -1 && fragmentIndex == -1) {
                    // A '/' before any "://" means there is no authority and the path starts at 0.
                    // Otherwise this slash ends the authority.
                    pathIndex = if (authorityIndex == -1) 0 else i
                    schemeAllowed = false
                }
            }

            ':' -> {
                if (schemeAllowed && queryIndex == -1 && fragmentIndex == -1) {
                    if (i + 2 < uri.length && uri[i + 1] == '/' && uri[i + 2] == '/') {
                        authorityIndex = i + 3
                        schemeAllowed = false
                        schemeEnd = i
                        i += 2
                    } else if (effectiveUri == uri) {
                        pathIndex = i + 1
                        schemeEnd = i
                        i = pathIndex
                        authorityIndex = i
                    }
                }
            }

            '?' -> {
                if (queryIndex == -1 && fragmentIndex == -1) {
                    queryIndex = i + 1
                }
            }
        }
        i++
    }
    // Int.MAX_VALUE stands for "no bound" in the minOf calls below.
    val end2 = 2147483647
    val beforeFragment = minOf(if (fragmentIndex == -1) end2 else fragmentIndex - 1, effectiveUri.length)
    val beforeQuery = minOf(if (queryIndex == -1) end2 else queryIndex - 1, beforeFragment)
    val scheme: String?
    val authority: String?
    if (authorityIndex != -1) {
        // Without an authority index, "/a/b" gets null scheme and authority and path "/a/b".
        scheme = effectiveUri.substring(0, schemeEnd)
        authority = effectiveUri.substring(authorityIndex, minOf(if (pathIndex != -1) pathIndex else end2, beforeQuery))
    } else {
        authority = null
        scheme = null
    }
    val path = if (pathIndex != -1) effectiveUri.substring(pathIndex, beforeQuery) else null
    val query = if (queryIndex != -1) effectiveUri.substring(queryIndex, beforeFragment) else null
    val fragment = if (fragmentIndex != -1) effectiveUri.substring(fragmentIndex, effectiveUri.length) else null

    // Each decoded escape shortens the output by two, so no part writes past its length minus 2.
    // The buffer is sized by the longest part minus 2.
    val scratchSpace = ByteArray(maxOf(0, maxOf(
        scheme?.length ?: 0,
        maxOf(
            authority?.length ?: 0,
            maxOf(
                path?.length ?: 0,
                maxOf(query?.length ?: 0, fragment?.length ?: 0)
            )
        )
    ) - 2))
    val scheme2 = scheme?.let { percentDecode(it, scratchSpace) }
    val authority2 = authority?.let { percentDecode(it, scratchSpace) }
    val path2 = path?.let { percentDecode(it, scratchSpace) }
    query?.let { percentDecode(it, scratchSpace) }
    fragment?.let { percentDecode(it, scratchSpace) }
    // The stored whole string has its separators already replaced by '/'.
    return ParsedUri(effectiveUri, separator, scheme2, authority2, path2)
}
