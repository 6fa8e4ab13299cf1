package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Serves one of three actions chosen by caseIndex: 0 device id, 1 series count, and any other
 * index build metadata in doAction. Only case 1 is built (TranslationViewModel); cases 0 and 2
 * stand in BuildInfoUseCaseUnbuiltCases.kt. Each case hands back its result as a
 * one-value flow.
 */
class BuildInfoUseCase(
    val buildInfo: Repository,
    logger: Logger,
    val caseIndex: Int,
) : BaseUseCase(logger) {
    /**
     * The default failure per index: 1 count, 2 build metadata, and any other index device id.
     */
    override val fallbackResult: Any = when (caseIndex) {
        1 -> flowOf(CountFailure)
        // Cases 2 and 0 (their failures) stand in BuildInfoUseCaseUnbuiltCases.kt.
        else -> ErrorReporter.unreachable()
    }

    override val useCaseName: String = when (caseIndex) {
        1 -> "CaseToGetSeriesCount"
        2 -> "CaseToViewBuildMetadataImpl"
        else -> "CaseFetchDeviceId"
    }

    override suspend fun handleRequest(input: Any?): Any = when (caseIndex) {
        // input must be a Number; null or any other type throws here instead of returning
        // CountFailure.
        1 -> getSeriesCount((input as Number).toInt())
        // Cases 0 and 2 stand in BuildInfoUseCaseUnbuiltCases.kt.
        else -> ErrorReporter.unreachable()
    }

    /**
     * Returns the number of items in a series.
     */
    suspend fun getSeriesCount(index: Int): Flow<Any> = try {
        val count = (buildInfo as AccountRepository).countItems(index)
        flowOf(SeriesCount(count))
    } catch (e: ApiException) {
        flowOf(CountFailure)
    }
}
