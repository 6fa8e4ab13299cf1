package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Behaviour hinges on kind in two places: the fallback and name split on 1 versus anything else,
 * while handleRequest splits on 0 versus anything else.
 */
class PreviewDownloadCase(
    private val dataSource: Repository,
    internal val navigator: Navigator,
    logger: Logger,
    private val kind: Int
) : BaseUseCase(logger) {

    private val defaultResult: CompositeFlow
    private val caseName: String

    init {
        when (kind) {
            1 -> {
                defaultResult = CompositeFlow(17, ErrorWrapper(ErrorType.OTHER_ERROR))
                caseName = "CaseToViewEndOfPreviewPageImpl"
            }
            else -> {
                defaultResult = CompositeFlow(17, StorageError(false))
                caseName = "CaseToDownloadDictionary"
            }
        }
    }

    /**
     * The request must match kind: Unit for kind 0, an EmptyBase otherwise. Any other
     * type fails the cast with ClassCastException.
     */
    override suspend fun handleRequest(request: Any?): Any? {
        return when (kind) {
            0 -> {
                request as Unit
                kotlinx.coroutines.flow.flow<Any?> { MultiCaseSuspendLambda2(this@PreviewDownloadCase, 1).invoke(this) }
            }
            else -> handleEndOfPreview(request as EmptyBase)
        }
    }

    /**
     * Kind 0's (CaseToDownloadDictionary) repository: the app's, whose dictionary download
     * MultiCaseSuspendLambda2 case 1 starts and follows.
     */
    internal val dictionaryRepository: AccountRepository
        get() = dataSource as AccountRepository

    override val fallbackResult: Any? get() {
        return defaultResult
    }

    override val useCaseName: String get() {
        return caseName
    }

    private suspend fun handleEndOfPreview(request: EmptyBase): Any? {
        // dataSource must be an AccountRepository here and in the other casts.
        val repo = dataSource as AccountRepository
        return try {
            val flow = when (request) {
                // The library's filterNotNull (the first commit's collector kind 29): no value until a document is read.
                is EmptyInstance -> repo.drmAccessFlow().filterNotNull()
                is DocumentIdKey -> CompositeFlow(
                    17,
                    repo.cachedFlowById(request.documentId)
                )
                else -> throw AppRuntimeException(0)
            }
            // For EmptyInstance the id comes from the first emission of a second drmAccessFlow
            // call, which suspends until that flow emits.
            val documentId = if (request is EmptyInstance) {
                repo.drmAccessFlow().first()!!.id
            } else if (request is DocumentIdKey) {
                request.documentId
            } else {
                throw AppRuntimeException(0)
            }
            val relatedModules = if (repo.isRelatedModulesEnabled()) {
                // Only ServiceException is downgraded to null, so end of preview still loads
                // without related modules. Other failures reach the outer catch.
                try {
                    repo.getRelatedModules(documentId)
                } catch (e: ServiceException) {
                    logger.warn(caseName, "Unable to get relate modules")
                    null
                }
            } else {
                null
            }
            val accessStatus = repo.accessStateFlow(documentId).firstOrNull()
            // An empty access flow gives null, so navigation back is skipped.
            if (accessStatus != null && accessStatus.state is PreviewState) {
                navigator.navigate(
                    NavigationDestinations.ReturnBackInHistory
                )
            }
            channelFlow<Any?> {
                EndOfPreviewProducer(flow, this@PreviewDownloadCase, documentId, relatedModules).invoke(this)
            }
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it is rethrown here to keep the generic
            // catch below from swallowing coroutine cancellation.
            throw e
        } catch (e: Exception) {
            logger.error(
                e,
                caseName,
                "Failure to get data for end of preview"
            )
            // Failures are returned as a single error result instead of being thrown.
            CompositeFlow(
                17,
                errorFromException(e)
            )
        }
    }

    /** The failed page for [e]: a connection, server or other error, as StopAlternateSampleCase classifies it. */
    private fun errorFromException(e: Exception): ErrorWrapper = ErrorWrapper(StopAlternateSampleCase.classifyError(e))

    // loadRelatedData, retrieveStatus and createPlaybackState (the reader's paywall states: only the
    // kept-out SubscriptionStateMapper, which no file builds, calls them; their types are in no file)
    // moved word for word to the kept-out PreviewDownloadCaseUnplaced.kt.
}
