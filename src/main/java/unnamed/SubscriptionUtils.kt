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

abstract class SubscriptionUtils {

    companion object {
        suspend fun navigateAfterSubscription(
            accountRepository: Repository,
            navigator: Navigator,
            appLogger: Logger,
            tag: String,
            documentId: Int?,
            accountFlowScreen: AccountFlowScreen
        ) {
            // A documentId of -1 means the same as null: no document upsell.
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
            // After navigating Home, "HOME" is posted on the event bus. A failure to post is
            // passed to handleError with ApiException instead of propagating.
            navigator.navigate(NavigationDestinations.Home(null))
            val repository = accountRepository as AccountRepository
            val exceptionClass = ApiException::class
            try {
                repository.eventBus.post("HOME")
            } catch (exception: Exception) {
                repository.rethrowAs(exception, exceptionClass)
            }
        }

        // toErrorInfo, onSubscriptionSuccess (with continueUpsell), isPlanChangeRestricted and errorCode, which no built
        // file calls, stand word for word in SubscriptionUtilsUnbuiltCases.

        fun manualTransitionError(
            layoutResponse: AccountInfoEntity?,
            diffPrices: Boolean,
            isGooglePlayAvailable: Boolean
        ): ManualTransitionError? {
            // The checks run in priority order: web payment, then Apple billing, then differing
            // prices, then gift membership, then Google Play without the Play Store. The first
            // match wins, and null means no error.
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
            if ((layoutResponse?.membershipInfo?.currentPlan?.checkoutStore) == CheckoutStore.GOOGLE_PLAY && !isGooglePlayAvailable) {
                return ManualTransitionError.CHANGE_PLANS_NO_PLAY_STORE_ERROR
            }
            return null
        }

        suspend fun writeStreamToFile(
            inputStream: InputStream,
            bufferSize: Int,
            file: File,
            append: Boolean,
            coroutineContext: CoroutineContext
        ) {
            withContext(coroutineContext) { FileOutputStream(file, append).use { inputStream.copyTo(it, bufferSize) } }
        }

    }
}
