package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import androidx.viewbinding.ViewBinding
import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment
import com.solvirel.app.library.AvailableSoonFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.SocketTimeoutException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream

/**
 * Every method casts target to the one type it needs, so each instance serves only the methods
 * matching what its constructor stored; any other call throws ClassCastException.
 */
class ResourceLoader2 : DatabaseTask,
    InstanceProvider, ContextAttachable, PurchasesResponseListener, ViewBinding, Lockable,
    TextPaintStyler {

    @JvmField var target: Any? = null

    companion object {
        @JvmField val LOCK = Any()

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

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    override fun onPostExecute(result: Any?) {
        val documents = result as List<*>
        val fragment = target as AvailableSoonFragment
        @Suppress("UNCHECKED_CAST")
        fragment.throttledDocs = DocumentUtils.toDocuments(documents.filterNotNull() as List<Document3>).toTypedArray()
        // The fetched documents are stored in both cases; offline, the OFFLINE state is shown
        // instead of the list.
        if (NetworkState.isOnline()) {
            fragment.showDocuments()
            return
        }
        fragment.contentStateView.setState(ContentState2.OFFLINE)
    }

    override fun doInBackground(): Any? {
        val store = DocumentsDbAdapter.getDefaultInstance()
        val throttledDocIds = (target as AvailableSoonFragment).documentIds
        return store.getDocumentsInOrder(*throttledDocIds)
    }

    override fun apply(): Any? {
        return target as SharedDependency
    }

    override fun onAttachContext(context: Context) {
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

            GooglePlayBillingPurchase(orderID!!, packageName, productId, transactionId, millis, signature)
        }

        val continuation = this.target as CancellableContinuation<List<GooglePlayBillingPurchase>>
        // Resuming an already resumed continuation throws, so a callback arriving after completion
        // or cancellation is dropped.
        if (continuation.isActive) {
            continuation.resume(purchaseList)
        }
    }

    override fun getRoot(): View {
        return target as LinearLayout
    }

    override fun onAttachTarget(host: AttachTarget, context: Context) {
    }

    fun openStream(download: DownloadSpec): InputStream {
        return DownloadConnection(download, target as OkHttpClient).open()
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun applyToPaint(paint: TextPaint) {
        val fragment: Fragment = target as AnnualPlanUpsellPromoFragment
        paint.isUnderlineText = true
        paint.isFakeBoldText = true
        // The fragment must be attached to an activity when links are styled.
        val activity: FragmentActivity = fragment.activity!!
        paint.linkColor = ContextCompat.getColor(activity, R.color.spl_color_mobile_text_white)
        paint.color = paint.linkColor
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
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
