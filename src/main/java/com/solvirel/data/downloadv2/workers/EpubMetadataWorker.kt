/*
 * Fetches a document's EPUB book metadata and table of contents for a download job, and decides
 * whether the copies cached in the document's directory can be reused. handleResult drives the
 * flow: it loads book_metadata.json and toc.json, drops them when no cipher key is stored, and
 * refreshes the access token through the API. Depending on the token's state, it then reuses,
 * prunes or re-downloads those files. Both reuse and download publish an EpubDocument event
 * through the font file store, and the worker then reports font package names and chapter paths as
 * its output Data. metadataFile is set in handleResult and read by onCleanup, so cleanup deletes
 * the file only after handleResult has assigned it.
 */
package com.solvirel.data.downloadv2.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import java.io.FileReader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.ApiException
import repository.ApiRepository
import com.solvirel.dataia.document.epub.BookMetadata
import unnamed.AccessToken
import unnamed.Document3
import unnamed.DocumentsDbAdapter
import unnamed.TrackingHelper
import unnamed.DownloadRequest
import unnamed.DownloadWorkType
import unnamed.ReferenceLocation
import unnamed.FontFileStore
import unnamed.FontFileStoreImpl
import unnamed.EpubDocument
import unnamed.Logger
import unnamed.FontDownloader
import unnamed.DocumentKeys
import unnamed.ResultUtils
import unnamed.ServiceException2
import androidx.work.Data
import unnamed.WorkerMetadataModel
import unnamed.copyStreamToFile
import unnamed.GsonProvider

/**
 * Downloads the EPUB metadata (book metadata and table of contents) of a document,
 * reusing the local files while they are still valid.
 */
class EpubMetadataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    override val logger: Logger,
    operationsProvider: TrackingHelper,
    private val ioDispatcher: CoroutineContext,
    private val apiRepository: ApiRepository,
    private val epubDataFlowBridge: FontFileStore,
    private val documentsDbAdapter: DocumentsDbAdapter,
    private val okHttpClient: OkHttpClient,
    private val dbDispatcher: CoroutineContext
) : BaseDownloadWorker(appContext, params, operationsProvider) {

    /**
     * Assigned at the start of handleResult; onCleanup checks isInitialized, so a cleanup that
     * runs before that assignment deletes nothing.
     */
    lateinit var metadataFile: File

    private val TAG = "EpubMetadataWorker"

    override val logTag: String get() = TAG
    override val sessionInfo: DownloadWorkType = DownloadWorkType.METADATA
    /**
     * Reported to BaseDownloadWorker as the attempt limit for this work type.
     */
    override fun getMaxAttempts(): Int = 2
    override val workContext: CoroutineContext get() = ioDispatcher

    /**
     * Asks the API for a fresh token and stores it on the local document record when one exists.
     * It then writes the record and token through the database adapter. runBlocking on
     * dbDispatcher holds the calling thread until that update finishes, so the token is persisted
     * before it is returned. drmToken is the previous token of the document being processed.
     */
    suspend fun refreshDocumentToken(drmToken: String?): AccessToken {
        val downloadRequest = downloadParams

        val response = fetchDocument(downloadRequest.docId)
        val apiResponse = apiRepository.getDocument(downloadRequest.docId, drmToken)

        response?.let {
            it.accessToken = apiResponse
        }

        runBlocking(dbDispatcher) {
            documentsDbAdapter.updateDocument(response, apiResponse)
        }

        return apiResponse
    }

    /**
     * Opens a download stream for the document with the given token and copies it into directory.
     * It then reads the result back through loadLocalMetadata, so downloaded data passes the same
     * checks as cached data. It throws ServiceException2 when those checks fail, so this method
     * never returns null.
     */
    suspend fun downloadAndUpsertData(
        documentServerResponse: AccessToken?,
        directory: File,
        bookMetadataFile: File,
        tocFile: File
    ): WorkerMetadataModel {
        val downloadRequest = downloadParams

        logger.info(
            TAG,
            "Downloading metadata for ${downloadRequest.docId} isStoreForOffline=${downloadRequest.storeForOffline} metadataFile=$bookMetadataFile"
        )
        val download = DownloadRequest(downloadRequest.docId, null, downloadRequest.storeForOffline, documentServerResponse, null)
        FontDownloader(download, okHttpClient).openStream().use {
            copyStreamToFile(it, downloadRequest.docId, directory, false, ioDispatcher)
        }
        return loadLocalMetadata(documentServerResponse, bookMetadataFile, tocFile)
            ?: throw ServiceException2(2000, "Failed to parse downloaded metadata")
    }

    /**
     * Returns null when either file is missing or its parsed content is unusable; otherwise it
     * returns font packages and chapters. As a side effect, it publishes an EpubDocument whenever
     * the document record can be fetched.
     */
    suspend fun loadLocalMetadata(
        documentServerResponse: AccessToken?,
        bookMetadataFile: File,
        tocFile: File
    ): WorkerMetadataModel? {
        logger.info(TAG, "Loading metadata from local files")
        if (!bookMetadataFile.exists() || !tocFile.exists()) return null
        val bookMetadata = withContext(ioDispatcher) { FileReader(bookMetadataFile).use { GsonProvider.gson.fromJson(it, BookMetadata::class.java) } }
        val tableOfContents =
            withContext(ioDispatcher) { FileReader(tocFile).use { GsonProvider.gson.fromJson(it, Array<ReferenceLocation>::class.java) } }
        // Rejects a null bookMetadata or fontPackages, or a toc that parsed to an empty array. A
        // toc that parses to null, such as an empty file read by Gson, still passes and becomes an
        // empty chapter list below.
        if (bookMetadata?.fontPackages == null || tableOfContents != null && tableOfContents.isEmpty()) return null
        val downloadRequest = downloadParams
        val document = fetchDocument(downloadRequest.docId)
        if (document != null) {
            val bridge = epubDataFlowBridge as FontFileStoreImpl
            val chapters = bridge.toChapterList(tableOfContents)
            bridge.events.publish(EpubDocument(documentServerResponse, document, chapters))
        }
        // The check above guarantees both non-null assertions hold here.
        val fontPackages = bookMetadata!!.fontPackages!!.toList()
        return WorkerMetadataModel(fontPackages, tableOfContents?.asList() ?: emptyList())
    }

    override fun onCleanup() {
        if (this::metadataFile.isInitialized) {
            logger.error(TAG, "Deleting corrupted metadata file for docId=${downloadParams.docId}")
            ResultUtils.safeDelete(metadataFile)
        }
    }

    override suspend fun handleResult(document: Document3): ListenableWorker.Result {
        val docId = downloadParams.docId
        val documentDir = applicationContext?.let { File(ResultUtils.documentCacheDir(it), docId.toString()) }
        metadataFile = File(documentDir, "book_metadata.json")
        val tocFile = File(documentDir, "toc.json")

        // The token is null here, so any EpubDocument published during this check carries no
        // token.
        var localMetadata = loadLocalMetadata(null, metadataFile, tocFile)
        if (localMetadata != null) {
            val id = downloadParams.docId
            // Cached files are unusable without a stored key for this id, so the whole document is
            // removed and treated as absent, which forces a download later.
            if (DocumentKeys.storedKeyFor(id) == null) {
                logger.warning(TAG, "Cipher key missing for docId=$id, clearing stale data")
                ResultUtils.removeDocument(applicationContext, id, true)
                localMetadata = null
            }
        }

        var needsFreshMetadata = false
        val response: AccessToken
        try {
            response = refreshDocumentToken(document.accessToken?.accessToken)
        } catch (e: ApiException) {
            // The cache is used as a fallback only when local metadata exists and the error is
            // flagged as a network error; any other failure propagates to the base worker.
            if (localMetadata == null || e.error?.isNetworkError != true) throw e
            logger.info(TAG, "Network error with local metadata, using cached data for docId=${downloadParams.docId}")
            val cachedToc: Array<out ReferenceLocation> = localMetadata.chapters.toTypedArray()
            // The bridge receives the cached chapters with a null token, because no token could be
            // obtained.
            epubDataFlowBridge.notifyMetadata(document, null, cachedToc)

            val fontPackages = "font_packages" to localMetadata.fontPackages.toTypedArray()
            // This offline path lists every chapter that has a filepath, without the preview
            // filter applied at the end.
            val chapterPaths = localMetadata.chapters.mapNotNull { it.filepath }
            val pairs = arrayOf(fontPackages, "chapter_paths" to chapterPaths.toTypedArray())
            val builder = Data.Builder()
            for (pair in pairs) {
                builder.put(pair.first, pair.second)
            }
            val data = builder.build()
            return buildResult(downloadParams, sessionInfo.value, data)
        }

        // Without an issued token, the document is deleted and the worker returns
        // buildDownloadRequest's result instead of metadata output.
        if (response.tokenNotIssued()) {
            logger.info(TAG, "Token not issued")
            val toc: Array<out ReferenceLocation> = localMetadata?.chapters?.toTypedArray() ?: emptyArray<ReferenceLocation>()
            epubDataFlowBridge.notifyMetadata(document, response, toc)
            ResultUtils.removeDocument(applicationContext, downloadParams.docId, true)
            return buildDownloadRequest("Token not issued")
        }

        // A changed format invalidates every cached file, so the document is removed and its
        // metadata is downloaded again.
        if (response.formatIdChanged()) {
            logger.info(TAG, "Format changed")
            ResultUtils.removeDocument(applicationContext, downloadParams.docId, true)
            needsFreshMetadata = true
        } else if (response.partialContentChanged()) {
            logger.info(TAG, "Partial content changed")
            val chapters = localMetadata?.chapters
            if (chapters != null && chapters.isNotEmpty()) {
                // Delete chapter files from the end, up to and including the last preview chapter
                for (index in chapters.indices.reversed()) {
                    val chapter = chapters[index]
                    chapter.filepath?.let {
                        ResultUtils.deleteIfExists(ResultUtils.documentFile(downloadParams.docId, applicationContext, it))
                    }
                    if (chapter.isPreviewChapter) break
                }
                needsFreshMetadata = true
            } else {
                // With no cached chapters there is nothing to prune, so the whole document is
                // removed.
                val id = downloadParams.docId
                needsFreshMetadata = true
                ResultUtils.removeDocument(applicationContext, id, true)
            }
        }

        val metadata: WorkerMetadataModel
        // Cached data is reused only when it survived the key check and no token change called for
        // fresh metadata.
        if (localMetadata != null && !needsFreshMetadata) {
            val toc = localMetadata.chapters.toTypedArray()
            val bridge = epubDataFlowBridge as FontFileStoreImpl
            val chapters = bridge.toChapterList(toc)
            bridge.events.publish(EpubDocument(response, document, chapters))
            metadata = localMetadata
        } else {
            logger.info(
                TAG,
                "Downloading new metadata for doc ${downloadParams.docId} because localMetadata=$localMetadata, needsFreshMetadata=$needsFreshMetadata"
            )
            metadata = downloadAndUpsertData(response, documentDir!!, metadataFile, tocFile)
        }

        val fontPackages = "font_packages" to metadata.fontPackages.toTypedArray()
        // For partial content, only preview chapters' paths are reported; otherwise every chapter
        // with a filepath is reported.
        val chapterPaths = metadata.chapters
            .filter { !response.isPartialContent() || it.isPreviewChapter }
            .mapNotNull { it.filepath }
        val pairs = arrayOf(fontPackages, "chapter_paths" to chapterPaths.toTypedArray())
        val builder = Data.Builder()
        for (pair in pairs) {
            builder.put(pair.first, pair.second)
        }
        val data = builder.build()
        return buildResult(downloadParams, sessionInfo.value, data)
    }
}
