package unnamed

import com.solvirel.domain.entities.NavigationDestinations.OutOfStoragePage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger

/**
 * Several suspend blocks kept in one class; [caseId] picks the block that runs.
 */
class MultiCaseSuspendLambda2 private constructor(
    private val caseId: Int,
    private val capturedK0: Any?,
    private val capturedK1: Any?,
    private val capturedK2: Int,
    private val capturedK3: Any?
) : suspend (Any?) -> Unit {

    // The constructors of cases 11, 8, 2, 7 and 0 (built by no file) moved with those cases to
    // MultiCaseSuspendLambda2UnbuiltCases.kt.

    /**
     * Argument order differs from slot order: third goes to capturedK1 and second to capturedK3.
     * Each case reads its slots by this mapping.
     */
    constructor(first: Any?, position: Int, second: Serializable?, third: Any?, caseId: Int) :
        this(caseId, first, third, position, second)

    /**
     * Only capturedK1 is set, and capturedK2 is 0, so the cases built here must not read
     * capturedK0 or capturedK3.
     */
    constructor(captured: Any?, caseId: Int) :
        this(caseId, null, captured, 0, null)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        // Any caseId outside 0 to 10 runs the else branch, so a wrong id fails only at the casts.
        when (caseId) {
            // Cases 0, 2 to 8, 10 and 11 are built by no file: moved word for word to the kept-out
            // MultiCaseSuspendLambda2UnbuiltCases.kt.
            1 -> {
                // The dictionary downloader is PreviewDownloadCase kind 0 (CaseToDownloadDictionary),
                // the only builder of this case.
                val downloader = capturedK1 as PreviewDownloadCase
                val repository = downloader.dictionaryRepository
                val collector = receiver as FlowCollector<Any?>
                try {
                    // Only the first emitted value is read, and a completed status calls
                    // onDownloadCompleted before startDownload. dictionaryDownloadFlow is the
                    // dictionary download's record (AccountRepository: status, progress), forwarded as it changes.
                    val latest = repository.dictionaryDownloadFlow().firstOrNull()
                    if (latest?.status == DownloadState3.COMPLETED) {
                        repository.onDownloadCompleted()
                    }
                    repository.startDownload()
                    collector.emitAll(repository.dictionaryDownloadFlow())
                    return Unit
                } catch (exception: DictionaryException) {
                    val details = exception.details
                    // Logs only when there are no details or they are not already reported.
                    if (details == null || !details.isReported) {
                        downloader.logger.logError(downloader.useCaseName, "Failed to process data, cannot download dictionary.")
                    }
                    // Navigation happens only when out of storage, but the error event is emitted
                    // in every failure.
                    val isOutOfStorage = details != null && details.isOutOfStorage
                    if (isOutOfStorage) {
                        downloader.navigator.navigate(OutOfStoragePage(OutOfStoragePage.OutOfStorageAction.DOWNLOAD_DICTIONARY, -1))
                    }
                    // The download's error item, as the case's fallback result (StorageError(false)) is.
                    collector.emit(StorageError(isOutOfStorage))
                }
                return Unit
            }
            // Case 9 (the dynamic banner's promo click: built only by ActionClickListener2 kind 0, whose
            // only builder, DynamicBannerModule, no file constructs) moved word for word to
            // MultiCaseSuspendLambda2UnbuiltCases.kt.
            // Case 11 (the else branch: ShareQuoteTextTabViewModel's share, built only by the kept-out
            // ClickDispatcherUnbuiltCases) moved to MultiCaseSuspendLambda2UnbuiltCases.kt with the others.
            else -> return Unit
        }
    }
}
