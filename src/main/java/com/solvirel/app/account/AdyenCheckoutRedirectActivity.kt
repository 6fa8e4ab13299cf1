/*
 * Opens a payment redirect URI in another activity and turns the way control comes back into a
 * result for the caller. After `onCreate` launches the URI, a return intent carrying a URI reaches
 * `onNewIntent`. That URI goes to the `PaymentHandler`, and the activity finishes with RESULT_OK.
 * If the launched activity returns through `onActivityResult` with no such intent, `onResume`
 * finishes with RESULT_CANCELED. Two flags record which callbacks have run and survive recreation
 * through the saved state, so that check still holds after the activity is rebuilt.
 */
package com.solvirel.app.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import activityresult.ResultHost
import com.adyen.checkout.core.PaymentHandler
import com.adyen.checkout.core.PaymentReference
import com.adyen.checkout.core.RedirectDetails
import launcher.UriLauncher
import unnamed.Logger
import unnamed.LayoutSpec
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider

class AdyenCheckoutRedirectActivity : FragmentActivity(), NavigationGraphProvider, ResultHost {


    companion object {

        private const val TAG = "AdyenCheckoutRedirectActivity"
        private const val EXTRA_PAYMENT_REFERENCE = "payment_reference"
        private const val EXTRA_REDIRECT_DETAILS = "redirect_details"

        /**
         * Marks the redirect launch, so that only its result sets `onActivityResultCalled`;
         * results for other codes are still passed to the callback.
         */
        private const val REQUEST_CODE_REDIRECT = 33
        private const val SAVED_ON_ACTIVITY_RESULT_CALLED = "on_activity_result_called_for_redirect"
        private const val SAVED_ON_NEW_INTENT_CALLED = "on_new_intent_called_for_redirect"

        fun createIntent(
            context: Context,
            paymentReference: PaymentReference,
            redirectDetails: RedirectDetails
        ): Intent {
            val intent = Intent(context, AdyenCheckoutRedirectActivity::class.java)
            // With SINGLE_TOP and REORDER_TO_FRONT, a later intent aimed at this activity reaches
            // the running instance through `onNewIntent` instead of creating a second one, which
            // is how the redirect result arrives.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            )
            intent.putExtra(EXTRA_PAYMENT_REFERENCE, paymentReference)
            intent.putExtra(EXTRA_REDIRECT_DETAILS, redirectDetails)
            return intent
        }
    }

    fun getResultCallback(): ResultHost.ResultCallback? {
        return resultHandler
    }

    override fun setResultCallback(callback: ResultHost.ResultCallback?) {
        this.resultHandler = callback
    }

    /**
     * Together, these flags tell `onResume` whether the launched activity came back without a
     * result URI.
     */
    private var onActivityResultCalled = false
    private var onNewIntentCalled = false

    /**
     * Set in `onCreate` only when a payment reference is present; `onNewIntent` uses it without
     * checking.
     */
    lateinit var paymentHandler: PaymentHandler

    private var resultHandler: ResultHost.ResultCallback? = null

    lateinit var navGraph: LayoutSpec

    override val navigationGraph: ContentIndex get() {
        return this.navGraph
    }

    /**
     * With an empty override, the user cannot leave by pressing back while waiting.
     */
    override fun onBackPressed() {
        // Back presses are ignored while the redirect is in progress.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug(TAG, "onCreate() and savedInstanceState null: ${savedInstanceState == null}")
        super.onCreate(savedInstanceState)

        // An empty graph of its own: this pass-through screen hosts no fragment (kind 0).
        navGraph = LayoutSpec(0)

        // No transition animation is played, so this pass-through screen does not flash.
        overridePendingTransition(0, 0)

        val paymentReference =
            intent.getParcelableExtra<Parcelable?>(EXTRA_PAYMENT_REFERENCE) as PaymentReference?
        if (paymentReference == null) {
            Logger.error(TAG, "onCreate() - payment reference is null")
            finishWithResult(RESULT_CANCELED)
            return
        }
        paymentHandler = paymentReference.getPaymentHandler(this)

        // After recreation, restore both flags; a fresh start defaults them to false.
        onActivityResultCalled = savedInstanceState?.getBoolean(SAVED_ON_ACTIVITY_RESULT_CALLED) ?: false
        onNewIntentCalled = savedInstanceState?.getBoolean(SAVED_ON_NEW_INTENT_CALLED) ?: false

        // The URI is launched only on first creation, so recreating the activity does not open the
        // redirect a second time.
        if (savedInstanceState == null) {
            // The `!!` throws if the redirect details extra is missing.
            val redirectData = intent.getParcelableExtra<Parcelable>(EXTRA_REDIRECT_DETAILS)!! as RedirectDetails
            Logger.debug(TAG, "Redirecting to: {${redirectData}.uri}")

            UriLauncher.openForResult(this, redirectData.uri, REQUEST_CODE_REDIRECT)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val data = intent.data
        // Without a URI, the activity just logs and stays open, still waiting.
        if (data != null) {
            Logger.debug(TAG, "onNewIntent() received uri")
            // Set before finishing, so a later `onResume` check cannot also cancel.
            onNewIntentCalled = true

            paymentHandler.handleRedirectResult(data)
            finishWithResult(RESULT_OK)
        } else {
            Logger.warning(TAG, "onNewIntent() uri is null")
        }
    }

    override fun onResume() {
        super.onResume()
        // Android calls `onActivityResult` before `onResume`; for example, if the launched
        // activity returns with flags true and false, the result is RESULT_CANCELED.
        if (onActivityResultCalled && !onNewIntentCalled) {
            // user has come back from the redirect Activity and onNewIntent() was not called
            // close with canceled result
            Logger.warning(TAG, "onResume() finishing activity because onNewIntent() data not received after onActivityResult()")
            finishWithResult(RESULT_CANCELED)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.debug(TAG, "onActivityResult() request code: $requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the callback, whatever its request code.
        resultHandler?.onActivityResult(this, requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_REDIRECT) {
            onActivityResultCalled = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debug(
            TAG,
            "onSaveInstanceState(): onActivityResult() called: $onActivityResultCalled , onNewIntent() called: $onNewIntentCalled"
        )
        super.onSaveInstanceState(outState)
        // Persisting the flags keeps the `onResume` decision correct after the activity is
        // recreated.
        outState.putBoolean(SAVED_ON_ACTIVITY_RESULT_CALLED, onActivityResultCalled)
        outState.putBoolean(SAVED_ON_NEW_INTENT_CALLED, onNewIntentCalled)
    }

    private fun finishWithResult(resultCode: Int) {
        // The result is set before `finish()`, so the caller receives it.
        setResult(resultCode)
        finish()
    }

}
