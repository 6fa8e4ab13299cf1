/*
 * Downloads an EPUB's font packages and chapter files for one document inside a WorkManager
 * worker, either as a batch or as a single requested file. handleResult reads the input data, sets
 * totalCount, checks the access token and free storage, then picks the single-file path or the
 * batch path. Both paths go through downloadFont and downloadChapterFile, which skip work when the
 * target already exists on disk and re-check the file after copying. Outcomes are reported through
 * the FontFileStoreImpl callbacks, and progress is counted in completedCount. A process-wide map
 * of mutexes keeps two workers from fetching the same chapter at once.
 */
package com.solvirel.data.downloadv2.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import unnamed.AccessToken
import unnamed.Logger
import unnamed.ContentServer
import unnamed.Document3
import unnamed.DownloadWorkType
import org.greenrobot.eventbus.EventBus
import com.solvirel.external.epubviewer.EpubFileStatus
import unnamed.FontDownloader
import unnamed.FontFileStore
import unnamed.FontFileStoreImpl
import unnamed.MainThreadPoster
import unnamed.DownloadRequest
import unnamed.ResultUtils
import unnamed.copyStreamToFile
import unnamed.OutOfStorageEvent
import unnamed.OutOfStorageHelper
import unnamed.TrackingHelper

/**
 * Worker that fetches EPUB fonts and chapters; its dispatcher, HTTP client and font store come
 * from injection, and its context and parameters are supplied when the worker is created.
 */
class EpubContentWorker @AssistedInject constructor(
  @Assisted appContext: Context,
  @Assisted params: WorkerParameters,
  override val logger: Logger,
  operations: TrackingHelper,
  ioDispatcher: CoroutineContext,
  private val epubDataFlowBridge: FontFileStore,
  private val okHttpClient: OkHttpClient,
) : BaseDownloadWorker(appContext, params, operations) {

  override val logTag: String = "EPUB_CONTENT_WORKER"
  override val sessionInfo: DownloadWorkType = DownloadWorkType.CONTENT
  val priority: Int = 2
  override val workContext: CoroutineContext = ioDispatcher

  /**
   * Number of items this run expects to finish; handleResult sets it before any download starts,
   * and the progress percentage divides by it.
   */
  var totalCount = 0
  /**
   * Atomic so concurrent updateProgress calls on the same worker cannot lose an increment.
   */
  private val completedCount = AtomicInteger(0)

  /**
   * Returns the completed share as a whole percentage, not a count; for example 3 done of 8 gives
   * 3 / 8 * 100 = 37.5, truncated to 37. A zero total returns 0 instead of dividing by zero.
   */
  override fun getMaxAttempts(): Int = if (totalCount == 0) {
    0
  } else {
    (completedCount.get().toFloat() / totalCount * 100).toInt()
  }

  /**
   * Downloads every font package and then every chapter in input order, advancing progress only
   * for items that ended up on disk; a failed item is skipped rather than aborting the rest.
   */
  suspend fun downloadFontsAndChapters(fontPackages: Array<String>, chapters: Array<String>, assetToken: AccessToken) {
    fontPackages.forEach { fontPackage ->
      val fontDownloaded = downloadFont(fontPackage)
      if (fontDownloaded) {
        updateProgress()
      }
    }

    chapters.forEach { chapterPath ->
      val isEncrypted = downloadParams.storeForOffline
      val chapterDownloaded = downloadChapterFile(assetToken, chapterPath, isEncrypted)
      if (chapterDownloaded) {
        updateProgress()
      }
    }
  }

  /**
   * Resolves one requested path and reports it through the store callbacks, using index -1 for
   * fonts and metadata. Two cases throw instead of reporting: a missing metadata file and a
   * chapter whose download returned false.
   */
  suspend fun downloadSingleFile(singleFile: String, chapterIndex: Int, assetToken: AccessToken) {
    val fontFileStoreImpl = epubDataFlowBridge as FontFileStoreImpl
    val docId = downloadParams.docId

    // Check if it's a font file (starts with "fonts/")
    if (singleFile.startsWith("fonts/")) {
      val fullUrl = ContentServer.buildUrl(singleFile, docId, true)
      val pathSegments = singleFile.split("/")
      val fontPackage = pathSegments.getOrNull(1)

      // Validate expected format: fonts/{package}/{filename}
      if (pathSegments.size == 3 && fontPackage != null && fontPackage.isNotEmpty()) {
        val isSuccess = downloadFont(fontPackage)
        if (isSuccess) {
          fontFileStoreImpl.onSuccess(-1, singleFile, fullUrl)
        } else {
          fontFileStoreImpl.onError(-1, EpubFileStatus.FILE_NOT_FOUND, singleFile)
        }
      } else {
        logger.error(logTag, "invalid font file path: $singleFile (expected format: fonts/{package}/{filename})")
        fontFileStoreImpl.onError(-1, EpubFileStatus.PARSING_ERROR, singleFile)
      }
    } else {
      // Handle regular content files
      val fullUrl = ContentServer.buildUrl(singleFile, docId, true)

      // Index -1 marks a metadata file. Metadata is only looked up on disk and is never downloaded
      // here.
      if (chapterIndex == -1) {
        // Metadata file of the whole epub, not tied to a chapter
        if (hasContentFile(singleFile)) {
          logger.debug(logTag, "Already has metadata file $singleFile for document $docId")
          fontFileStoreImpl.onSuccess(-1, singleFile, fullUrl)
        } else {
          throw IllegalStateException("Metadata file not found $singleFile for document $docId")
        }
      } else {
        // Chapter-related file
        if (hasContentFile(singleFile)) {
          logger.debug(logTag, "Already has chapter file $singleFile for document $docId")
          fontFileStoreImpl.onSuccess(chapterIndex, singleFile, fullUrl)
        } else {
          // Extract chapter path from singleFile path (e.g., "chapters/uuid/..." -> "chapters/uuid")
          val nextSlashIndex = singleFile.indexOf("/", "chapters/".length)
          val chapterPath = if (nextSlashIndex == -1) {
            singleFile
          } else {
            singleFile.substring(0, nextSlashIndex)
          }

          if (chapterPath.isEmpty() || !chapterPath.startsWith("chapters/")) {
            logger.debug(logTag, "Invalid chapter path extracted from singleFile: $singleFile")
            fontFileStoreImpl.onError(chapterIndex, EpubFileStatus.PARSING_ERROR, singleFile)
            return
          }

          logger.warn(logTag, "Chapter file not found, downloading chapter: $chapterPath for document $docId")
          // Downloads the whole chapter rather than the single file, always unencrypted on this
          // path.
          val isSuccess = downloadChapterFile(assetToken, chapterPath, false)

          if (isSuccess) {
            // Double-check that the file actually exists after download
            if (hasContentFile(singleFile)) {
              logger.debug(logTag, "Chapter downloaded and file verified: $singleFile")
              fontFileStoreImpl.onSuccess(chapterIndex, singleFile, fullUrl)
            } else {
              logger.debug(logTag, "Chapter downloaded but file still missing: $singleFile")
              fontFileStoreImpl.onError(chapterIndex, EpubFileStatus.FILE_NOT_FOUND, singleFile)
            }
          } else {
            logger.debug(logTag, "Failed to download chapter $chapterPath, retrying...")
            throw IllegalStateException("Failed to download chapter $chapterPath for document $docId")
          }
        }
      }
    }
  }

  /**
   * Despite its parameter name, this checks a chapter document file; an empty path is never
   * treated as present.
   */
  fun hasChapterFile(fontPackage: String): Boolean {
    return (fontPackage.isNotEmpty() && ResultUtils.documentFile(downloadParams.docId, applicationContext, fontPackage)?.exists() == true)
  }

  fun hasContentFile(path: String): Boolean {
    return (path.isNotEmpty() && ResultUtils.documentPartFile(downloadParams.docId, applicationContext, path)?.exists() == true)
  }

  /**
   * The package name "local" counts as present without touching the disk.
   */
  fun hasFontPackageDir(singleFontPackageDir: String): Boolean {
    if (singleFontPackageDir.isEmpty()) return false
    if (singleFontPackageDir == "local") return true
    return ResultUtils.fontFile(applicationContext, singleFontPackageDir)?.exists() == true
  }

  /**
   * Returns the download-request result early when the token is missing or not issued, or when
   * storage is short; otherwise it runs one of the two download paths and builds the final result.
   */
  override suspend fun handleResult(document: Document3): ListenableWorker.Result {
    val chapterIndex = inputData.getInt("chapter_index_for_single_chapter", -1)
    val singleFile = inputData.getString("single_file_path") ?: ""
    val fontPackages =
      inputData.getStringArray("font_packages") ?: emptyArray()
    val chapters = inputData.getStringArray("chapter_paths") ?: emptyArray()
    val thereIsSingleFile = if (singleFile.isNotEmpty()) 1 else 0
    // Sets the progress denominator; for example 2 fonts, 3 chapters and no single file give 5.
    totalCount = fontPackages.size + chapters.size + thereIsSingleFile
    logger.info(
      logTag,
      "Loading content for epub docId=${downloadParams.docId}. " +
        "Font packages=${fontPackages.joinToString()}, " +
        "chapters=${chapters.joinToString()}, " +
        "Single file=$singleFile, " +
        "Download type=${sessionInfo.value}, " +
        "chapterIndex=$chapterIndex",
    )

    val assetToken = document.accessToken
    // An issued access token is required to download fonts and chapters.
    if (assetToken == null || assetToken.tokenNotIssued()) {
      return buildDownloadRequest("Access token not issued when attempting to download fonts and chapters")
    }

    // Verify enough space is left for new downloads.
    if (!OutOfStorageHelper.checkStorageForDownload(0, document.downloadFileSize)) {
      // Only one error is reported for the whole run, naming the first font package, else the
      // first chapter, else an empty name.
      val fontFileName = fontPackages.firstOrNull() ?: chapters.firstOrNull() ?: ""
      // Report the error for the first font package, or the first chapter if there are no font packages
      val fontFileStoreImpl = epubDataFlowBridge as FontFileStoreImpl
      fontFileStoreImpl.onError(chapterIndex, EpubFileStatus.OUT_OF_STORAGE_ERROR, fontFileName)
      // Post eventBus for tracking download fail (OUT_OF_STORAGE_ERROR)
      val eventBus = EventBus.getDefault()
      val outOfStorageEvent = OutOfStorageEvent(downloadParams.docId)
      // The event is posted from the main thread through MainThreadPoster.
      MainThreadPoster.post { eventBus.post(outOfStorageEvent) }

      return buildDownloadRequest("Out of storage")
    }

    // Check if singleFile should be handled as a single file download
    val usesSingleFile = singleFile.isNotEmpty()

    if (usesSingleFile) {
      downloadSingleFile(singleFile, chapterIndex, assetToken)
    } else {
      downloadFontsAndChapters(fontPackages, chapters, assetToken)
    }

    return buildResult()
  }

  /**
   * Returns true when the package directory exists, either from the start or after copying. The
   * completion event is emitted in both of these cases, so listeners waiting on a font already on
   * disk are still notified.
   */
  suspend fun downloadFont(fontPackage: String): Boolean {
    val fontFileStoreImpl = epubDataFlowBridge as FontFileStoreImpl

    val docId = downloadParams.docId
    val fontPackageDir = ResultUtils.fontFile(applicationContext, fontPackage)
    if (hasFontPackageDir(fontPackage)) {
      logger.debug(logTag, "Already hasFontPackageDir() == true, fontPackage = $fontPackage")
      // Even if font exists, we still need to emit completion event for this specific font
      fontFileStoreImpl.emitFontDownloadCompleted(docId, fontPackage)
      return true
    } else {
      logger.debug(logTag, "request font file for package = $fontPackage")
      val fontDownloader = FontDownloader(DownloadRequest(fontPackage), okHttpClient)
      fontDownloader.openStream().use { input ->
        copyStreamToFile(input, docId, fontPackageDir, false, workContext)
      }
      return if (hasFontPackageDir(fontPackage)) {
        logger.debug(logTag, "Font downloaded: $fontPackage")
        fontFileStoreImpl.emitFontDownloadCompleted(docId, fontPackage)
        true
      } else {
        logger.debug(logTag, "Font not downloaded: $fontPackage")
        false
      }
    }
  }

  /**
   * The parameter holds a chapter path such as "chapters/abc". The cheap existence check runs
   * before taking the lock so that chapters already on disk never wait on it.
   */
  suspend fun downloadChapterFile(assetToken: AccessToken, fontPackage: String, isBookEncrypted: Boolean): Boolean {
    val docId = downloadParams.docId
    if (hasChapterFile(fontPackage)) {
      logger.debug(logTag, "Already has chapter file $fontPackage for document $docId")
      return true
    }

    // Per-chapter lock to prevent race condition when multiple EPUB workers
    // try to download the same chapter file simultaneously.
    val lockKey = "$docId:$fontPackage"
    // getOrPut on the concurrent map returns one shared Mutex per document and chapter pair to
    // every worker in the process.
    val lock = downloadLocks.getOrPut(lockKey) { Mutex() }

    // Serialize downloads of the same chapter.
    lock.withLock {
      // Double-check: another worker may have finished while we waited for this chapter lock.
      if (hasChapterFile(fontPackage)) {
        logger.debug(logTag, "Chapter file $fontPackage for document $docId downloaded by another worker")
        return true
      }

      logger.debug(logTag, "Request chapter file $fontPackage for document $docId")
      val chapterFile = ResultUtils.documentFile(docId, applicationContext, fontPackage)
      val epubDownloader = FontDownloader(
        DownloadRequest(
          docId,
          fontPackage,
          isBookEncrypted,
          assetToken,
          null,
        ),
        okHttpClient,
      )
      epubDownloader.openStream().use { input ->
        copyStreamToFile(input, docId, chapterFile, isBookEncrypted, workContext)
      }

      // The result depends on the file's existence after the copy, not on the copy call itself.
      return if (hasChapterFile(fontPackage)) {
        logger.debug(logTag, "Chapter downloaded: $fontPackage")
        true
      } else {
        logger.debug(logTag, "Chapter not downloaded: $fontPackage")
        false
      }
    }
  }

  /**
   * Does nothing unless the download is stored for offline use, so the counter only advances in
   * that mode. A missing document record skips the page update, but the count has already been
   * incremented.
   */
  suspend fun updateProgress() {
    if (!downloadParams.storeForOffline) return
    completedCount.getAndIncrement()
    val percent = getMaxAttempts()
    val document = fetchDocument(downloadParams.docId) ?: return

    downloadPage(percent, document.getString("title"))
  }

  companion object {
    /**
     * Shared by every worker instance; entries are added per chapter and never removed here.
     */
    private val downloadLocks = ConcurrentHashMap<String, Mutex>()
  }
}
