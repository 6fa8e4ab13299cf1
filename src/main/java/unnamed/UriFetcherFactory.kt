/*
 * Chooses an image fetcher for the data by the type code fixed at construction, or returns null
 * when this factory declines the input. Types 2, 3 and 6 always give an InMemoryDataFetcher for a
 * byte array, ByteBuffer or Drawable. Type 1 always gives a BitmapFetchStrategy. The other codes
 * accept a ParsedUri only when its scheme matches, and pass the fetcher a variant number from 0 to
 * 5. Each branch casts the data without a check, so input of the wrong kind throws
 * ClassCastException.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.nio.ByteBuffer

class UriFetcherFactory(val type: Int) : FetcherFactory<Any> {
    override fun createFetcher(data: Any, options: Options2, imageLoader: LazyHolder3): Resolver2? {
        return when (type) {
            0 -> {
                data as ParsedUri
                when {
                    // Type 0 claims only file URIs whose first path segment is android_asset.
                    data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset" ->
                        BatteryInfoHelper1(data, options, 0)
                    else -> null
                }
            }
            1 -> {
                data as Bitmap
                BitmapFetchStrategy(data)
            }
            2 -> {
                data as ByteArray
                InMemoryDataFetcher(data, options, 0)
            }
            3 -> {
                data as ByteBuffer
                InMemoryDataFetcher(data, options, 1)
            }
            4 -> {
                data as ParsedUri
                when {
                    // Type 4 handles content URIs only.
                    data.scheme == "content" -> BatteryInfoHelper1(data, options, 1)
                    else -> null
                }
            }
            5 -> {
                data as ParsedUri
                when {
                    // Type 5 handles data URIs only.
                    data.scheme == "data" -> BatteryInfoHelper1(data, options, 2)
                    else -> null
                }
            }
            6 -> {
                data as Drawable
                InMemoryDataFetcher(data, options, 2)
            }
            7 -> {
                data as ParsedUri
                when {
                    // Type 7 takes URIs with a file scheme or no scheme, such as a bare path.
                    data.scheme == "file" ||
                        data.scheme == null ->
                        when {
                            // URIs with neither a host nor a path are declined.
                            data.host != null || data.pathSegments.firstOrNull() != null ->
                                when {
                                    // Asset file URIs are declined here, which leaves them to the
                                    // type 0 branch.
                                    data.scheme == "file" && data.pathSegments.firstOrNull() == "android_asset" -> null
                                    else -> BatteryInfoHelper1(data, options, 3)
                                }
                            else -> null
                        }
                    else -> null
                }
            }
            8 -> {
                data as ParsedUri
                when {
                    // The scheme must equal the whole string jar:file.
                    data.scheme == "jar:file" -> BatteryInfoHelper1(data, options, 4)
                    else -> null
                }
            }
            else -> {
                // Every type code other than 0 to 8, negatives included, lands here and handles
                // android.resource URIs.
                data as ParsedUri
                when {
                    data.scheme == "android.resource" -> BatteryInfoHelper1(data, options, 5)
                    else -> null
                }
            }
        }
    }
}
