package unnamed

import com.google.gson.JsonObject

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

// Unbuilt cases (decision 36): functions of SubscriptionUtils's companion that no built file calls (toErrorInfo, onSubscriptionSuccess
// with its continueUpsell, isPlanChangeRestricted, errorCode), moved word for word; they need the ErrorEvent family, PlanUtils,
// ScreenType, CheckoutActions and AccountRepository members that no file holds. Kept out like a twin until a job needs them.
object SubscriptionUtilsUnbuiltCases {

        fun toErrorInfo(errorEvent: ErrorEvent): ErrorInfo {
            val code = errorCode(errorEvent)
            if (errorEvent is ErrorWithThrowable) {
                val message = errorEvent.message
                val throwable = errorEvent.throwable

                // getCanonicalName is null for local and anonymous classes, so the simple name is
                // used instead. A null throwable gives a null name.
                var canonicalName = if (throwable != null) throwable.javaClass.canonicalName else null
                if (canonicalName == null) {
                    canonicalName = if (throwable != null) throwable.javaClass.simpleName else null
                }
                return ErrorInfo(code, message, canonicalName)
            }
            if (errorEvent is ErrorWithMessage) {
                return ErrorInfo(code, errorEvent.message, null)
            }
            // An event that carries neither a message nor a throwable still gets its code, with an
            // empty message.
            return ErrorInfo(code, "", null)
        }

        suspend fun onSubscriptionSuccess(
            accountRepository: Repository,
            navigator: Navigator,
            appLogger: Logger,
            tag: String,
            suspendCaller: SuspendCaller,
            documentId: Int?,
            accountFlowScreen: AccountFlowScreen
        ) {
            val previousPlanState = (accountRepository as AccountRepository).previousPlanState
            val previousPlan = previousPlanState?.plan
            val pageLayout = accountRepository.currentMembership()
            val currentPlan = pageLayout?.currentPlan
            // The flow is chosen by ordinal. Only 0 and 1 are handled, and any other value is
            // reported as an unexpected state.
            when (accountRepository.subscriptionFlow.ordinal) {
                0 -> {
                    // Navigation back or Home always happens first. The navigations below are
                    // issued on top of it.
                    navigateAfterSubscription(accountRepository, navigator, appLogger, tag, documentId, accountFlowScreen)
                    // Follow-up screens only apply when the current plan exists and is eligible.
                    if (currentPlan == null || !PlanUtils.isEligiblePlan(currentPlan)) {
                        return
                    }
                    if (previousPlan == null) {
                        (appLogger as Logger).logEvent(
                            tag,
                            "Subscribed successfully : new subscriber, go to notification opt-in then onboarding flow"
                        )
                        accountRepository.setNextScreen(ScreenType.ONBOARDING)
                        navigator.navigate(NavigationDestinations.NotificationOptIn)
                        return
                    }
                    if ((previousPlan.planType) == PlanType.LEGACY) {
                        (appLogger as Logger).logEvent(
                            tag,
                            "Subscribed successfully : manually transitioned legacy user, go to notification opt-in then onboarding flow"
                        )
                        accountRepository.setNextScreen(ScreenType.ONBOARDING)
                        navigator.navigate(NavigationDestinations.NotificationOptIn)
                        return
                    }
                    // The upsell only continues for a STANDARD_V2 to PLUS_V2 upgrade started from
                    // a real document.
                    if (((previousPlan.planType == PlanType.STANDARD_V2) && (currentPlan.planType == PlanType.PLUS_V2)) && documentId != null && documentId != -1) {
                        val document = accountRepository.fetchDocument(documentId)
                        continueUpsell(
                            accountRepository,
                            suspendCaller,
                            appLogger,
                            tag,
                            documentId,
                            accountFlowScreen,
                            document
                        )
                        return
                    }
                    return
                }

                1 -> navigateAfterSubscription(accountRepository, navigator, appLogger, tag, documentId, accountFlowScreen)
                else -> ErrorReporter.reportUnexpectedState()
            }
        }

        private suspend fun continueUpsell(
            accountRepository: Repository,
            suspendCaller: SuspendCaller,
            appLogger: Logger,
            tag: String,
            id: Int,
            accountFlowScreen: AccountFlowScreen,
            upsell: DocumentDetails
        ) {
            val access = (accountRepository as AccountRepository).observeDocumentAccess(id).first()
            // Without an unlock target nothing happens, and isUnlockingDocument is left as it was.
            if (access.unlockTarget == null) {
                return
            }
            accountRepository.isUnlockingDocument = true
            (appLogger as Logger).logEvent(
                tag,
                "Subscribed successfully : subscribe from document upsell, start unlocking flow"
            )

            val readerType = upsell.readerType

            // Define preview type based on the entry point
            val previewType = when (accountFlowScreen) {
                AccountFlowScreen.QUICKVIEW -> PreviewType.QUICKVIEW
                AccountFlowScreen.BOOKPAGE -> PreviewType.BOOKPAGE
                AccountFlowScreen.DOCUMENT -> PreviewTypes.toPreviewEndType(readerType)
                AccountFlowScreen.SAVED -> PreviewType.SAVED
                AccountFlowScreen.END_OF_READING -> PreviewType.END_OF_READING
                // In the PDF reader screen, EPUB documents still get the EPUB preview type.
                AccountFlowScreen.PDF_READER -> if (readerType == ReaderType.EPUB) PreviewType.EPUB_READER else PreviewType.PDF_READER
                AccountFlowScreen.AUDIO_PLAYER -> PreviewType.AUDIO_PLAYER
                else -> null
            }

            // Pass action to do based on readerType AND the calling screen
            val onSucceedActions = when (accountFlowScreen) {
                AccountFlowScreen.DOCUMENT -> listOf(DocumentAction)

                AccountFlowScreen.END_OF_READING -> {
                    // The action on success depends on the reader type of the document
                    when (readerType) {
                        ReaderType.EPUB -> listOf(OpenEpubNextInSeriesAction.INSTANCE)
                        // if it's PDF or other reader types other than EPUB, go with NonEpub behavior
                        else -> listOf(OpenNonEpubNextInSeries.INSTANCE)
                    }
                }

                AccountFlowScreen.PDF_READER, AccountFlowScreen.AUDIO_PLAYER -> {
                    listOf(NonEpubReaderAction)
                }

                else -> {
                    listOf(None)
                }
            }

            CheckoutActions.dispatch(
                suspendCaller,
                ForDocument(
                    source = id,
                    previewType = previewType,
                    autoPreview = true,
                    onSucceed = onSucceedActions
                )
            )
        }

        fun isPlanChangeRestricted(repository: Repository): Boolean {
            repository as AccountRepository
            val isSubscribed = repository.isSubscribed()
            val payMethod = repository.currentMembership()?.billingMethod
            val flexPlan = repository.currentMembership()?.currentPlan
            val isMonthlyBillPlan = flexPlan?.let {
                val planType = it.planType
                planType == PlanType.STANDARD || planType == PlanType.PLUS || PlanUtils.isEligiblePlan(it)
            }
            // A plan change is restricted when any of these holds: subscribed but not billed
            // through Google Play; not subscribed yet billed through Google Play; or on STANDARD,
            // PLUS, or an eligible plan. A missing membership counts as "not Google Play" for the
            // first two checks.
            return (isSubscribed && payMethod != BillMethod.GOOGLE_PLAY) || (!isSubscribed && payMethod == BillMethod.GOOGLE_PLAY) || isMonthlyBillPlan == true
        }

        /**
         * Maps the event type to a numeric code from 1 to 7. Unknown types are reported and get 0.
         */
        fun errorCode(errorEvent: ErrorEvent): Int =
            when (errorEvent) {
                is ErrorWithMessage -> 1
                is ErrorWithThrowable -> 2
                is ThirdErrorEvent -> 3
                is SixthErrorEvent -> 6
                is FifthErrorEvent -> 5
                is FourthErrorEvent -> 4
                is SeventhErrorEvent -> 7
                else -> {
                    ErrorReporter.reportUnexpectedState()
                    0
                }
            }
}
