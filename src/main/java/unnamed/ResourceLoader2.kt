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
 * Every method casts target to the one type it needs, so each instance serves only the methods
 * matching what its constructor stored; any other call throws ClassCastException.
 */
class ResourceLoader2 : DocumentListCallback, TouchTargetFinder, DocumentQuery, SettingsContinuation,
    InstanceProvider, ContextAttachable, PurchasesResponseListener, ViewBinding, Lockable, DocumentObserver,
    Callback<Any?>, EngineProvider, LinkStyler, ViewUtils.OnApplyWindowInsetsListener {

    @JvmField var target: Any? = null

    companion object {
        @JvmField val LOCK = Any()

        @JvmStatic
        fun findViewInRect(x: Float, y: Float, rect: Rect, view: View): Boolean {
            return view.getGlobalVisibleRect(rect) && x >= rect.left && x <= rect.right && y >= rect.top &&
                y <= rect.bottom
        }

        @JvmStatic
        @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
        fun unzipToDirectory(download: DownloadSpec, directory: File, stream: InputStream) {
            val countingStream = org.apache.commons.compress.utils.CountingInputStream(stream)
            val zipStream = ZipArchiveInputStream(countingStream)
            try {
                if (!directory.exists()) {
                    Logger.d("FileUnzipper", "making directory: " + directory.absolutePath)
                    if (!directory.mkdirs()) {
                        throw IOException("failed to make directory")
                    }
                }
                var entry: org.apache.commons.compress.archivers.ArchiveEntry? = null
                var failures = 0
                // After a read error the loop goes on, giving up after 100 failures.
                while (true) {
                    try {
                        entry = zipStream.nextEntry
                    } catch (e: IOException) {
                        Logger.e(e, "FileUnzipper", "IOException")
                        if (++failures > 100) {
                            Logger.w("FileUnzipper", "reached MAX_ZIP_FAILURES")
                            throw e
                        }
                    }
                    if (entry == null) {
                        return
                    }
                    val startMillis = System.currentTimeMillis()
                    var name = entry.name
                    val separator = File.separator
                    // Entry names are split at the last separator: "OEBPS/text/ch1.html" gives
                    // parentPath "OEBPS/text" and name "ch1.html"; a name with no separator gets
                    // an empty parentPath and lands directly in the directory.
                    var lastIndexOf = name.lastIndexOf(separator)
                    val parentPath = if (lastIndexOf == -1) {
                        ""
                    } else {
                        name.substring(0, lastIndexOf)
                    }
                    if (lastIndexOf != -1) {
                        lastIndexOf++
                        name = name.substring(lastIndexOf)
                    }
                    val absolutePath = directory.absolutePath
                    Logger.d("FileUnzipper", "entry.getName() = " + entry.name)
                    // Entries must stay inside the target directory.
                    val rootPath = directory.canonicalPath
                    val entryDirPath = File(absolutePath + separator + parentPath).canonicalPath
                    // Comparing against rootPath + separator, not a bare prefix, keeps a sibling
                    // such as "/data/out2" from passing as inside "/data/out"; an equal path means
                    // the entry sits at the root.
                    if (entryDirPath != rootPath && !entryDirPath.startsWith(rootPath + separator)) {
                        throw IOException("zip entry outside target directory")
                    }
                    if (entry.isDirectory) {
                        val fullDirPath = absolutePath + separator + parentPath
                        val dir = File(fullDirPath)
                        if (!dir.exists()) {
                            if (!dir.mkdirs()) {
                                throw IOException("failed to make directory")
                            }
                            Logger.d("FileUnzipper", "made directory: " + dir.absolutePath + "; fullDirPath" + fullDirPath)
                        }
                    } else {
                        val fullFilePath = absolutePath + separator + parentPath
                        val dir = File(fullFilePath)
                        if (!dir.exists()) {
                            Logger.d("FileUnzipper", "making sub directory: " + dir.absolutePath)
                            if (!dir.mkdirs()) {
                                throw IOException("failed to make directory")
                            }
                        }
                        Logger.d("FileUnzipper", "creating new file at dir: " + fullFilePath)
                        val outFile = File(fullFilePath, name)
                        Logger.d("FileUnzipper", "creating outputStream: " + outFile.absolutePath)
                        var output: OutputStream = FileOutputStream(outFile)
                        // Output is encrypted only when the download carries key material or a key
                        // reference and does not skip encryption; otherwise the entry is written
                        // as plain bytes.
                        if (!(download.keyMaterial == null && download.keyReference == null) && !download.skipsEncryption()) {
                            Logger.d("FileUnzipper", "encrypting outputStream with cipher")
                            val documentId = download.documentId
                            val storedKey = DocumentKeys.storedKeyFor(documentId)
                            // A stored key for the document wins over one derived from its id.
                            val cipher: Cipher = if (storedKey != null) {
                                val keyBytes = DocumentKeys.decodeKey(storedKey)
                                DocumentKeys.encryptCipher(SecretKeySpec(keyBytes, "AES/ECB/PKCS5Padding"))
                            } else {
                                DocumentKeys.encryptCipher(DocumentKeys.deriveKey(documentId))
                            }
                            output = CipherOutputStream(output, cipher)
                        }
                        Logger.d("FileUnzipper", "copying file: " + outFile.absolutePath)
                        // The archive stream is positioned at the current entry, so this copies
                        // only that entry's bytes.
                        com.google.common.io.ByteStreams.copy(zipStream, output)
                        Logger.d("FileUnzipper", "closing outputStream: " + outFile.absolutePath)
                        // Closing the CipherOutputStream writes the final padded block, so the
                        // file is incomplete until this runs.
                        com.google.common.io.Closeables.close(output, true)
                        Logger.d("FileUnzipper", "save file: " + outFile.absolutePath + "; fullFilePath = " + fullFilePath)
                    }
                    Logger.d("FileUnzipper", name + " entry in " + (System.currentTimeMillis() - startMillis) + "ms")
                }
            } catch (e: IOException) {
                Logger.e(e, "FileUnzipper", "Error unzipping document")
                throw e
            } catch (e: GeneralSecurityException) {
                Logger.e(e, "FileUnzipper", "Error encrypting document")
                throw e
            } finally {
                Logger.d("FileUnzipper", "closing zip input stream")
                com.google.common.io.Closeables.closeQuietly(zipStream)
            }
        }
    }

    /**
     * Kind 3 gives the scratch Rect used by the touch finders, kind 5 the HashMap used by the
     * event caches; any other kind gets a node provider bridge chosen by SDK level 26.
     */
    constructor(kind: Int) {
        when (kind) {
            3 -> this.target = Rect()
            5 -> this.target = HashMap<Any?, Any?>()
            else -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = NodeProviderBridge26(this)
                } else {
                    this.target = NodeProviderBridge(this)
                }
            }
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor(config: KeysetConfig) {
        val targetContext = config.context as Context
        val keysetName = config.keysetName as String?
        val preferenceName = config.preferencesName as String?

        if (keysetName == null) {
            ErrorReporter.fail("keysetName cannot be null")
            throw NullPointerException()
        }

        val context = targetContext.applicationContext

        if (preferenceName == null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
        } else {
            context.getSharedPreferences(preferenceName, 0).edit()
        }

        this.target = config.fileCache as ResponseFileCache
    }

    constructor()

    /**
     * Group encoding has no length prefix: a start tag (wire type 3) and an end tag (wire type 4)
     * with the same field number bracket the fields.
     */
    fun writeGroup(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val writer = target as ProtoWriter
        val msg = message as ProtoMessage?
        writer.writeTag(fieldNumber, 3)
        schema.writeTo(writer.output, msg)
        writer.writeTag(fieldNumber, 4)
    }

    fun writeLengthDelimited(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val writer = target as ProtoWriter
        val msg = message as ProtoMessage
        writer.writeTag(fieldNumber, 2)
        // The length prefix is written before the body, so serializedSize must match exactly what
        // writeTo then emits.
        writer.writeVarint32(msg.serializedSize(schema))
        schema.writeTo(writer.output, msg)
    }

    override fun accept(result: Any?) {
        val documents = result as List<*>
        val fragment = target as AvailableSoonFragment
        fragment.documents = CollectionHelpers.compact(documents).toTypedArray()
        // The fetched documents are stored in both cases; offline, the OFFLINE state is shown
        // instead of the list.
        if (NetworkState.isOnline()) {
            AvailableSoonFragment.showDocuments(fragment)
            return
        }
        fragment.getContentStateView().setState(ContentState2.OFFLINE)
    }

    override fun findClickableViewAt(view: View, x: Float, y: Float): TouchTarget? {
        if (findViewInRect(x, y, target as Rect, view) && view.isClickable && view.visibility == 0) {
            return TouchTarget(WeakReference(view))
        }
        return null
    }

    override fun query(): Any? {
        val store = DocumentStore.getInstance()
        val throttledDocIds = (target as AvailableSoonFragment).throttledDocIds
        return store.findDocuments(*throttledDocIds)
    }

    override fun onSettingsLoaded(settings: Any?): Task<*> {
        val appSettings = settings as AppSettings?
        val startup = target as CrashlyticsStartup
        // Null settings complete the task without sending cached reports.
        if (appSettings == null) {
            FS.log_w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return com.google.android.gms.tasks.Tasks.forResult(null)
        }
        val controller = startup.core as CrashReportsController
        CrashReportsController.prepare(controller)
        controller.reportManager.sendReports(null, controller.settingsHolder.current as CrashSettings)
        // The unsent-reports task is completed only after the send has been started.
        controller.unsentReportsTask.complete(null)
        return com.google.android.gms.tasks.Tasks.forResult(null)
    }

    fun onEvent(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {
    }

    override fun apply(): Any? {
        return target as SharedDependency
    }

    override fun onAttachContext(context: Context) {
    }

    @Synchronized
    fun loadPages(store: PersistedEventStore) {
        val guarded = CrashGuard.crashingObjects.contains(store)
        var entries: Set<Map.Entry<*, *>>? = null
        if (!guarded) {
            try {
                entries = store.eventsByKey.entries
            } catch (th: Throwable) {
                CrashGuard.report(store, th)
            }
        }

        // Keys for which no batch can be made are dropped along with their events.
        for (entry in entries!!) {
            val batch = getOrCreateCache(entry.key as AppTokenKey)
            if (batch != null) {
                for (event in entry.value as List<*>) {
                    batch.addEvent(event as LoggedEvent)
                }
            }
        }
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: MutableList<Purchase>) {
        val filtered = purchases.filter {
            val purchase = it
            // Only purchases in state 1 that are not yet acknowledged pass; a missing
            // "acknowledged" field counts as acknowledged and is skipped.
            purchase.purchaseState == 1 && !JSONObject(purchase.originalJson).optBoolean("acknowledged", true)
        }

        val purchaseList = filtered.map {
            val purchase = it
            val json = JSONObject(purchase.originalJson)
            var orderID: String? = json.optString("orderId")
            if (TextUtils.isEmpty(orderID)) {
                orderID = null
            }
            val packageName = json.optString("packageName")
            // Only the first product of each purchase is kept.
            val productId = purchase.products[0]
            // The token is read from "token", falling back to "purchaseToken".
            val transactionId = json.optString("token", json.optString("purchaseToken"))
            val millis = json.optLong("purchaseTime")
            val signature = purchase.signature

            PendingTransaction(orderID!!, packageName, productId, transactionId, millis, signature)
        }

        val continuation = this.target as CancellableContinuation<List<PendingTransaction>>
        // Resuming an already resumed continuation throws, so a callback arriving after completion
        // or cancellation is dropped.
        if (continuation.isActive) {
            continuation.resume(purchaseList)
        }
    }

    @Throws(IOException::class)
    fun appendQueryParams(sb: StringBuilder, it: Iterator<*>) {
        val joiner = this.target as QueryJoiner

        // Pairs are joined by the separator only between them: {a=1, b=2} with "&" gives
        // "a=1&b=2"; an empty iterator appends nothing.
        if (it.hasNext()) {
            val entry = it.next() as Map.Entry<*, *>

            sb.append(QueryJoiner.toText(entry.key))
            sb.append("=")
            sb.append(QueryJoiner.toText(entry.value))
            while (it.hasNext()) {
                sb.append(joiner.separator)
                val next = it.next() as Map.Entry<*, *>
                sb.append(QueryJoiner.toText(next.key))
                sb.append("=")
                sb.append(QueryJoiner.toText(next.value))
            }
        }
    }

    fun itemAt(virtualViewId: Int): NodeInfo? {
        return null
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    override fun onAttachTarget(host: AttachTarget, context: Context) {
    }

    fun openStream(download: DownloadSpec): InputStream {
        return DownloadConnection(download, target as OkHttpClient).open()
    }

    suspend fun fetchContributors(list: List<*>, source: ContributorSource): Any {
        val navigator = target as ContributorNavigator
        val shown = ContributorNavigator.navigate(navigator, ShowContributorList(list, source))
        if (shown as Boolean) {
            return ContributorListShown
        }
        return ContributorListNotShown
    }

    fun focusedItem(focus: Int): NodeInfo? {
        return null
    }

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
        // Zip is checked before gzip, and anything else is parsed as JSON; the query string is cut
        // off before the ".lottie" or ".tgs" extension check.
        if (!mimeType.contains("application/zip") && !mimeType.contains("application/x-zip") &&
            !mimeType.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip") &&
                !url.split("?")[0].endsWith(".tgs")
            ) {
                DebugLog.trace()
                format = CacheFileFormat.JSON
                // With a cache key the stream is first written to a temp file and parsed from
                // there; without one nothing is cached.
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
        // Only a successful parse promotes the temp file by dropping ".temp" from its path; a
        // failed rename is only logged and the result is still returned.
        if (cacheKey != null && result.value != null) {
            val fileName = ResponseFileCache.cacheFileName(url, format, true)
            val file = File(cache.cacheDir(), fileName)
            val finalPath = file.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            val renamed = file.renameTo(finalFile)
            finalFile.toString()
            DebugLog.trace()
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file.absolutePath + " to " + finalFile.absolutePath + ".")
            }
        }
        return result
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    @Synchronized
    fun totalEntryCount(): Int {
        var total = 0
        for (value in (target as HashMap<*, *>).values) {
            val batch = value as PendingEventBatch
            var size: Int
            synchronized(batch) {
                // Batches already flagged as crashing count as 0, and a throw while reading the
                // size also counts as 0 after being reported.
                size = if (CrashGuard.crashingObjects.contains(batch)) {
                    0
                } else {
                    try {
                        batch.events.size
                    } catch (th: Throwable) {
                        CrashGuard.report(batch, th)
                        0
                    }
                }
            }
            total += size
        }
        return total
    }

    override fun onDocumentChanged(document: Document) {
        val binder = target as LibraryToggleBinder
        val itemView = binder.viewHolder.itemView
        // Only a holder whose item view is attached to a window is refreshed.
        if (itemView.isAttachedToWindow) {
            binder.updateLibraryState(binder.document.isInLibrary())
        }
    }

    override fun onFailure(call: Call<Any?>, e: Throwable) {
        (target as CompletableFuture<Any?>).completeExceptionally(e)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful
        val future = target as CompletableFuture<Any?>
        // An unsuccessful response completes the future with an HttpStatusException carrying the
        // response, and its body is not delivered.
        if (successful) {
            future.complete(response.body())
            return
        }
        future.completeExceptionally(HttpException(response))
    }

    override fun createEngine(algorithm: String): Any? {
        val source = target as EngineSource
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        // Providers are tried in array order, and the first one that creates the engine wins;
        // absent providers are skipped.
        for (i in 0 until 2) {
            val provider = Security.getProvider(providerNames[i])
            if (provider != null) {
                providers.add(provider)
            }
        }
        var firstError: Exception? = null
        for (provider in providers) {
            try {
                return source.create(algorithm, provider)
            } catch (e: Exception) {
                if (firstError == null) {
                    firstError = e
                }
            }
        }
        // If every named provider fails or none is installed, the default provider is used and its
        // exception propagates.
        return source.create(algorithm, null)
    }

    fun getOrCreateCache(key: AppTokenKey): PendingEventBatch? {
        synchronized(this) {
            val cache = target as HashMap<AppTokenKey, PendingEventBatch>
            var batch = cache[key]
            // A missing batch is made only when attribution ids are available; otherwise null is
            // returned and nothing is cached.
            if (batch == null) {
                val context = SdkContext.applicationContext()
                val ids = AttributionLookup.forContext(context)
                if (ids != null) {
                    batch = PendingEventBatch(ids, DeviceIds.anonymousDeviceId(context))
                }
            }

            if (batch != null) {
                cache[key] = batch
                return batch
            }
        }
        return null
    }

    override fun styleLink(paint: TextPaint) {
        val fragment: Fragment = target as AnnualPlanUpsellPromoFragment
        paint.isUnderlineText = true
        paint.isFakeBoldText = true
        // The fragment must be attached to an activity when links are styled.
        val activity: FragmentActivity = fragment.activity!!
        paint.linkColor = ThemeColors.getColor(activity, R.color.spl_color_mobile_text_white)
        paint.color = paint.linkColor
    }

    /**
     * A true override applies the bar inset on that side, false applies none, and null applies it
     * only when the child gravity matches that side and the layout fits system windows.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val dockedToolbarLayout = target as DockedToolbarLayout
        val bottomOverride: Boolean? = dockedToolbarLayout.e
        val topOverride: Boolean? = dockedToolbarLayout.d

        // When both sides are explicitly false the insets pass through and padding is left
        // unchanged.
        if (topOverride != null && bottomOverride != null && !topOverride && !bottomOverride) {
            return insets
        }
        val bars = insets.getInsets(655)
        val bottom = bars.bottom
        val top = bars.top
        val layoutParams = view.layoutParams
        // 48 and 80 are the Gravity.TOP and Gravity.BOTTOM values.
        val autoTop = if (DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 48) && topOverride == null &&
            dockedToolbarLayout.fitsSystemWindows
        ) top else 0
        val autoBottom = if (DockedToolbarLayout.a(dockedToolbarLayout, layoutParams, 80) && bottomOverride == null &&
            dockedToolbarLayout.fitsSystemWindows
        ) bottom else 0
        val bottomInset = if (bottomOverride != null) (if (!bottomOverride) 0 else bottom) else autoBottom
        val topInset = if (topOverride != null) (if (!topOverride) 0 else top) else autoTop
        // Insets add to the padding already held: a padding of 16 with a top inset of 63 becomes
        // 79.
        padding.top += topInset
        padding.bottom += bottomInset
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun findScrollableViewAt(view: View, x: Float, y: Float): TouchTarget? {
        // A view qualifies only when it is VISIBLE and is a ScrollableContainer, AbsListView or
        // ScrollView, including subclasses.
        if (findViewInRect(x, y, target as Rect, view) && view.visibility == 0 &&
            (ScrollableContainer::class.java.isAssignableFrom(view.javaClass) ||
                AbsListView::class.java.isAssignableFrom(view.javaClass) ||
                ScrollView::class.java.isAssignableFrom(view.javaClass))
        ) {
            return TouchTarget(WeakReference(view))
        }
        return null
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    @Synchronized
    fun cachedKeys(): Set<*> {
        // This is the map's live key view, so later changes to the map show through it after the
        // lock is released.
        return (target as HashMap<*, *>).keys
    }

    fun applyTimeSync() {
        val clock = target as PlaybackClock
        val time: Long
        synchronized(TimeSync.LOCK) {
            // Reading isSynced and offsetMs under the same lock keeps them consistent; unsynced
            // time is Long.MIN_VALUE + 1.
            time = if (TimeSync.isSynced) TimeSync.offsetMs else -9223372036854775807L
        }
        clock.syncedTimeMs = time
        clock.refresh(true)
    }

    fun onCommand(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    suspend fun animateTo(value: Float) {
        val animator = target as ProgressAnimator
        // applyValue runs on the animator's dispatcher, and the call suspends until it finishes.
        withContext(animator.dispatcher) {
            animator.applyValue(value)
        }
    }

    fun downloadAndUnzip(download: DownloadSpec, directory: File) {
        var stream: InputStream? = null
        try {
            stream = openStream(download)
            unzipToDirectory(download, directory, stream)
        } catch (e: DownloadException) {
            throw e
        } catch (e: SocketTimeoutException) {
            throw DownloadException(10004, e.message)
        } catch (e: IOException) {
            // An IOException that is not classed as a storage error, with hasFreeBytes passing for
            // 1048576 bytes (1 MiB), maps to 10007; otherwise a StorageErrorEvent is posted and
            // 10006 is thrown.
            if (!StorageStatus.isStorageError(e) && StorageStatus.hasFreeBytes(0, 1048576L)) {
                throw DownloadException(10007, e.message)
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(StorageErrorEvent(download.documentId))
            throw DownloadException(10006, e.message)
        } catch (e: GeneralSecurityException) {
            throw DownloadException(10007, e.message)
        } finally {
            com.google.common.io.Closeables.closeQuietly(stream)
        }
    }
}
