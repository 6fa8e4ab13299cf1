/*
 * Decides where the app goes after a subscription purchase succeeds and, for a document upsell,
 * starts unlocking that document. onSubscriptionSuccess reads the previous and current plans from
 * the account repository. For both handled brands it first calls navigateAfterSubscription to go
 * back or to Home. For the main brand it may then queue onboarding behind the notification opt-in,
 * or hand off to continueUpsell. continueUpsell maps the entry screen and reader type to a preview
 * type and success actions, then runs the unlock use case, while manualTransitionError and
 * writeStreamToFile are standalone helpers that share no state with that flow.
 */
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
import kotlin.coroutines.CoroutineContext

/**
 * Every member sits in the companion object, so callers use SubscriptionUtils.name without
 * creating an instance.
 */
abstract class SubscriptionUtils {

    companion object {
        /**
         * Goes back when the purchase came from a real document or from HOME, otherwise opens Home
         * and posts "HOME" on the repository's event bus; for example, documentId -1 from BOOKPAGE
         * goes to Home and posts the event.
         */
        suspend fun navigateAfterSubscription(
            accountRepository: Repository,
            navigator: Navigator,
            appLogger: Logger,
            tag: String,
            documentId: Int?,
            accountFlowScreen: AccountFlowScreen
        ) {
            // A documentId of -1 is treated the same as null, meaning no document started the
            // purchase.
            if (documentId != null && documentId != -1) {
                (appLogger as Logger).logInfo(tag, "Subscribed successfully : subscribed from document upsell, go back")
                navigator.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
                return
            }
            if (accountFlowScreen == AccountFlowScreen.HOME) {
                (appLogger as Logger).logInfo(tag, "Subscribed successfully : subscribed from home, go back")
                navigator.navigate(NavigationDestinations.ReturnBackUpSiteMap(null))
                return
            }
            (appLogger as Logger).logInfo(tag, "Subscribed successfully : go back to Home screen")
            navigator.navigate(NavigationDestinations.Home(null))
            // The Repository passed in must be an AccountRepository, or this cast throws
            // ClassCastException.
            val repository = accountRepository as AccountRepository
            val exceptionClass = ApiException::class
            try {
                // The event is posted only on the Home path and after navigating; any Exception
                // from post is handed to rethrowAs together with ApiException's class.
                repository.eventBus.post("HOME")
            } catch (exception: Exception) {
                repository.rethrowAs(exception, exceptionClass)
            }
        }

        // toErrorInfo, isPlanChangeRestricted and errorCode, which no built file calls, stand word for word in
        // SubscriptionUtilsUnbuiltCases.

        suspend fun onSubscriptionSuccess(
            accountRepository: Repository,
            navigator: Navigator,
            appLogger: Logger,
            tag: String,
            suspendCaller: UseCaseRunner,
            documentId: Int?,
            accountFlowScreen: AccountFlowScreen
        ) {
            // A null previousPlanState leaves previousPlan null, which the main-brand branch below
            // treats as a new subscriber.
            val previousPlanState = (accountRepository as AccountRepository).previousPlanState
            val previousPlan = previousPlanState?.plan
            val pageLayout = accountRepository.currentMembership()
            val currentPlan = pageLayout?.currentPlan
            // The flow is chosen by the brand's ordinal: the main brand (0) goes on to the
            // notification opt-in, the secondary brand (1) only goes back. Any other value is
            // reported as an unexpected state.
            when (accountRepository.appBrand.ordinal) {
                0 -> {
                    // The back or Home navigation always happens first for this brand, so any
                    // opt-in navigation below is issued after it.
                    navigateAfterSubscription(accountRepository, navigator, appLogger, tag, documentId, accountFlowScreen)
                    // Without a current plan, or with one PlanUtils rejects, the flow ends after
                    // that first navigation.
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
                    // A user coming from a LEGACY plan gets the same opt-in and onboarding path as
                    // a new subscriber.
                    if ((previousPlan.planType) == PlanType.LEGACY) {
                        (appLogger as Logger).logEvent(
                            tag,
                            "Subscribed successfully : manually transitioned legacy user, go to notification opt-in then onboarding flow"
                        )
                        accountRepository.setNextScreen(ScreenType.ONBOARDING)
                        navigator.navigate(NavigationDestinations.NotificationOptIn)
                        return
                    }
                    // Only an upgrade from STANDARD_V2 to PLUS_V2 with a real document id
                    // continues the unlock. For example, STANDARD_V2 to PLUS_V2 with documentId 42
                    // loads document 42 and calls continueUpsell, while every other plan change
                    // stops here.
                    if (((previousPlan.planType == PlanType.STANDARD_V2) && (currentPlan.planType == PlanType.PLUS_V2)) && documentId != null && documentId != -1) {
                        val document = accountRepository.getDocumentById(documentId)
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

        /**
         * Starts the document unlock use case once the user's access to document id reports a
         * level, choosing preview type and success actions from the entry screen and the
         * document's reader type.
         */
        private suspend fun continueUpsell(
            accountRepository: Repository,
            suspendCaller: UseCaseRunner,
            appLogger: Logger,
            tag: String,
            id: Int,
            accountFlowScreen: AccountFlowScreen,
            upsell: DocumentDetails
        ) {
            // first() suspends until the access flow emits once and throws NoSuchElementException
            // if the flow completes without emitting.
            val access = (accountRepository as AccountRepository).documentAccessFlow(id).first()
            // Without a limit to lift nothing happens, and isUnlockingDocument is left as it was.
            if (access.level == null) {
                return
            }
            // The flag is raised only after a level was found and before the use case runs.
            accountRepository.isUnlockingDocument = true
            (appLogger as Logger).logEvent(
                tag,
                "Subscribed successfully : subscribe from document upsell, start unlocking flow"
            )

            // readerType feeds both choices below; screens not listed, such as HOME, get a null
            // preview type and UnlockAction.None.
            val readerType = upsell.readerType

            // Define preview type based on the entry point
            val previewType = when (accountFlowScreen) {
                AccountFlowScreen.QUICKVIEW -> PreviewType.QUICKVIEW
                AccountFlowScreen.BOOKPAGE -> PreviewType.BOOKPAGE
                AccountFlowScreen.DOCUMENT -> PreviewTypes.toPreviewEndType(readerType)
                AccountFlowScreen.SAVED -> PreviewType.SAVED
                AccountFlowScreen.END_OF_READING -> PreviewType.END_OF_READING
                // For example, PDF_READER with an EPUB document gives EPUB_READER, and any other
                // reader type gives PDF_READER.
                AccountFlowScreen.PDF_READER -> if (readerType == ReaderType.EPUB) PreviewType.EPUB_READER else PreviewType.PDF_READER
                AccountFlowScreen.AUDIO_PLAYER -> PreviewType.AUDIO_PLAYER
                else -> null
            }

            // Pass action to do based on readerType AND the calling screen
            val onSucceedActions = when (accountFlowScreen) {
                AccountFlowScreen.DOCUMENT -> listOf(UnlockAction.OpenDocument)

                AccountFlowScreen.END_OF_READING -> {
                    // The action on success depends on the reader type of the document
                    when (readerType) {
                        ReaderType.EPUB -> listOf(UnlockAction.OpenEpubNextInSeries)
                        // if it's PDF or other reader types other than EPUB, go with NonEpub behavior
                        else -> listOf(UnlockAction.OpenNonEpubNextInSeries)
                    }
                }

                // These two screens use NonEpubReader whatever the document's reader type is.
                AccountFlowScreen.PDF_READER, AccountFlowScreen.AUDIO_PLAYER -> {
                    listOf(UnlockAction.NonEpubReader)
                }

                else -> {
                    listOf(UnlockAction.None)
                }
            }

            // The use case receives the id, the possibly null preview type, true and the action
            // list built above.
            UseCaseRunner.execute(suspendCaller, ForDocument(id, previewType, true, onSucceedActions))
        }

        /**
         * Returns the first blocking reason in a fixed order, or null when a manual plan change
         * may go ahead. For example, a WEB checkout with diffPrices true gives the web
         * cross-payment error because that check comes first. A null layoutResponse makes every
         * safe-call comparison false, so only diffPrices can then produce an error.
         */
        fun manualTransitionError(
            layoutResponse: AccountInfoEntity?,
            diffPrices: Boolean,
            isGooglePlayAvailable: Boolean
        ): ManualTransitionError? {
            if ((layoutResponse?.membershipInfo?.currentPlan?.checkoutStore) == CheckoutStore.WEB) {
                return ManualTransitionError.MANUAL_TRANSITION_WEB_CROSS_PAYMENT_ERROR
            }
            if ((layoutResponse?.membershipInfo?.billingMethod) == BillMethod.APPLE) {
                return ManualTransitionError.MANUAL_TRANSITION_APPLE_CROSS_PAYMENT_ERROR
            }
            if (diffPrices) {
                return ManualTransitionError.MANUAL_TRANSITION_DUNNING_ERROR
            }
            if ((layoutResponse?.membershipInfo?.status) == MembershipStatus.GIFT) {
                return ManualTransitionError.MANUAL_TRANSITION_GIFT_CARD_ERROR
            }
            // A GOOGLE_PLAY checkout blocks the change only when Google Play is unavailable.
            if ((layoutResponse?.membershipInfo?.currentPlan?.checkoutStore) == CheckoutStore.GOOGLE_PLAY && !isGooglePlayAvailable) {
                return ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            }
            return null
        }

        /**
         * Copies the whole stream into file on the given coroutine context, appending or
         * overwriting as append says.
         */
        suspend fun writeStreamToFile(
            inputStream: InputStream,
            bufferSize: Int,
            file: File,
            append: Boolean,
            coroutineContext: CoroutineContext
        ) {
            // use closes only the FileOutputStream, even when copying fails; inputStream is left
            // open for the caller to close.
            withContext(coroutineContext) { FileOutputStream(file, append).use { inputStream.copyTo(it, bufferSize) } }
        }

    }
}
