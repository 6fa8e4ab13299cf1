/*
 * Parses a fetched animation composition from a stream and, when a cache key is given, keeps the
 * response on disk. The content type (JSON when null) and the URL path pick one of zip, gzip or
 * plain JSON. With a cache key, the body is first written to a temp file in the cache cast from
 * target and parsed from that file. After a successful parse, the temp file is renamed to its
 * final name.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.Task
import com.google.android.material.dockedtoolbar.DockedToolbarLayout
import com.google.android.material.internal.ViewUtils
import androidx.core.view.WindowInsetsCompat
import com.solvirel.api.models.Document
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations.ShowContributorList
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CompletableFuture
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

/**
 * Library twin, kept out of the build: Lottie's NetworkFetcher (parsing a fetched composition into the response cache), moved word for word out of the
 * union class unnamed/ResourceLoader2.kt, whose field (target) these members read. No app code
 * calls them.
 */
class NetworkFetcher {
    @Throws(IOException::class)
    fun parseComposition(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?,
    ): ParseResult {
        val cache = target as ResponseFileCache
        val mimeType = contentType ?: "application/json"
        val format: CacheFileFormat
        val result: ParseResult
        // Zip is chosen when the type names any zip variant, or when the URL with its query cut
        // off ends in .lottie. For example, "a.lottie?v=2" splits at '?' into "a.lottie".
        if (!mimeType.contains("application/zip") && !mimeType.contains("application/x-zip") &&
            !mimeType.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            // Gzip covers both gzip types and .tgs paths. Everything else, a null content type
            // included, is read as JSON.
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip") &&
                !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.trace()
                format = CacheFileFormat.JSON
                // With a cache key the parser reads the written temp file and gets url as its
                // second argument. Without one it reads the live stream, gets null, and nothing is
                // cached or renamed.
                result = if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    CompositionParser.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    CompositionParser.fromJsonStream(stream, null)
                }
            } else {
                DebugLog.trace()
                format = CacheFileFormat.GZIP
                result = if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, format)
                    // The cached file holds the still-compressed body, so it is unzipped again
                    // when read back, just as the live stream is.
                    CompositionParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    CompositionParser.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            DebugLog.trace()
            format = CacheFileFormat.ZIP
            result = if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, format)
                CompositionParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                CompositionParser.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // Only a parse that produced a value promotes the temp file. Its name is rebuilt from url,
        // the same format and true, and removing every ".temp" from the absolute path gives the
        // final file.
        if (cacheKey != null && result.value != null) {
            val fileName = ResponseFileCache.cacheFileName(url, format, true)
            val file = File(cache.cacheDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.trace()
            // A failed rename only logs a warning; the parse result is returned either way.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }
}
