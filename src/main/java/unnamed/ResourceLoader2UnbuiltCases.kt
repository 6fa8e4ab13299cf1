/*
 * Holds members that share one untyped target field, whose role is set by its type: each method
 * casts target to what it needs, so a target of another type throws ClassCastException. The Int
 * constructor fills target with a Rect, a HashMap or an SDK-specific node provider bridge. The
 * download class opens a stream through an OkHttpClient target, unzips it entry by entry into a
 * directory, encrypts each file when the download has key data, and maps failures to
 * DownloadException codes.
 */
package unnamed

import androidx.core.content.ContextCompat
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
 * Unbuilt cases, kept out of every build like a twin: members of
 * unnamed.ResourceLoader2 that no file builds or calls, moved here word for word from
 * unnamed/ResourceLoader2.kt: the Int constructor (touch-finder Rect / event-cache map / accessibility
 * node provider bridge by SDK level; every file builds ResourceLoader2 with a target object),
 * fetchContributors, onDocumentChanged (the DocumentObserver role) and animateTo; and
 * the InstanceProvider, ContextAttachable, ViewBinding and Lockable roles (apply, onAttachContext,
 * onAttachTarget, getRoot, lock, unlock), which only kept-out files build it for.
 */
class ResourceLoader2UnbuiltCases : DocumentObserver,
    InstanceProvider, ContextAttachable, ViewBinding, Lockable {

    /**
     * Set by the constructor or by the caller; every member below reads it through a cast.
     */
    @JvmField var target: Any? = null

    /**
     * Kind 3 gives a Rect and kind 5 an empty HashMap; every other kind, for example 0, gives a
     * node provider bridge built around this object: NodeProviderBridge26 on API 26 and up,
     * NodeProviderBridge below.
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

    /**
     * Suspends until the navigator has handled the ShowContributorList destination, then reports
     * whether the list was shown, from the Boolean that navigate returns.
     */
    suspend fun fetchContributors(list: List<*>, source: ContributorSource): Any {
        val navigator = target as ContributorNavigator
        val shown = ContributorNavigator.navigate(navigator, ShowContributorList(list, source))
        if (shown as Boolean) {
            return ContributorListShown
        }
        return ContributorListNotShown
    }

    /**
     * Refreshes the library toggle from binder.document's library state only while the holder's
     * item view is attached to a window; a detached view is left as it is.
     */
    override fun onDocumentChanged(document: Document) {
        val binder = target as LibraryToggleBinder
        val itemView = binder.viewHolder.itemView
        if (itemView.isAttachedToWindow) {
            binder.updateLibraryState(binder.document.isInLibrary())
        }
    }

    /**
     * Suspends while applyValue runs on the animator's own dispatcher, and returns after it
     * completes.
     */
    suspend fun animateTo(value: Float) {
        val animator = target as ProgressAnimator
        withContext(animator.dispatcher) {
            animator.applyValue(value)
        }
    }

    /**
     * Hands out the target itself as the shared dependency, without creating a new one.
     */
    override fun apply(): Any? {
        return target as SharedDependency
    }

    /**
     * Intentionally does nothing; this role needs no context.
     */
    override fun onAttachContext(context: Context) {
    }

    /**
     * The binding's root is the target, which must be a LinearLayout.
     */
    override fun getRoot(): View {
        return target as LinearLayout
    }

    override fun onAttachTarget(host: AttachTarget, context: Context) {
    }

    /**
     * Each lock must be matched by an unlock on the same thread, because ReentrantLock.unlock
     * throws IllegalMonitorStateException if the thread does not hold the lock.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }
}

/**
 * Unbuilt cases: ResourceLoader2's download role (unzipToDirectory from its
 * companion, openStream, downloadAndUnzip), moved here word for word from unnamed/ResourceLoader2.kt:
 * no file calls them and no file builds a ResourceLoader2 with the OkHttpClient target openStream
 * casts to; they read a DownloadSpec, DownloadConnection, StorageStatus and StorageErrorEvent that no
 * file holds.
 */
class ResourceLoader2DownloadUnbuiltCases {
    @JvmField var target: Any? = null

    companion object {
        @JvmStatic
        @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
        fun unzipToDirectory(download: DownloadSpec, directory: File, stream: InputStream) {
            // The commons-compress reader reads through a counting wrapper around the caller's
            // stream; closing the zip stream in finally closes both.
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
                        // If this read fails, entry keeps its previous value and the loop goes on
                        // with that value.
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
                    // Splits the entry name at the last separator: "a/b/c.txt" gives parentPath
                    // "a/b" and name "c.txt"; "c.txt" gives parentPath "" and the name unchanged.
                    var name = entry.name
                    val separator = File.separator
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
                    // Canonicalizing resolves ".." and links, so a parent path such as "../x" ends
                    // outside rootPath and throws before anything is written. Comparing against
                    // rootPath plus the separator keeps a sibling such as "/data/docs2" from
                    // passing for "/data/docs".
                    val entryDirPath = File(absolutePath + separator + parentPath).canonicalPath
                    if (entryDirPath != rootPath && !entryDirPath.startsWith(rootPath + separator)) {
                        throw IOException("zip entry outside target directory")
                    }
                    if (entry.isDirectory) {
                        // Only the parent part of the name is created; a directory entry's own
                        // last segment is dropped by the split above.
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
                        // Encrypts only when the download has key material or a key reference and
                        // does not skip encryption. A key stored for the document id is decoded
                        // and used; otherwise a key is derived from the document id.
                        if (!(download.keyMaterial == null && download.keyReference == null) && !download.skipsEncryption()) {
                            Logger.d("FileUnzipper", "encrypting outputStream with cipher")
                            val documentId = download.documentId
                            val storedKey = DocumentKeys.storedKeyFor(documentId)
                            val cipher: Cipher = if (storedKey != null) {
                                val keyBytes = DocumentKeys.decodeKey(storedKey)
                                DocumentKeys.encryptCipher(SecretKeySpec(keyBytes, "AES/ECB/PKCS5Padding"))
                            } else {
                                DocumentKeys.encryptCipher(DocumentKeys.deriveKey(documentId))
                            }
                            output = CipherOutputStream(output, cipher)
                        }
                        Logger.d("FileUnzipper", "copying file: " + outFile.absolutePath)
                        // Copies only the current entry's bytes, because the zip stream reports
                        // end of data at the end of each entry.
                        com.google.common.io.ByteStreams.copy(zipStream, output)
                        Logger.d("FileUnzipper", "closing outputStream: " + outFile.absolutePath)
                        // Closing the CipherOutputStream writes the cipher's final block; with
                        // true, Guava logs and swallows an IOException from close instead of
                        // throwing it.
                        com.google.common.io.Closeables.close(output, true)
                        Logger.d("FileUnzipper", "save file: " + outFile.absolutePath + "; fullFilePath = " + fullFilePath)
                    }
                    Logger.d("FileUnzipper", name + " entry in " + (System.currentTimeMillis() - startMillis) + "ms")
                }
            } catch (e: IOException) {
                // Failures are logged and rethrown unchanged, so the caller can map them to its
                // own error codes.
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

    fun openStream(download: DownloadSpec): InputStream {
        // Needs target to be an OkHttpClient; the DownloadConnection is built for this download
        // and opened at once.
        return DownloadConnection(download, target as OkHttpClient).open()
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
            // Code 10007 is used when StorageStatus does not call this a storage error and
            // hasFreeBytes(0, 1048576L) holds. Otherwise a StorageErrorEvent for the document is
            // posted on the default EventBus before code 10006 is thrown.
            if (!StorageStatus.isStorageError(e) && StorageStatus.hasFreeBytes(0, 1048576L)) {
                throw DownloadException(10007, e.message)
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(StorageErrorEvent(download.documentId))
            throw DownloadException(10006, e.message)
        } catch (e: GeneralSecurityException) {
            throw DownloadException(10007, e.message)
        } finally {
            // The stream is closed on every path, including after a failed open that left it null.
            com.google.common.io.Closeables.closeQuietly(stream)
        }
    }
}
