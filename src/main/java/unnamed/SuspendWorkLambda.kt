package unnamed

import android.os.Parcelable
import androidx.compose.ui.text.AnnotatedString
import com.fullstory.FS
import com.solvirel.app.reader0.R
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * Suspend work shared by several callers; [kind] selects which body runs.
 */
class SuspendWorkLambda : suspend (Any?) -> Any? {
    val kind: Int
    val target: Any
    var label: Int = 0
    var completion: Boolean = false

    constructor(target: Any, completion: Boolean, kind: Int) {
        this.kind = kind
        this.target = target
        this.completion = completion
    }

    /**
     * Kinds 0 to 7 each have a branch; the former last branch (target cast to gpg) is in the
     * library twin SuspendWorkLambdaLibraryCases.
     */
    override suspend fun invoke(argument: Any?): Any? {
        when (kind) {
            3 -> {
                val action = target as HomeViewModel
                val parcelable: Parcelable? = action.extras.getParcelable("content_type")
                val contentTypeValue = parcelable as? ContentType2
                val name = contentTypeValue?.name
                // Goes on only when completion is true and the content type is absent or "mixed".
                if (name != null && name != "mixed" || !completion) {
                    return Unit
                }
                // Each check runs once; the chain stops at the first one that shows something. A check
                // whose flag is set runs to its end even when this Home page goes first (the tabs
                // rebuild Home once they arrive): cut off, it would be lost for the process.
                if (!HomeViewModel.isMixedShown) {
                    HomeViewModel.isMixedShown = true
                    if (withContext(NonCancellable) { UseCaseRunner.execute(action.caseToResumeUnfinishedSubscriberOnboarding, Unit) } == ResumeUnfinishedSubscriberOnboardingResult.Success) {
                        return Unit
                    }
                }
                if (!HomeViewModel.isPrivacyPolicyChecked) {
                    HomeViewModel.isPrivacyPolicyChecked = true
                    if (withContext(NonCancellable) { UseCaseRunner.execute(action.caseToNavigatePrivacyPolicyNotification, Unit) } == PrivacyPolicyNotificationResult.SHOWN) {
                        return Unit
                    }
                }
                if (!HomeViewModel.isDocFeedbackPromoChecked) {
                    HomeViewModel.isDocFeedbackPromoChecked = true
                    if (withContext(NonCancellable) { UseCaseRunner.execute(action.caseToNavigateToDocFeedbackMenuPromo, Unit) } == FeedbackDrawerResult.Shown) {
                        return Unit
                    }
                }
                if (!HomeViewModel.isPromoDrawerChecked) {
                    HomeViewModel.isPromoDrawerChecked = true
                    if (withContext(NonCancellable) { UseCaseRunner.execute(action.caseToNavigatePromoDrawer, Unit) } == PromoDrawerResult.SHOWN) {
                        return Unit
                    }
                }
                // The rollover announcement has no flag, so it runs every time the chain gets this
                // far.
                if (UseCaseRunner.execute(action.caseToShowUnlockRolloverAnnouncement, Unit) == RolloverShown) {
                    return Unit
                }
                return Unit
            }
            // The former else kind (Compose TextFieldSelectionManager.copy) is in the library twin
            // SuspendWorkLambdaLibraryCases.kt; kinds 0-2 and 4-7, which no file
            // builds (only HomeFragmentDisplayTask builds kind 3), are in SuspendWorkLambdaUnbuiltCases.kt.
            else -> return Unit
        }
    }
}
