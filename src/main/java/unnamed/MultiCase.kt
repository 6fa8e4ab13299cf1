/*
 * Runs one of several small account actions chosen by the variant number, and each returns Unit.
 * The variant fixes both the name used in log lines and the branch handleRequest takes, and the
 * input must have the type that branch casts to. Variants 0 and 3 go through resetState. Variants
 * 1 and 5 delegate to helpers that log ApiException instead of throwing it. Every branch casts the
 * repository to AccountRepository.
 */
package unnamed

import kotlinx.coroutines.flow.first
import java.util.Date

class MultiCase(
    private val repository: Repository,
    logger: Logger,
    private val variant: Int,
) : CaseBase<Any?>(logger) {
  private val unitResult: Unit = Unit

  /**
   * Variant 0 has no name of its own and falls to the else name, as does any variant above 6.
   */
  private val useCaseName: String = when (variant) {
    1 -> "CaseToChangeAutoplaySetting"
    2 -> "CaseToClearSearchHistory"
    3 -> "CaseToClearSearchStructureCache"
    4 -> "CaseToSetCurrentAudioBackgroundColor"
    5 -> "CaseToSetReaderLineSpacingImpl"
    6 -> "CaseToTrackEmbeddedMessageImpression"
    else -> "CaseOnFableLinkingComplete"
  }

  protected override fun getFallbackResult(): Any? {
    return unitResult
  }

  protected override fun getUseCaseName(): String {
    return useCaseName
  }

  public override suspend fun handleRequest(input: Any?): Any? {
    when (variant) {
      0 -> {
        resetState()
        return Unit
      }
      1 -> {
        changeAutoplaySetting(input as Boolean)
        return Unit
      }
      2 -> {
        // The inner catch turns any failure while writing the preferences into ApiException
        // through rethrowAs. The outer catch logs it unless its error is marked handled, so the
        // call still returns Unit.
        try {
          val impl = repository as AccountRepository
          val errorClass = ApiException::class
          try {
            val prefs = PreferenceStore.get("search_history")
            val editor = prefs.edit()
            // Stores an empty JSON array as the recent-items list rather than removing the key.
            editor.putString("search_recent_items", "[]")
            editor.apply()
          } catch (e: Exception) {
            // Rethrows the failure as the requested error type
            AccountRepository.rethrowAs(impl, e, errorClass)
          }
        } catch (e: ApiException) {
          val details = e.error
          if (details == null || !details.isHandled) {
            logger.log(useCaseName, "Unable to clear search history: " + e.message)
          }
        }
        return Unit
      }
      3 -> {
        resetState()
        return Unit
      }
      4 -> {
        val color = (input as ColorValue).value
        (repository as AccountRepository).currentAudioBackgroundColor = color
        return Unit
      }
      5 -> {
        setReaderLineSpacing(input as ReaderSettingRequest)
        return Unit
      }
      else -> {
        // Records are keyed by message id. The first impression stores a new record with the input
        // timestamp, later ones reuse that record, and lastSeen is reset to now each time.
        val impression = input as EmbeddedMessageImpression
        val messageId = impression.messageId
        val timestamp = impression.timestamp
        val impl = repository as AccountRepository
        val impressions = impl.embeddedMessages.storage.cache.current().messageImpressions
        var record = impressions.byMessageId[messageId]
        if (record == null) {
          record = ImpressionRecord(messageId, timestamp)
          impressions.byMessageId[messageId] = record
        }
        record.lastSeen = Date()
        return Unit
      }
    }
  }

  suspend fun setReaderLineSpacing(request: ReaderSettingRequest) {
    try {
      val impl = repository as AccountRepository
      // Only the first emitted value is read. A null means no document is open, so the request is
      // logged and dropped.
      val currentlyConsumingDocument = impl.drmAccessFlow().first()
      if (currentlyConsumingDocument == null) {
        logger.log(useCaseName, "Trying to change reader line spacing when no book is opened")
        return
      }
      val readerType = currentlyConsumingDocument.readerType
      when (readerType) {
        // Only the new EPUB reader applies settings; any other reader type is just logged.
        ReaderType.NEW_EPUB_READER -> {
          val setting = request.setting
          // Dispatches on the setting's runtime type; the font-scale refresh and adjust cases pass
          // no data on.
          when (setting) {
            is GeneralReaderSetting -> impl.applyGeneralSetting(setting)
            is DynamicFontSetting -> impl.applyDynamicFont(setting)
            is LineSpacingSetting -> impl.setLineSpacing(setting)
            is ScrollDirectionSetting -> impl.setScrollDirection(setting)
            is FontScaleRefreshSetting -> impl.refreshFontScale()
            is FontScaleAdjustSetting -> impl.adjustFontScale()
            is EpubThemeSetting -> impl.setEpubTheme(setting)
            is BrightnessSetting -> impl.applyBrightness(setting)
            else -> logger.log(useCaseName, "Missing implementation for config type " + setting)
          }
        }
        else -> {
          logger.log(useCaseName, "Missing implementation for reader type " + readerType)
        }
      }
    } catch (e: ApiException) {
      (logger as Logger).logError(e, useCaseName, "Error setting reader line spacing")
    }
  }

  suspend fun resetState() {
    when (variant) {
      0 -> {
        (repository as AccountRepository).fetchUserAccount()
      }
      else -> {
        val impl = repository as AccountRepository
        val errorClass = ApiException::class
        try {
          // Unlike the other helpers, a failure here is rethrown as ApiException and is not caught
          // anywhere in this class.
          impl.cachedValue = null
        } catch (e: Exception) {
          AccountRepository.rethrowAs(impl, e, errorClass)
        }
      }
    }
  }

  suspend fun changeAutoplaySetting(enable: Boolean) {
    // A ApiException is swallowed, so the caller still gets Unit.
    try {
      (repository as AccountRepository).setAutoplay(enable)
    } catch (e: ApiException) {
      // Failures are logged
      (logger as Logger).logError(e, useCaseName, "Error changing autoplay setting")
    }
  }
}
