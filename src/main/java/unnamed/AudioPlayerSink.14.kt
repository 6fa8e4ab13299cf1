package unnamed

import com.solvirel.domain.entities.NavigationDestinations.Share
import java.util.Calendar

class AudioPlayerSink(val repository : Any, val navigator : Any, val analytics : Any, val defaultResult : Any, val logTag : String) : BaseUseCase() {

   suspend fun logRedeemAnalytics(status : RedeemedStatus) {
      val document =
      try {
         // If the lookup fails, the event is still logged with null doc_id and document_type.
         StreamUtils.awaitFirst((repository as AudioPlayerController).drmAccessFlow()) as CurrentlyConsumingDocument?
      } catch (e: RepositoryException) {
         AppLogger.d(logger, logTag, "Can't log document redeem analytics because currently consuming document is null")
         null
      }

      val tracker = analytics as AnalyticsTracker
      val docId : String? =
      if (document != null)
      document.id.toString()
      else
      null
      val documentType : String? =
      if (document != null)
      document.documentType.value
      else
      null

      AnalyticsLogger.logEvent(
         tracker, "CREDIT_PURCHASE_FLOW", MapUtils.mapFromPairs(
            ArrayUtils.toList(
               arrayOf(
                  Pair("doc_id", docId),
                  Pair("document_type", documentType),
                  Pair("source", "reader"),
                  Pair("stage", status.stage)
               )
            )
         ),
         false,
         null,
         28
      )
   }

   fun getDocumentTypeLabel(document : FullMetadataDocument): String? {
      val controller: AudioPlayerController = repository as AudioPlayerController
      // Labels are chosen by enum ordinal, not by constant, so reordering or inserting
      // DocumentType constants silently changes the mapping. An ordinal outside 0..10 trips the
      // assertion and yields null.
      val label: DocumentTypeLabel = when (document.documentType.ordinal) {
         0 -> DocumentTypeLabel.DOCUMENT
         1, 2, 3 -> if (DocumentUtils.isSeries(document)) DocumentTypeLabel.BOOK_SERIES else DocumentTypeLabel.BOOK
         4 -> DocumentTypeLabel.ARTICLE
         5 -> DocumentTypeLabel.PUBLICATION_ISSUE
         6 -> if (DocumentUtils.isSeries(document)) DocumentTypeLabel.AUDIOBOOK_SERIES else DocumentTypeLabel.AUDIOBOOK
         7, 8 -> DocumentTypeLabel.SHEET_MUSIC
         9 -> DocumentTypeLabel.PODCAST_EPISODE
         10 -> DocumentTypeLabel.PODCAST_SERIES
         else -> {
            Assertions.unreachable()
            return null
         }
      }

      // The label's enum name doubles as the string resource name.
      return controller.getStringByName(label.name)
   }

   suspend fun startSleepTimer(option: SleepTimerOption): SleepTimerResult {
      val controller: AudioPlayerController = repository as AudioPlayerController
      try {
         // The previous timer is reset before the new mode is set.
         resetSleepTimer(option)
         val remainingMillis: Long
         when (option) {
            is EndOfChapterOption -> {
               controller.setSleepTimerMode(ControlMode.END_OF_CHAPTER)
               val current = StreamUtils.awaitFirst(controller.drmAccessFlow()) as CurrentlyConsumingDocument?
               // Podcast episodes only get an end-of-chapter timer when the flag is set
               if (current?.documentType == DocumentType.PODCAST_EPISODE) {
                  val supported = StreamUtils.awaitFirst(controller.endOfChapterSupportedFlow()) as Boolean?
                  if (supported != true) {
                     return SleepTimerStarted
                  }
               }
               // End-of-chapter has no computed duration; -1 is what startSession receives for it.
               remainingMillis = -1L
            }
            is MinutesOption -> {
               when (option.minutes) {
                  5 -> controller.setSleepTimerMode(ControlMode.MINUTES_5)
                  15 -> controller.setSleepTimerMode(ControlMode.MINUTES_15)
                  30 -> controller.setSleepTimerMode(ControlMode.MINUTES_30)
                  60 -> controller.setSleepTimerMode(ControlMode.MINUTES_60)
                  else -> {
                     controller.setSleepTimerMode(ControlMode.CUSTOM)
                     controller.setCustomSleepDuration(SleepDuration(0, option.minutes))
                  }
               }
               // For example, 15 minutes gives 900,000 ms.
               remainingMillis = option.minutes * 60000L
            }
            is CustomDurationOption -> {
               controller.setSleepTimerMode(ControlMode.CUSTOM)
               controller.setCustomSleepDuration(SleepDuration(option.hours, option.minutes))
               // Literals are Long, so the sum cannot overflow Int. For example, 1 h 2 min 3 s
               // gives 3,600,000 + 120,000 + 3,000 = 3,723,000 ms.
               remainingMillis = option.seconds * 1000L + (option.minutes * 60000L + option.hours * 3600000L)
            }
         }

         (logger as AppLoggerImpl).i(logTag, "Calculated time remaining: " + remainingMillis)
         // The session is anchored at wall-clock time in epoch milliseconds.
         val timeInMillis = Calendar.getInstance().timeInMillis
         (navigator as SleepTimerScheduler).sessionStore.startSession(timeInMillis, remainingMillis)
         (logger as AppLoggerImpl).i(logTag, "Sleep session started successfully")
         return SleepTimerStarted
      } catch (e: Exception) {
         (logger as AppLoggerImpl).error(e, logTag, "Cannot set sleep timer - " + e.message)
         return defaultResult as SleepTimerResult
      }
   }

   suspend fun shareCard(request: ShareCardRequest): ShareCardResult {
      val controller: AudioPlayerController = repository as AudioPlayerController
      // Every early exit returns this not-shared value; only a successful navigation changes it.
      var result: ShareCardResult = ShareCardNotShared
      val imagePath: String? = controller.saveShareCardImage(request.imageBytes, request.fileName)
      if (imagePath == null) {
         (logger as AppLoggerImpl).log(logTag, "Failed to save share card image to cache: " + request.fileName)
         return result
      }

      val document: FullMetadataDocument? =
      try {
         controller.getShareableDocument(request.documentId)
      } catch (e: RepositoryException) {
         (logger as AppLoggerImpl).warn(e, logTag, "Error getting shareable document " + request.documentId)
         null
      }
      if (document == null) {
         return result
      }

      // Document types with no matching ShareType are shared as BOOK.
      val shareType: ShareType = ShareType.fromValue(document.documentType.value) ?: ShareType.BOOK
      val content = ShareContent(document.id, document.title, document.subtitle, shareType)
      val linkResult = ShareLinkFactory.createLink(analytics as ShareLinkRepository, content)
      if (linkResult !is ShareLinkCreated) {
         return result
      }

      // The order title, link, app name must match the message resource's format placeholders.
      val formatArgs = arrayOf(document.title, linkResult.url, controller.appName)
      try {
         val title = controller.getStringByName(content.type.titleResName)
         val message = controller.getStringByName(content.type.messageResName, *formatArgs)
         val subject = controller.getStringByName(content.type.subjectResName, document.title, controller.appName)
         val share = Share(title, message, subject, imagePath, mapOf("scranalytics" to "SHARE_IMAGE"), 16)
         if (ShareNavigator.navigate(navigator as ShareNavigator, share)) {
            result = ShareCardShared
         }
         return result
      } catch (e: RepositoryException) {
         (logger as AppLoggerImpl).warn(e, logTag, "Error saving share card image to cache: " + imagePath)
         return result
      }
   }
}
