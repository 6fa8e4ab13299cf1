package unnamed

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf

/**
 * Kept out of every build (lead decisions 35, 36): the cases of the merged view-case class
 * ViewCaseHandler (unnamed/ViewCaseHandler.kt) that no file constructs, moved here word for word:
 * handleRequest's arms for cases 9 (CaseToViewPlaybackSpeed) and 12 (CaseToViewSettingsUserProfileImpl)
 * and runCase's case 6 (CaseToViewInternetConnection). Their names and fallbacks stay in ViewCaseHandler's
 * constructor. Built by no file: the tree builds ViewCaseHandler with cases 0 to 5, 7, 8, 10, 11, 13 and 14.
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
        if (caseIndex == 9) {
            // There is no catch here, so a failure getting the playback speed flow reaches the
            // caller.
            return (repository as AccountRepository).playbackSpeedFlow()
        }

        if (caseIndex == 12) {
            return try {
                // A fractional count is truncated, e.g. 2.7 gives 2. Non-number input throws
                // ClassCastException, which the catch below does not handle.
                val loadingRetryCount = (input as Number).toInt()

                val userProfileFlow = (repository as AccountRepository).userProfileFlow
                ProfileFlow(userProfileFlow, this, loadingRetryCount, 1)
            } catch (e: ApiException) {
                val errorInfo = e.error
                // Expected API errors are not logged; only missing or unexpected error info is.
                // Either way the caller gets the unavailable profile.
                if (errorInfo == null || !errorInfo.isHandled) {
                    (logger as Logger).logUnexpected(e, caseName, "Unexpected error viewing user profile")
                }
                flowOf(UserProfileUnavailable)
            }
        }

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
