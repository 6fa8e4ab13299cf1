/*
 * Picks a fetcher for the incoming data by the fixed kind number given at construction, casting
 * data to the type that kind expects.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri

import java.io.File
import java.nio.ByteBuffer

internal class TypedFetcherFactory(
    private val kind: Int,
) : DataFetcherFactory {
    override fun create(data: Any, options: RequestContext): DataFetcher? {
        // Each branch casts data unchecked, so a mismatched type throws ClassCastException; Uri
        // branches return null when the scheme or asset check fails.
        return when (kind) {
            0 ->
                (data as Uri).let { if (ImageUtils.isAndroidAssetUri(data)) UriFetcher(data, options, 0) else null }

            1 -> (data as Bitmap).let { ValueFetcher(data, options, 0) }

            2 -> (data as ByteBuffer).let { ValueFetcher(data, options, 1) }

            3 ->
                (data as Uri).let { if (data.scheme == "content") UriFetcher(data, options, 1) else null }

            4 -> (data as Drawable).let { ValueFetcher(it, options, 2) }

            5 -> (data as File).let { LocalFileDataSource(data) }

            else ->
                (data as Uri).let { if (data.scheme == "android.resource") UriFetcher(data, options, 2) else null }
        }
    }
}
