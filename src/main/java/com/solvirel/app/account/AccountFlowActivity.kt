/*
 * Runs one account flow in a single screen: login and sign-up are handed to the view model, and
 * the subscription pages are fragments swapped into R.id.frame. onCreate reads the source screen,
 * action, document id, offer flag, referring document and flow id from intent extras. It then
 * either restores page, flow id and analytics action from saved state or picks a landing page
 * through setupLandingPage and openPage. Outcomes come back through the view model's
 * eventLiveData: COMPLETE either finishes an Auth0 flow or goes through onPostLogin and
 * onPostLoginAccountInfoUpdated, which may offer a subscription and refresh entitlements.
 * isAuth0Flow is saved with the instance state so a recreated activity can decide whether to
 * finish or keep waiting. Every analytics payload is built by createAnalyticsData and shares one
 * flowId.
 */
package com.solvirel.app.account

import android.accounts.AccountManager
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.api.models.PaymentPlan
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.constants.Analytics
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.presentation.account.PaymentWebViewFragment
import com.solvirel.presentation.account.SubscribeModalFragment
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanListFragment
import java.util.UUID
import unnamed.AccountFlowAction
import unnamed.AccountFlowAnalyticsData
import unnamed.AccountFlowEvent
import unnamed.AccountFlowNavHandler
import unnamed.AccountFlowPage
import unnamed.AccountFlowViewModel
import unnamed.AccountRepository
import unnamed.ActionLambda
import unnamed.ActivityResultListener
import unnamed.AnalyticsAction
import unnamed.AnalyticsTracker
import unnamed.AppContainer
import unnamed.AppScreen
import unnamed.LiveDataObserver
import unnamed.Logger
import unnamed.BillingCycle
import unnamed.CheckoutStore
import unnamed.DialogListener
import unnamed.DocumentSelection
import unnamed.Experimental
import unnamed.FlowEvent
import unnamed.FrameNavConfig
import unnamed.DialogBuilder
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.PaymentPlanEntity
import unnamed.PlanType
import unnamed.RenewalAction
import unnamed.Repository
import unnamed.StaticToaster
import unnamed.UserManager2
import unnamed.ViewModelLazyProvider
import unnamed.mapPrice
import unnamed.toPromoAction

/**
 * Serves as its own NavigationGraphProvider by returning navGraph, which onCreate builds.
 */
class AccountFlowActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    companion object {
        private const val TAG = "AccountFlowActivity"

        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate; the Auth0 key is
         * also read before the others to decide whether to finish early.
         */
        private const val KEY_CURRENT_PAGE = "CURRENT_PAGE"
        private const val KEY_FLOW_ID = "FLOW_ID"
        private const val KEY_ANALYTICS_ACTION = "ANALYTICS_ACTION"
        private const val KEY_SAVED_INSTANCE_STATE_AUTH0_FLOW = "auth0_flow"

        /**
         * Shared by all instances: onResume adds one and onPause subtracts one, so it counts
         * instances that are currently between resume and pause.
         */
        @JvmField
        var visibleInstanceCount = 0

        /**
         * The view model's loginState observer (ActionLambda kind 3): the outcome of the Auth0 login
         * or sign-up becomes the activity's next step, COMPLETE when signed in, CANCEL when the user
         * left the flow, FAIL when it failed.
         */
        @JvmStatic
        fun handleFlowEvent(activity: AccountFlowActivity, event: FlowEvent) {
            // The when is used as a value, so it must cover every FlowEvent; adding a FlowEvent
            // case stops this from compiling until it is mapped.
            activity.viewModel.eventState.value = when (event) {
                FlowEvent.AUTH0_LOGIN_SUCCESS -> AccountFlowEvent.COMPLETE
                FlowEvent.EXIT -> AccountFlowEvent.CANCEL
                FlowEvent.ERROR -> AccountFlowEvent.FAIL
            }
        }
    }

    val viewModel: AccountFlowViewModel by ViewModelLazyProvider(AccountFlowViewModel::class)

    /**
     * Assigned in onCreate; reading navigationGraph before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navGraph: FrameNavConfig

    /**
     * Opened in onCreate; onResume checks it for a one-shot redirect key and consumes it.
     */
    private lateinit var mfaRedirectSharedPrefs: SharedPreferences

    /**
     * Null until a page is opened or restored; openPage and navigateToPage do nothing when asked
     * for the page already stored here.
     */
    var currPage: AccountFlowPage? = null
    var accountFlowAction: AccountFlowAction = AccountFlowAction.STANDARD_ACTION
    /**
     * These defaults are overwritten in onCreate from intent extras; a missing doc_id becomes -1
     * and a missing offer_subscription becomes true.
     */
    private var accountFlowSource: AppScreen? = AppScreen.UNKNOWN
    private var docId = 0
    private var offerSubscription: Boolean = false
    lateinit var dataGateway: Repository

    private var analyticsAction: AnalyticsAction? = null
    /**
     * Comes from the flow_id extra, from saved state, or is generated on the first
     * createAnalyticsData call; once set it is reused so every event of the flow carries the same
     * id.
     */
    var flowId: UUID? = null
    var activityResultListener: ActivityResultListener?
        get() = null
        set(value) {}

    private var referringDocument: Document? = null

    /**
     * Set to true when openPage starts login or sign-up; it decides how COMPLETE is handled and
     * whether onCreate and onResume may finish the activity.
     */
    private var isAuth0Flow: Boolean = false

    override val navigationGraph: ContentIndex
        get() = navGraph

    /**
     * Builds a fresh Data object on every call, so callers that need two payloads call it twice;
     * documentId is -1 when no doc_id extra was given.
     */
    private fun createAnalyticsData(): Analytics.AccountCreationFlow.Data {
        val data = Analytics.AccountCreationFlow.Data()
        if (flowId == null) {
            flowId = UUID.randomUUID()
        }
        data.flowId = flowId.toString()
        accountFlowSource?.let { data.page = it.route }
        analyticsAction?.let { data.action = it.value }
        data.documentId = docId
        return data
    }

    private fun Analytics.AccountCreationFlow.Data.toAnalyticsData(): AccountFlowAnalyticsData {
        // Turns the stored strings back into enums: page must equal a screen's route and action
        // must equal an AccountFlowAction name, and anything without a match becomes null.
        val screen = AppScreen.values().firstOrNull { page == it.route }
        val flowAction = AccountFlowAction.values().firstOrNull { action == it.name }

        // Maps a payment plan to its analytics entity; unknown checkout stores become UNKNOWN
        fun PaymentPlan.toEntity(): PaymentPlanEntity {
            val store = CheckoutStore.values().firstOrNull { it.value == checkoutStore } ?: CheckoutStore.UNKNOWN
            // The billing cycle is annual when isAnnual is set (even if isMonthly is also set),
            // monthly when only isMonthly is set, and null when neither is.
            return PaymentPlanEntity(
                productHandle,
                title,
                totalPrice.mapPrice(),
                totalPriceString,
                mobileDisplayMetadata.priceDisplay,
                store,
                subscriptionFreeTrialDays,
                PlanType.LEGACY,
                0,
                if (isAnnual) BillingCycle.ANNUAL else if (isMonthly) BillingCycle.MONTHLY else null
            )
        }

        // A null plan list becomes an empty list, while a missing selected plan stays null.
        val planEntities = plans?.map { it.toEntity() } ?: emptyList()
        val selectedPlanEntity = selectedPlan?.toEntity()
        return AccountFlowAnalyticsData(
            this.flowId,
            screen,
            flowAction,
            planEntities,
            selectedPlanEntity,
            documentId,
            1
        )
    }

    /**
     * Both subscription pages log the same back-tapped event, login and sign-up log an abort, and
     * with no page nothing is logged.
     */
    fun logBackAnalytics() {
        when (currPage) {
            AccountFlowPage.SUBSCRIBE_MODAL ->
                Analytics.AccountCreationFlow.SUBSCRIBE_FLOW_BACK_TAPPED.logFlow(UserManager2.instance, createAnalyticsData())

            AccountFlowPage.WEBVIEW ->
                Analytics.AccountCreationFlow.SUBSCRIBE_FLOW_BACK_TAPPED.logFlow(UserManager2.instance, createAnalyticsData())

            AccountFlowPage.LOGIN, AccountFlowPage.SIGNUP ->
                Analytics.AccountCreationFlow.LOGIN_ABORTED.logFlow(UserManager2.instance, createAnalyticsData())

            null -> {}
        }
    }

    /**
     * Opens the given page unless it is already the current one.
     *
     * Login and sign-up are started through the view model; the other pages replace the fragment in the frame.
     */
    private fun openPage(page: AccountFlowPage) {
        // LOGIN and SIGNUP return before currPage is assigned, so asking for LOGIN twice through
        // this method starts the login again each time.
        if (page != currPage) {
            val fragment: Fragment = when (page) {
                AccountFlowPage.LOGIN -> {
                    // Set before the view model starts the flow so that a save during login
                    // records it.
                    isAuth0Flow = true
                    Logger.logDebugWithTag(TAG, "openPage(LOGIN): isAuth0Flow set to true")
                    viewModel.startLogin(accountFlowAction, createAnalyticsData().toAnalyticsData())
                    return
                }
                AccountFlowPage.SIGNUP -> {
                    isAuth0Flow = true
                    Logger.logDebugWithTag(TAG, "openPage(SIGNUP): isAuth0Flow set to true")
                    viewModel.startSignUp(accountFlowAction, createAnalyticsData().toAnalyticsData())
                    return
                }
                AccountFlowPage.SUBSCRIBE_MODAL -> {
                    // Users eligible for plans_v2 get the plan list when Play billing is usable or
                    // the payment web view otherwise; everyone else gets the legacy modal.
                    if (UserManager2.instance.accountInfo?.plansEligibility == "plans_v2") {
                        if (BuildConfig.canUseGooglePlayBilling()) {
                            // -1 is the value used when no doc_id extra was passed, so the
                            // repository's document reference is only cached for a real document.
                            if (docId != -1) {
                                (dataGateway as AccountRepository).cacheRef = DocumentSelection(null, docId, 0, 0)
                            }
                            SubscriptionPlanListFragment()
                        } else {
                            PaymentWebViewFragment()
                        }
                    } else {
                        SubscribeModalFragment()
                    }
                }

                AccountFlowPage.WEBVIEW ->
                    PaymentWebViewFragment()
            }
            // Intent extras are copied first, so the flow keys written after them replace any
            // extras with the same names.
            fragment.arguments = Bundle().apply {
                putAll(intent.extras)
                // Both createAnalyticsData calls see the same flowId, because the first call
                // stores the id it generates.
                putParcelable("flow_data", createAnalyticsData())
                putParcelable("referring_document", referringDocument)
                putInt("doc_id", docId)
                putSerializable("flow_data_entity", createAnalyticsData().toAnalyticsData())
                // Stored as an ordinal, so the reader has to index the same AnalyticsAction enum
                // order.
                analyticsAction?.let { putInt("flow_analytics_action", it.ordinal) }
            }

            // replace keeps exactly one page fragment in the frame; the commit is asynchronous,
            // but currPage is updated right away.
            supportFragmentManager.beginTransaction().replace(R.id.frame, fragment).commit()
            currPage = page
        }
    }

    /**
     * Recomputed on each read: a logged-in user gets SUBSCRIBE_MODAL and anyone else gets SIGNUP.
     */
    val defaultPage: AccountFlowPage
        get() = if (UserManager2.instance.isLoggedIn) {
            AccountFlowPage.SUBSCRIBE_MODAL
        } else {
            AccountFlowPage.SIGNUP
        }

    /**
     * Sends paused or renewing subscribers to the subscription update screen, otherwise opens the landing page
     * requested by the intent.
     */
    private fun setupLandingPage() {
        // Paused and renewing subscribers are handed to the update screen, and the caller still
        // receives RESULT_OK because this activity finishes straight away.
        if (UserManager2.instance.isPaused) {
            UpdateSubscriptionActivity.launch(this, RenewalAction.UNPAUSE)
            setResult(RESULT_OK)
            finish()
            return
        }
        if (UserManager2.instance.subscriptionPromoState == UserAccountInfo.PromoState.RENEW) {
            UpdateSubscriptionActivity.launch(this, RenewalAction.RENEW)
            setResult(RESULT_OK)
            finish()
            return
        }

        // landing_page is an ordinal into AccountFlowPage and must be in range; with no extra and
        // a logged-out user it resolves to SIGNUP.
        val page = AccountFlowPage.values()[intent.getIntExtra("landing_page", defaultPage.ordinal)]

        // Set before openPage so that the fragment arguments and the analytics payloads already
        // carry the promo action.
        if (offerSubscription) {
            analyticsAction = accountFlowAction.toPromoAction()
        }
        openPage(page)

        viewModel.loadLandingPage(page, accountFlowAction, createAnalyticsData().toAnalyticsData())
    }

    /**
     * Used by both the back dispatcher and the home button, so every way back logs analytics for
     * the current page and returns RESULT_CANCELED.
     */
    fun backOut() {
        logBackAnalytics()
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Unlike openPage, this records LOGIN and SIGNUP as the current page as well; for the other
     * pages openPage has already set currPage, and the assignment repeats it.
     */
    fun navigateToPage(page: AccountFlowPage = defaultPage) {
        if (page != currPage) {
            when (page) {
                AccountFlowPage.LOGIN -> viewModel.startLogin(accountFlowAction, createAnalyticsData().toAnalyticsData())
                AccountFlowPage.SIGNUP -> viewModel.startSignUp(accountFlowAction, createAnalyticsData().toAnalyticsData())
                else -> openPage(page)
            }
            currPage = page
        }
    }

    @Experimental
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on by hand to whatever fragment currently sits in the frame.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.frame)
        currentFragment?.onActivityResult(requestCode, resultCode, data)
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
        activityResultListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger.logDebugWithTag(TAG, "onCreate: savedInstanceState=${savedInstanceState != null}")

        // The layout has to be set before the frame is looked up, and navGraph and dataGateway
        // have to exist before openPage or navigationGraph can use them.
        setContentView(R.layout.activity_account_flow)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<FrameLayout>(R.id.frame).setBackgroundColor(Color.TRANSPARENT)

        val appComponent = AppContainer.component!!
        navGraph = FrameNavConfig(AccountFlowNavHandler())
        dataGateway = appComponent.repositoryProvider.get() as Repository

        // An enabled callback takes every back press while the activity is started, so back
        // presses, including those triggered by the error dialog, go through backOut.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backOut()
            }
        })

        mfaRedirectSharedPrefs = getSharedPreferences("email_verification_redirect_prefs_file", MODE_PRIVATE)

        // Track if we're doing Auth0 flow from saved state
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_SAVED_INSTANCE_STATE_AUTH0_FLOW, false)) {
            isAuth0Flow = true
            val isLoggedIn = UserManager2.instance.isLoggedIn
            Logger.logDebugWithTag(TAG, "savedInstanceState auth0Flow=true, isLoggedIn=$isLoggedIn, vmActive=${viewModel.isActive}")
            if (isLoggedIn) {
                // User is logged in, so the activity was recreated after the Auth0 flow
                Logger.logInfoWithTag(TAG, "AccountFlowActivity recreated after Auth0 - user logged in")
                setResult(RESULT_OK)
                finish()
                return
            } else if (!viewModel.isActive) {
                Logger.logDebugWithTag(TAG, "Finishing due to savedInstanceState auth0Flow (no active VM flow)")
                finish()
                return
            } else {
                Logger.logInfoWithTag(TAG, "Auth0 flow still active in ViewModel, waiting for callback")
            }
        }

        // Observers tied to this activity's lifecycle are dropped on destroy; the early returns
        // above skip registering them altogether.
        viewModel.loginState.observe(this, LiveDataObserver(ActionLambda(3, this), 0))

        viewModel.eventLiveData.observe(this) { event ->
            when (event) {
                AccountFlowEvent.NONE,
                null -> {}
                // No result is set here, so the caller gets RESULT_CANCELED unless an earlier step
                // set a result.
                AccountFlowEvent.CANCEL -> finish()
                AccountFlowEvent.COMPLETE -> {
                    // An Auth0 flow ends as soon as it completes; any other completion runs the
                    // post-login steps and then resets the event to NONE.
                    if (isAuth0Flow) {
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        onPostLogin()
                        viewModel.eventState.value = AccountFlowEvent.NONE
                    }
                }
                AccountFlowEvent.FAIL -> {
                    // The dialog names AccountFlowDialogListener as its receiver, so dismissing it
                    // leads to backOut.
                    DialogBuilder(24).run {
                        titleId = R.string.general_error_dialog_header
                        messageId = R.string.try_again_unknown_cause
                        setReceiverClassName(AccountFlowDialogListener::class.java)
                        show2(supportFragmentManager, TAG)
                    }
                }
            }
        }

        // The extras are ordinals into their enums and must be in range; they are read here
        // because setupLandingPage below depends on the action, docId and offer flag.
        accountFlowSource = AppScreen.values()[intent.getIntExtra("flow_source", AppScreen.ACCOUNT_SETTINGS.ordinal)]
        accountFlowAction = AccountFlowAction.values()[intent.getIntExtra("flow_action", AccountFlowAction.STANDARD_ACTION.ordinal)]
        docId = intent.getIntExtra("doc_id", -1)
        offerSubscription = intent.getBooleanExtra("offer_subscription", true)
        referringDocument = intent.getParcelableExtra("referring_document")
        // The extra must be a valid UUID string, otherwise UUID.fromString throws
        // IllegalArgumentException.
        intent.getStringExtra("flow_id")?.let {
            flowId = UUID.fromString(it)
        }

        // When the account manager starts this activity for an account and a user is already
        // logged in, it shows a toast and exits without a result.
        if (intent.hasExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE) && UserManager2.instance
            .isLoggedIn
        ) {
            StaticToaster.showToastFromResource(R.string.account_manager_only_one_account, 0)
            finish()
            return
        }

        // On recreation the saved values win over the intent's flow_id, and setupLandingPage is
        // not called, so no page is reopened and the landing page is not reloaded.
        if (savedInstanceState != null) {
            flowId = savedInstanceState.getSerializable(KEY_FLOW_ID) as UUID?
            currPage = savedInstanceState.getSerializable(KEY_CURRENT_PAGE) as AccountFlowPage?
            analyticsAction = savedInstanceState.getSerializable(KEY_ANALYTICS_ACTION) as AnalyticsAction?
        } else {
            setupLandingPage()
        }

        lockToPortrait()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                backOut()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        visibleInstanceCount--
    }

    /**
     * The result is set before the account refresh so that any later finish reports success;
     * container id 0 adds the fragment without placing it in a view.
     */
    fun onPostLogin() {
        setResult(RESULT_OK)
        StaticToaster.showToastFromResource(R.string.signed_in, 0)

        // The fragment refreshes the account info and reports back through onPostLoginAccountInfoUpdated
        val fragment = PostLoginUpdateAccountInfoFragment()
        supportFragmentManager.beginTransaction().add(0, fragment, "PostLoginUpdateAccountInfoFragment").commit()
    }

    fun onPostLoginAccountInfoUpdated(fragment: PostLoginUpdateAccountInfoFragment?) {
        val userManager = UserManager2.instance
        // Example: with offerSubscription true and a user who is not PMP and not paused, the
        // subscription page opens; a PMP user or a false offer flag just finishes.
        if (offerSubscription && !userManager.isPmp) {
            if (userManager.isPaused) {
                UpdateSubscriptionActivity.launch(this, RenewalAction.UNPAUSE)
                // finish() does not return from this method, so the fragment removal and
                // entitlement refreshes below still run.
                finish()
            } else {
                navigateToPage(AccountFlowPage.SUBSCRIBE_MODAL)
            }
        } else {
            finish()
        }
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        // Only positive document ids are refreshed, which skips the -1 used when no document was
        // given.
        if (docId > 0) {
            viewModel.refreshDocumentEntitlements(docId)
        }
        when (accountFlowAction) {
            AccountFlowAction.ISSUE_HERO_ACTION -> {
                if (accountFlowSource == AppScreen.ISSUE_HERO && docId != 0) {
                    viewModel.refreshEntitlementsForIssue(docId)
                }
            }

            AccountFlowAction.BLOCK_USER_ACTION -> {
                // A missing block_id reads as -1 and is logged with a fatal tag.
                val userToBlock = intent.getIntExtra("block_id", -1)
                if (userToBlock == -1) {
                    Logger.logFatalTagged(TAG, "UserId to block missing from intent in Account Flow")
                }
                viewModel.refreshUserEntitlements(userToBlock)
            }

            else -> {
                // Nothing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        visibleInstanceCount++
        if (mfaRedirectSharedPrefs.contains("prefs_key_redirect_account_flow_activity")) {
            mfaRedirectSharedPrefs.edit {
                remove("prefs_key_redirect_account_flow_activity")
            }
            // Keep the activity while the Auth0 flow is still active in the ViewModel
            if (isAuth0Flow && viewModel.isActive) {
                Logger.logDebugWithTag(TAG, "MFA redirect flag found but Auth0 flow is active, skipping finish")
                return
            }
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Along with the Auth0 flag, these values let onCreate rebuild the flow after a recreation
        // instead of calling setupLandingPage.
        outState.putSerializable(KEY_FLOW_ID, flowId)
        outState.putSerializable(KEY_CURRENT_PAGE, currPage)
        outState.putSerializable(KEY_ANALYTICS_ACTION, analyticsAction)
        // Save Auth0 flow state so we can detect it on recreation
        outState.putBoolean(KEY_SAVED_INSTANCE_STATE_AUTH0_FLOW, isAuth0Flow)
    }

    fun welcomeAndFinish() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Set on the dialog by class name; onBackPressed goes through the back dispatcher to backOut,
     * and activities of any other type are ignored.
     */
    class AccountFlowDialogListener : DialogListener {
        override fun onDialogResult(buttonId: Int, extras: Bundle?, activity: FragmentActivity) {
            (activity as? AccountFlowActivity)?.onBackPressed()
        }
    }
}
