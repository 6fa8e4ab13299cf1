/*
 * Downloads one document's content for a background work request and stores it on disk together
 * with its server metadata. handleResult picks the document's file holder and clears any earlier
 * copy. It then calls downloadContent, which gets a stream from downloadStream and passes it to
 * writeContent. downloadStream must run before writeContent, because it sets the meta field that
 * writeContent reads for size and drm. The fileInfo, meta and downloadedBytes fields carry state
 * between these calls, and onStateChanged removes the partial files when the work does not
 * complete.
 */
package com.solvirel.data.downloadv2.workers

import android.content.Context
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Properties
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import unnamed.Analytics
import repository.ApiRepository
import unnamed.DocumentKeys
import unnamed.Document3
import unnamed.DownloadWorkType
import unnamed.DocumentsDbAdapter
import unnamed.EncryptingOutputStream
import unnamed.FileInfo
import unnamed.FileMeta
import unnamed.Logger
import unnamed.ServiceException2
import unnamed.TrackingHelper
import unnamed.ResultUtils

class PdfDownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    override val logger: Logger,
    operations: TrackingHelper,
    private val ioDispatcher: CoroutineContext,
    private val apiRepo: ApiRepository,
    private val documentsDbAdapter: DocumentsDbAdapter,
    private val dbDispatcher: CoroutineContext,
) : BaseDownloadWorker(appContext, params, operations) {

    private val tag = "PdfDownloadWorker"

    override val logTag: String
        get() = tag

    override val sessionInfo = DownloadWorkType.PDF

    val priority = 3

    override val workContext = ioDispatcher

    override val shouldRetry = true

    /**
     * Set in handleResult before any download step runs; onStateChanged checks isInitialized
     * before touching it.
     */
    private lateinit var fileInfo: FileInfo

    /**
     * Assigned only in downloadStream, after the response metadata has been saved to the database.
     */
    private lateinit var meta: FileMeta

    /**
     * Running count of bytes written in the current writeContent call, reset to zero at its start.
     */
    private var downloadedBytes = 0

    override fun getMaxAttempts(): Int =
        if (this::meta.isInitialized && meta.fileSize > 0) {
            (downloadedBytes.toFloat() / meta.fileSize * 100).toInt()
        } else {
            0
        }

    /**
     * Two calls are needed: the first returns a token, and the second uses it to fetch the
     * content. The returned stream is left open for the caller. If any step after it was opened
     * throws, it is closed here and the error is rethrown.
     */
    private suspend fun downloadStream(): InputStream {
        val docId = downloadParams.docId
        val dir = fileInfo.file

        logger.i(tag, "start downloading document with docId $docId")
        val dlInfo = apiRepo.fetchCountById(docId)
        if (dlInfo.token.isNullOrEmpty()) {
            throw ServiceException2(5, "Invalid token for download: ${dlInfo.token}")
        }
        val docResponse = apiRepo.fetchNamedItem(docId, dlInfo.token)
        val stream = docResponse.inputStream
        try {
        val response = docResponse.cookies

        logger.i(tag, "receiving data for document docId $docId")
        val meta = FileMeta(response["format"])
        // A missing or non-numeric size becomes 0, which turns off progress reporting in
        // writeContent.
        meta.fileSize = response["filesize"]?.toLongOrNull() ?: 0
        // Only the key's presence matters: any value, even an empty one, gives 1.
        meta.drm = if (response["drm"] != null) 1 else 0
        meta.preview = (response["preview"] != null)
        meta.gap = response["gap"]
        withContext(dbDispatcher) {
            documentsDbAdapter.saveFileMeta(downloadParams.docId, meta)
        }
        this.meta = meta
        withContext(dbDispatcher) {
            documentsDbAdapter.updateFiletype(downloadParams.docId, meta)
        }

        if (!dir.exists()) {
            logger.i(tag, "directory didn't exist -> make dirs")
            if (!dir.mkdirs()) {
                logger.logFailure(tag, "failed to make directory: ${dir.absolutePath}")
            }
        }

        // Writes every response entry as a properties file next to the content, replacing an
        // earlier one.
        val metaFile = File(dir, "meta")
        val props = Properties()
        props.putAll(response)
        if (metaFile.exists()) {
            logger.i(tag, "delete existing meta file")
            ResultUtils.safeDelete(metaFile)
        }
        FileOutputStream(metaFile).use {
            props.store(it, "don't touch")
        }
        } catch (e: Throwable) {
            stream.close()
            throw e
        }
        return stream
    }

    /**
     * Wraps the stream in use, so it is closed after writing whether writing succeeds or throws.
     */
    private suspend fun downloadContent() {
        val docId = downloadParams.docId
        val dir = fileInfo.file

        if (!dir.mkdirs()) {
            logger.logFailure(tag, "failed to make directory: ${dir.absolutePath}")
            throw ServiceException2(10007, "failed to make directory")
        }

        val inputStream = downloadStream()
        inputStream.use {
            writeContent(it)
        }

        val doc = fetchDocument(docId)
        // Marks the document downloaded when meta was never set or the stored document has version
        // 0.
        if (!this::meta.isInitialized || (doc != null && doc.version == 0L)) {
            withContext(dbDispatcher) {
                documentsDbAdapter.markDownloaded(downloadParams.docId)
            }
        }
    }

    private suspend fun writeContent(inputStream: InputStream) {
        val docId = downloadParams.docId
        val dir = fileInfo.file
        val contentFile = File(dir, "content")

        val meta = meta
        // With drm the file stream is unbuffered; otherwise a BufferedOutputStream sits between
        // the encrypting stream and the file.
        val fos = if (meta.drm > 0) {
            EncryptingOutputStream(FileOutputStream(contentFile))
        } else {
            EncryptingOutputStream(BufferedOutputStream(FileOutputStream(contentFile)))
        }

        fos.use { fileOutputStream ->
            var reads = 0
            val total = meta.fileSize
            val buff = ByteArray(4096)
            downloadedBytes = 0

            val key = if (meta.drm > 0) {
                DocumentKeys.deriveKey(docId).encoded
            } else null
            var read = inputStream.read(buff, 0, 4096)
            while (read > 0) {
                downloadedBytes += read

                ++reads
                // Reports on the 5th, 15th, 25th chunk and so on, and only for offline storage
                // with a known size. For example, 50,000 of 200,000 bytes gives progress 25.
                if (reads % 10 == 5 && downloadParams.storeForOffline && total > 0) {
                    val progress = downloadedBytes.toFloat() / total.toFloat() * 100
                    val doc = fetchDocument(docId)
                    if (doc != null) {
                        val docTitle = doc.getString("title")
                        downloadPage(progress.toInt(), docTitle)
                    }
                }

                // downloadedBytes already includes this chunk, so downloadedBytes - read + i is
                // the absolute offset of byte i. This keeps the key position continuous across
                // chunks. For example, with 4096 bytes already written and a 100-byte chunk, its
                // first byte uses key index 4096 mod key size.
                if (key != null) {
                    // The decrypt/encrypt process is also symmetric
                    for (i in 0 until read) {
                        buff[i] =
                            (buff[i].toInt() xor key[(downloadedBytes - read + i) % key.size].toInt()).toByte()
                    }
                }
                fileOutputStream.write(buff, 0, read)
                read = inputStream.read(buff, 0, buff.size)
            }
        }
    }

    /**
     * On failure, deletes the document's files only when handleResult got far enough to set
     * fileInfo.
     */
    override suspend fun onStateChanged(completed: Boolean) {
        if (!completed && this::fileInfo.isInitialized) {
            val docId = downloadParams.docId
            logger.e(tag, "Cleaning up partial download for docId=$docId")
            ResultUtils.removeDocumentFile(applicationContext, docId, fileInfo.file, false)
        }
    }

    override suspend fun handleResult(document: Document3): Result {
        val docId = downloadParams.docId

        // Any existing copy is removed first, so the download below normally runs and replaces it.
        this.fileInfo = ResultUtils.fileHolderFor(docId, applicationContext)
        if (this.fileInfo.exists()) {
            ResultUtils.removeDocumentFile(applicationContext, docId, this.fileInfo.file, false)
        }

        if (!this.fileInfo.exists()) {
            val startTime = System.currentTimeMillis()
            downloadContent()
            // Analytics receives the meta that downloadStream set and the start time taken just
            // before the download.
            Analytics.trackDownload(docId, meta, startTime, document.getString("document_type"))
        }

        // The file type is read back only when the content location exists after the download.
        if (this.fileInfo.exists()) {
            documentsDbAdapter.readFiletype(docId)
        }

        return buildResult()
    }
}
