package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * What CaseToViewSettingsUserProfileImpl (ViewCaseHandler 12, [case]) answers: kind 1 turns each
 * value [upstream] emits (whether a user is signed in, AccountRepository.userProfileFlow) into the
 * Account tab's greeting, with a profile image of [imageSize] pixels square (FontMetadataCollector
 * variant 1: GreetingShown or GreetingHidden).
 */
class ProfileFlow(
    private val upstream: Flow<Boolean>,
    val case: ViewCaseHandler,
    val imageSize: Int,
    private val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> upstream.collect(FontMetadataCollector(collector, case, imageSize, 1))
            else -> ErrorReporter.unreachable()
        }
    }
}
