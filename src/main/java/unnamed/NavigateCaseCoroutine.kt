/*
 * Use case that sends the user to one of four debug destinations chosen by `caseIndex`. Indices 1
 * to 3 select the data viewer, dev settings and feature flags; any other index uses the
 * current-server values. `navigate` returns a disabled result when the flag is off and a success
 * result when navigation succeeds. A failed navigation returns the fallback result. Cancellation
 * is always rethrown, and `handleRequest` ignores its params.
 */
package unnamed

import com.solvirel.domain.entities.NavigationDestinations
import kotlin.Unit
import kotlin.coroutines.cancellation.CancellationException

class NavigateCaseCoroutine(
    private val flags: Repository,
    private val navigator: Navigator,
    logger: Logger,
    private val caseIndex: Int,
) : BaseUseCase(logger = logger) {

    /**
     * The fallback is fixed at construction and serves as `fallbackResult` and as the failure
     * result; caseIndex 5 gives CurrentCase.
     */
    private val result = when (caseIndex) {
        1 -> coroutineResultOf(DataViewerCase)
        2 -> coroutineResultOf(DevSettingsCase)
        3 -> coroutineResultOf(FeaturesCase)
        else -> coroutineResultOf(CurrentCase)
    }

    private val caseName = when (caseIndex) {
        1 -> "CaseToNavigateDataViewer"
        2 -> "CaseToNavigateDSettings"
        3 -> "CaseToNavigateFeatures"
        else -> "CaseToNavigateCurrentImpl"
    }

    override val fallbackResult: CoroutineResult get() = result

    override val useCaseName: String get() = caseName

    override suspend fun handleRequest(params: Any?): CoroutineResult {
        return navigate()
    }

    suspend fun navigate(): CoroutineResult =
        try {
            if (flags.isEnabled()) {
                val destination = when (caseIndex) {
                    1 -> NavigationDestinations.DataViewer
                    2 -> NavigationDestinations.DevFeatureSettings
                    3 -> NavigationDestinations.RemoteFeatureFlagSettings
                    else -> NavigationDestinations.CurrentQaServer
                }
                // When the navigator returns false, the fallback result is returned instead of a
                // success result.
                if (navigator.navigate(destination)) {
                    when (caseIndex) {
                        1 -> coroutineResultOf(DataViewerSuccessResult)
                        2 -> coroutineResultOf(DevSettingsSuccessResult)
                        3 -> coroutineResultOf(FeatureFlagSuccessResult)
                        else -> coroutineResultOf(UiStatePlaceholder.loading)
                    }
                } else {
                    result
                }
            } else
                when (caseIndex) {
                    1 -> coroutineResultOf(DataViewerDisabledResult)
                    2 -> coroutineResultOf(DevSettingsDisabledResult)
                    3 -> coroutineResultOf(FeatureFlagDisabledResult)
                    else -> coroutineResultOf(UiStatePlaceholder.empty)
                }
            
        } catch (e: ApiException) {
            result
        } catch (e: CancellationException) {
            // This clause must come before the general `Exception` catch, which would otherwise
            // swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // The current-server case only recovers from API errors.
            if (caseIndex == 0) throw e
            // Every index other than 0, including out-of-range ones that otherwise follow the
            // current-server branches, turns remaining exceptions into the fallback result.
            result
        }

}
