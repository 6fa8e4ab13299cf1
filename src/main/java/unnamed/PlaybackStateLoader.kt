/*
 * Assembles an AudioSession for one document by starting several independent lookups in the
 * caller's scope, then awaiting them and combining their results with the document's own fields.
 * The chapter list depends on the ordinal of the document's thumbnail type. For ordinal 6,
 * chapters may be cut at the preview end with an end-of-preview cue appended, or extended with an
 * audiobook cue. For ordinal 9, a single chapter spans the owner's runtime. A saved start position
 * lying beyond the last visible chapter, when a hidden cue chapter exists, is reset to zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

import android.app.Application
import androidx.core.app.NotificationManagerCompat

/**
 * Holds the inputs for one session build; overrideStartMs, when non-null, takes precedence over
 * the progress record's offset.
 */
class PlaybackStateLoader(
    private val document: TitledIdentifiable,
    private val preferPrimary: Boolean,
    private val allowPreview: Boolean,
    private val progressRecord: TrackedReadingProgress?,
    private val overrideStartMs: Int?,
    private val loaderContext: NewAudioSessionCase,
    private val isOffline: Boolean,
    private val playbackKey: String
) {

  /**
   * Starts every lookup before computing the start position and awaits them only afterwards, so
   * the lookups overlap with each other and with that work.
   */
  suspend operator fun invoke(scope: CoroutineScope): AudioSession {
    val accountRepository = loaderContext.repository as AccountRepository
    val docIdLocal = this.document.id
    val docTypeLocal = this.document.thumbnail
    val isPodcast = docTypeLocal == DocumentType.PODCAST_EPISODE

    val paywallDeferred = CoroutineLauncher.async(scope, null, { accountRepository.observeDocument(docIdLocal).firstOrNull() }, 3)
    val speedDeferred = CoroutineLauncher.async(scope, null, { loaderContext.playbackSpeed() }, 3)
    val permissionsDeferred = CoroutineLauncher.async(scope, null, { loaderContext.systemPermissions() }, 3)

    // Fire-and-forget: this job is never awaited, so the session is returned whether or not
    // tracking has finished.
    CoroutineLauncher.launch(scope, null, null, { loaderContext.track(docIdLocal, docTypeLocal) }, 3)

    // Offline progress is fetched only for non-podcast documents, and preferPrimary picks which
    // source. For podcasts it stays null, which also makes hasDrm false and assetId empty.
    val offlineDeferred = if (!isPodcast) {
        if (preferPrimary) {
          CoroutineLauncher.async(scope, null, { loaderContext.progressA(docIdLocal) }, 3)
        } else {
          CoroutineLauncher.async(scope, null, { loaderContext.progressB(docIdLocal) }, 3)
        }
    } else {
      null
    }

    // Extra data is requested only for podcasts with preview allowed; otherwise extraResult is
    // null and firstEntryId is null.
    val extraDeferred = if (isPodcast && allowPreview) {
      CoroutineLauncher.async(scope, null, { loaderContext.extra(docIdLocal) }, 3)
    } else {
      null
    }

    // The progress offset is truncated to Int. An explicit override wins, so override 0 with
    // offset 90000 starts at 0.
    val offsetValue = if (progressRecord != null) progressRecord.progressOffset.toInt() else 0
    val startValue = this.overrideStartMs ?: offsetValue

    val paywallState = paywallDeferred.await()
    val speed = speedDeferred.await()
    val permissions = permissionsDeferred.await()
    val offlineEntity = offlineDeferred?.await()

    // DRM is flagged only when both the license server URL and the merchant metadata are present.
    val hasDrm = offlineEntity?.licenseServerUrl != null && offlineEntity.merchantMetadata != null
    val extraResult = extraDeferred?.await()

    // Falls back from the offline entity's URL to the owner's URL, then to an empty string.
    val url = offlineEntity?.playbackUrl ?: this.document.owner?.url ?: ""

    val isPreview = paywallState?.status is PreviewAccessStatus

    val chapters = when (this.document.thumbnail?.ordinal) {
      6 -> {
        val sourceChapters = this.document.tags.orEmpty()
        val audiobookCueEnabled = accountRepository.isFeatureEnabled(AndroidSeriesAutoplay.ANDROID_SERIES_AUTOPLAY)
        val showPreview = accountRepository.isFeatureEnabled(EndOfPreviewCue.ANDROID_END_OF_PREVIEW_CUE) && isPreview

        // The next document is read only when the audiobook cue feature is enabled.
        val nextDocumentId = if (audiobookCueEnabled) this.document.collection()?.nextDocumentId?.toInt() else null
        // Without preview access the cue only points to a document the user can open
        val cueTargetId = when {
          nextDocumentId == null -> null
          allowPreview -> nextDocumentId
          accountRepository.isDownloaded(nextDocumentId) -> nextDocumentId
          else -> null
        }

        val lastChapter = sourceChapters.filterIsInstance<AudioChapterEntity>().lastOrNull()
        if (showPreview && lastChapter != null) {
          // Cut chapters at the end of the preview and append the end-of-preview cue
          val cutoff = this.document.startTime ?: Long.MAX_VALUE
          val trimmed = sourceChapters.mapNotNull { entry ->
            if (entry is AudioChapterEntity) {
              if (entry.startTimeMs >= cutoff) {
                null
              } else if (entry.endTimeMs >= cutoff) {
                entry.copy(endTimeMs = cutoff - 1L)
              } else {
                entry
              }
            } else {
              entry
            }
          }
          // If trimming removed every chapter, the cue follows the untrimmed last chapter instead.
          val lastTrimmed = trimmed.filterIsInstance<AudioChapterEntity>().lastOrNull() ?: lastChapter
          val end = lastTrimmed.endTimeMs
          // The cue is numbered one past the last kept chapter and starts right after it. An end
          // of 59999 gives a cue from 60000 to 65716.
          trimmed + AudioChapterEntity(
              docIdLocal,
              lastTrimmed.chapterNumber + 1,
              accountRepository.getString("END_OF_PREVIEW_CUE_DISPLAY_TITLE"),
              false,
              lastTrimmed.partNumber,
              end + 1L,
              end + 5717L,
              "preview-cue-$docIdLocal",
              false,
              accountRepository.previewCueUrl
          )
        } else if (audiobookCueEnabled && cueTargetId != null && lastChapter != null) {
          // The audiobook cue is appended to the untouched list, running from end+1 to end+6229.
          val end = lastChapter.endTimeMs
          sourceChapters + AudioChapterEntity(
              docIdLocal,
              lastChapter.chapterNumber + 1,
              accountRepository.getString("AUDIOBOOK_CUE_DISPLAY_TITLE"),
              false,
              lastChapter.partNumber,
              end + 1L,
              end + 6229L,
              "cue-$docIdLocal",
              false,
              accountRepository.audiobookCueUrl
          )
        } else {
          sourceChapters
        }
      }
      // The single chapter runs from 0 to the owner's runtime; a null owner makes the !! throw.
      9 -> listOf(
          AudioChapterEntity(
              docIdLocal,
              0,
              this.document.title,
              false,
              0,
              0L,
              this.document.owner!!.runtimeInMs.toLong(),
              "",
              true,
              null
          )
      )
      else -> emptyList()
    }

    // Any type other than ordinal 6 or 9, including null, throws here, after all lookups have
    // already been awaited.
    val identity = if (this.document.thumbnail?.ordinal == 6) {
      Pair(DocKind.SOLVIREL_EVERAND, this.document.subtitle ?: "")
    } else if (this.document.thumbnail?.ordinal == 9) {
      Pair(DocKind.PODCAST, this.document.collection()?.title ?: "")
    } else {
      throw Exception("Unsupported doc type: ${this.document.thumbnail}")
    }

    val totalLength = when (val seriesState = this.document.badge) {
      is RestrictedAccessState -> seriesState.details?.drmOfflineSeconds?.toLong() ?: 0L
      is FallbackAccessState, null -> 0L
    }

    // Cue territory exists only when some chapter is hidden and carries a non-empty media URL
    // override.
    val hasCueTerritory = chapters.any { it is AudioChapterEntity && !it.isVisible && !it.mediaUrlOverride.isNullOrEmpty() }
    val lastVisibleEnd = chapters.asSequence().filterIsInstance<AudioChapterEntity>().lastOrNull { it.isVisible }?.endTimeMs

    // A saved position past the last visible chapter lies inside a cue, so playback restarts from the beginning
    val initialPosition = if (hasCueTerritory && lastVisibleEnd != null && startValue > lastVisibleEnd) {
      // With saved 3600000 and last visible end 3500000, this logs and returns 0. Without cue
      // territory, the saved value is kept even past the end.
      loaderContext.logger.log(
          loaderContext.logTag,
          "Self-heal cue-territory progress for docId=${this.document.id}: saved=$startValue ms > lastVisibleChapterEndMs=$lastVisibleEnd ms; resetting to 0"
      )
      0
    } else {
      startValue
    }

    val id = this.document.id
    val headline = this.document.title
    // The !! calls on the thumbnail cannot fail here, because a null type already threw at the
    // identity step.
    val thumbnail = Closeables.buildImageUrl(this.document.id, this.document.thumbnail!!, accountRepository.screenDensity(), 500, 350, 160) ?: ""
    val docType = this.document.thumbnail!!
    val audioFile = this.document.owner
    val isComplete = this.document.isFavorite
    val assetId = offlineEntity?.token ?: ""
    val expiryMs = offlineEntity?.headerTokenExpireTimeSec
    val licenseUrl = offlineEntity?.licenseServerUrl

    val customData = offlineEntity?.merchantMetadata?.let { mapOf("x-dt-custom-data" to it) }
    // Any exception while reading the notification setting is handed to rethrowAs together with
    // NotificationSettingsError.
    val notificationsEnabled = try {
      NotificationManagerCompat.from(accountRepository.application).areNotificationsEnabled()
    } catch (e: Exception) {
      accountRepository.rethrowAs(e, NotificationSettingsError::class)
    }
    val notificationState = SystemPermissions(notificationsEnabled, permissions.isBluetoothGranted, permissions.batterySaverOn, permissions.batteryRestrictionOn)

    // The preview end is passed only when paywall status shows preview access.
    val previewEndMs = if (isPreview) this.document.startTime else null
    val firstEntryId = extraResult?.previousDocuments?.firstOrNull()?.serverId

    // Receives the podcast extra data and allowPreview, both of which may be null or false.
    val offlineData = loaderContext.resolveNextDocumentId(this.document, extraResult, allowPreview)
    // progressRecord fills two arguments, the start position is widened to Long, and endTime must
    // be non-null or !! throws.
    return AudioSession(
        id,
        headline,
        identity.second,
        thumbnail,
        docType,
        audioFile,
        isComplete,
        chapters,
        url,
        assetId,
        expiryMs,
        totalLength,
        hasDrm,
        licenseUrl,
        customData,
        notificationState,
        identity.first,
        previewEndMs,
        firstEntryId,
        offlineData,
        progressRecord,
        initialPosition.toLong(),
        isOffline,
        progressRecord,
        playbackKey,
        this.document.endTime!!,
        speed,
        preferPrimary
    )
  }
}
