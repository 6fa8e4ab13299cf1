package unnamed

import android.content.res.Resources
import com.solvirel.app.reader0.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

// Flow collector shared by several screens; [kind] selects what an emitted value does.
class StateFlowEmitter : FlowCollector<Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any?

    @JvmField
    val owner: Any?

    @JvmField
    val payload: Any?

    /**
     * Construction does not check the fields against [kind]. A mismatched target, owner or payload
     * only fails with a ClassCastException at the first emit.
     */
    constructor(target: Any?, owner: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.owner = owner
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The kinds built EventSink2 cases build (7, 8, 14) each have a branch. The kinds no file
        // builds (0, 1, 2, 6 and the onboarding web view's else branch), and kinds 3, 4, 5, 9, 10 (built
        // only by EventSink2 cases 0, 1, 2, 5, 6, which no file builds: decision 41) stand in
        // StateFlowEmitterUnbuiltCases; the kotlinx flow operator copies (11, 12, 13, 15) in
        // StateFlowEmitterLibraryCases.
        when (kind) {
            7 -> {
                val downloadInfo = value as DownloadInfo
                val getSamplesUseCaseSamples = downloadInfo.itemCount

                val docmetadataSize = (owner as DocumentItem).fileSize
                val themeProvider = (payload as DownloadDependencies).formatter as SizeFormatter

                val numberFormat = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
                // The pattern shows at most one decimal and drops a trailing .0. The decimal
                // separator follows the default locale.
                numberFormat.applyPattern("##0.#")

                // 1073741824 is 2^30 bytes. For example, 1610612736 bytes gives gb = 1 and shows
                // 1.5 in N_GB. 524288000 bytes gives gb = 0 and shows 500 in N_MB.
                val gb = docmetadataSize / 1073741824L
                val strings = themeProvider.strings as SettingsRepository
                val byteSizeString = if (gb >= 1L) {
                    strings.formatString("N_GB", numberFormat.format(docmetadataSize / 1.0737418E9f))
                } else {
                    strings.formatString("N_MB", numberFormat.format(docmetadataSize / 1048576f))
                }

                val drmReason = downloadInfo.status
                val sampleButtonText = if (drmReason != DownloadStatus.NONE) downloadInfo.activeProgress else downloadInfo.idleProgress
                val downloadButtonText = if (drmReason != DownloadStatus.NONE) drmReason else downloadInfo.fallbackStatus
                // The sample button is enabled only when the status is not NONE. The same test
                // picks both button texts.
                val sampleButtonEnabled = drmReason != DownloadStatus.NONE

                (target as FlowCollector<Any?>).emit(
                    DownloadUiState(
                        getSamplesUseCaseSamples,
                        docmetadataSize,
                        byteSizeString,
                        sampleButtonText,
                        downloadButtonText,
                        sampleButtonEnabled
                    )
                )
            }
            8 -> {
                // The state stays hidden for non-subscribers, before the end is reached, and for
                // documents with empty content.
                var result: EndOfReadingState = EndOfReadingStates.hidden
                val document = payload as OpenDocument?
                val baseDownloadViewModel = owner as DownloadDependencies
                val settings = baseDownloadViewModel.settings as AccountRepository
                val av = target as FlowCollector<Any?>
                val readerState = value as ReaderState

                if (settings.isSubscriber() && readerState.reachedEnd) {
                    if (document == null) {
                        ErrorLog.error(
                            baseDownloadViewModel.logScope,
                            baseDownloadViewModel.logTag,
                            "Can't get data for end of reading when no document is opened"
                        )
                        // No open document at the end of reading is logged and reported as
                        // unavailable, which is distinct from hidden.
                        result = EndOfReadingStates.unavailable
                    } else if (!AccessOffer.isEmptyContent(document.content)) {
                        val subscriber = settings.isSubscriber()
                        val nightMode = settings.isDarkTheme()
                        val fontScale = settings.fontScale()
                        val summary = settings.loadReadingSummary(document.docId)
                        result = EndOfReadingReady(summary, subscriber, nightMode, fontScale)
                    }
                }

                av.emit(result)
            }
            14 -> {
                val downstream = target as FlowCollector<Any?>
                val hidden = value as Boolean
                val timeView = owner as RemainingTimeView
                val item = (payload as ItemHolder).item

                val text: String? = when (item.type()) {
                    ItemType.DOCUMENT -> {
                        val duration = AccessOffer.readingDurationOf(item)
                        // Documents without a reading duration produce no text.
                        if (duration != null) DurationFormatter.format(duration, timeView.resources()) else null
                    }
                    else -> {
                        val resources: Resources = timeView.resources()
                        val duration = AccessOffer.readingDurationOf(item)
                        resources.getString(
                            R.string.remaining_time,
                            if (duration != null) DurationFormatter.format(duration, timeView.resources()) else null
                        )
                    }
                }

                // When hidden, or when no text could be built, an empty string is emitted instead
                // of null.
                downstream.emit((if (!hidden) text else null) ?: "")
            }
        }
    }
}
