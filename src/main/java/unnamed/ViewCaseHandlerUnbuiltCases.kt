package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/**
 * Kept out of every build: the cases of the merged view-case class
 * ViewCaseHandler (unnamed/ViewCaseHandler.kt) that no file constructs, moved here word for word:
 * runCase's case 6 (CaseToViewInternetConnection; its OperatorFlow is in no file). Its name and
 * fallback stay in ViewCaseHandler's constructor, as does handleRequest's arm for case 9
 * (CaseToViewPlaybackSpeed), back there.
 * Built by no file: the tree builds ViewCaseHandler with cases 0 to 5, 7, 8 and 10 to 14 (case 12,
 * CaseToViewSettingsUserProfileImpl, went back for the Account tab's greeting).
 * A case that holds an app job comes back when its constructor is found.
 */
class ViewCaseHandlerUnbuiltCases(
    @JvmField val caseIndex: Int,
    @JvmField val repository: Repository,
    @JvmField val caseName: String,
    logger: Logger,
) : BaseUseCase(logger) {

    override val useCaseName: String get() = caseName

    override val fallbackResult: Any? = null

    override suspend fun handleRequest(input: Any?): Any {
        return runCase()
    }

    suspend fun runCase(): Any {
         return when (caseIndex) {
            6 -> try {
                val connectionFlow = (repository as AccountRepository).observeInternetConnection()
                OperatorFlow(
                    TransformedFlow(connectionFlow, 2).distinctUntilChanged(),
                    ScrollConfig(3, 1, null),
                    1
                )
            } catch (e: ApiException) {
                flowOf(UnknownConnectionState)
            }
            else -> fallbackResult ?: Unit
        }
    }
}
