/*
 * Runs the app intro carousel and sends users to sign-up, login or past the intro. onCreate looks
 * up each required view in turn and builds a CarouselBinding from them. If any view is missing, it
 * reports the first missing ID through ErrorReporter and stops. Otherwise it reads the intro state
 * from the intent, optionally fetches a document by id, and sets up the buttons and pager. It also
 * opens a timed "slide visible" analytics event, which onDestroy closes. Sign-up and login start
 * an auth flow with request code 22. The intro finishes when a result arrives and the user is
 * logged in, or when skip is tapped.
 */
package com.solvirel.app.appintro

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.GestureDetector
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.Document
import com.solvirel.app.constants.Analytics.SlideAnalytics
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CustomDurationViewPager
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.viewpagerindicator.CirclePageIndicator
import component.Button
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountFlowPage
import unnamed.ActivityResultListener
import unnamed.AnalyticsEventHub
import unnamed.AppIntroPageChangeListener
import unnamed.AppIntroPagerAdapter
import unnamed.AppIntroRouter
import unnamed.Logger
import unnamed.AppScreen
import unnamed.AuthFlowBuilder
import unnamed.ViewFinder
import unnamed.CarouselBinding
import unnamed.ContentIndex
import unnamed.DocumentFetchCallback
import unnamed.ErrorReporter
import org.greenrobot.eventbus.Subscribe
import unnamed.GestureListenerAdapter
import unnamed.LayoutSpec
import unnamed.NavigationGraphProvider
import unnamed.PreferenceStore
import unnamed.PromoAnalytics
import unnamed.RecentTitlesResetEvent
import unnamed.UserManager2
import unnamed.ViewUtils2

class AppIntroActivity : SolvirelActionBarActivity(), NavigationGraphProvider {

    companion object {

        private const val TAG = "AppIntro"

        const val EXTRA_DOC_ID = "doc_id"
        const val EXTRA_APP_INTRO_STATE = "app_intro_state"

        const val RELAUNCH_APP_INTRO_THRESHOLD_DAYS = 60L

        /**
         * These are the values carried in EXTRA_APP_INTRO_STATE. STATE_NONE is the fallback when
         * the extra or the intent is absent.
         */
        const val STATE_NONE = 0
        const val STATE_ON = 1
        const val STATE_FINISHED = 2
        const val STATE_FINISHED_APP_DORMANT = 3
    }

    lateinit var binding: CarouselBinding

    /**
     * This is read from the intent in onCreate and handed to AppIntroPagerAdapter in setupPager.
     */
    private var appIntroState: Int = 0

    private val userManager = UserManager2.instance

    lateinit var doc: Document

    /**
     * It becomes true when the timed event opens in onCreate and goes back to false in onDestroy.
     * This ensures the event is ended at most once.
     */
    var timedSlideVisibleEventOpen = false

    val appIntroRouter = AppIntroRouter(this)

    /**
     * It is assigned at the very start of onCreate, before super.onCreate runs, and is returned by
     * navigationGraph.
     */
    lateinit var navGraph: ContentIndex

    /**
     * Listener for onActivityResult; this activity never provides one.
     */
    var activityResultListener: ActivityResultListener?
        get() = null
        set(value) {}

    override var transitionAnimationEnabledOverride: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        navGraph = LayoutSpec(11)
        val view = layoutInflater.inflate(R.layout.app_intro_layout, null, false)
        val rootLayout = view as ConstraintLayout
        // missingId always holds the ID currently being looked up, and each successful lookup
        // moves it forward. So when a lookup fails, it names that first missing view. For example,
        // if loginButton is absent, it stays at R.id.loginButton.
        var missingId = R.id.createAccountButton
        val createAccountButton = ViewFinder.findChildViewById(R.id.createAccountButton, view) as Button?
        if (createAccountButton != null) {
            missingId = R.id.loginButton
            val loginButton = ViewFinder.findChildViewById(R.id.loginButton, view) as Button?
            if (loginButton != null) {
                missingId = R.id.page_indicator
                val pageIndicator = ViewFinder.findChildViewById(R.id.page_indicator, view) as CirclePageIndicator?
                if (pageIndicator != null) {
                    missingId = R.id.pager
                    val pager = ViewFinder.findChildViewById(R.id.pager, view) as CustomDurationViewPager?
                    if (pager != null) {
                        missingId = R.id.solvirelLogoImage
                        // The logo image is only checked for presence. It is not stored in the
                        // binding.
                        if ((ViewFinder.findChildViewById(R.id.solvirelLogoImage, view) as ImageView?) != null) {
                            missingId = R.id.skipIntroButton
                            val skipIntroButton = ViewFinder.findChildViewById(R.id.skipIntroButton, view) as TextView?
                            if (skipIntroButton != null) {
                                missingId = R.id.topBackground
                                val topBackground = ViewFinder.findChildViewById(R.id.topBackground, view) as ConstraintLayout?
                                if (topBackground != null) {
                                    binding = CarouselBinding(
                                        rootLayout, createAccountButton, loginButton,
                                        pageIndicator, pager, skipIntroButton, topBackground
                                    )
                                    // super.onCreate gets an emptied bundle, so nothing saved by a
                                    // previous instance is restored through it.
                                    savedInstanceState?.clear()

                                    super.onCreate(savedInstanceState)
                                    Logger.logDebugWithTag(TAG, "AppIntroActivity.onCreate")

                                    setContentView(binding.rootLayout)

                                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

                                    // Missing intent or missing extra both give STATE_NONE.
                                    appIntroState = intent?.getIntExtra(EXTRA_APP_INTRO_STATE, STATE_NONE) ?: STATE_NONE

                                    fetchData()
                                    setupView()
                                    // The timed event starts with the parameters for slide 0, the
                                    // slide shown first.
                                    AnalyticsEventHub.logTimedEvent(
                                        "APP_INTRO_SLIDE_VISIBLE",
                                        HashMap(SlideAnalytics.slideParams(0)),
                                        true
                                    )
                                    timedSlideVisibleEventOpen = true

                                    // Back press simply finishes this activity. No intro state is
                                    // recorded here.
                                    onBackPressedDispatcher.addCallback(
                                        this,
                                        object : OnBackPressedCallback(true) {
                                            override fun handleOnBackPressed() {
                                                finish()
                                            }
                                        }
                                    )
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null. The reported name
        // comes from missingId at that point.
        ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, not only request 22, finishes the intro if the user is now logged in.
        if (UserManager2.instance.isLoggedIn()) {
            appIntroRouter.finishIntro()
        }

        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard stops the event from being ended when it was never opened or was already
        // ended.
        if (timedSlideVisibleEventOpen) {
            AnalyticsEventHub.endTimedEvent("APP_INTRO_SLIDE_VISIBLE")
            timedSlideVisibleEventOpen = false
        }
    }

    private fun fetchData() {
        intent?.let { intent ->
            val docId = intent.getIntExtra(EXTRA_DOC_ID, -1)
            if (docId != -1) {
                fetchDocument(docId)
            }
        }
    }

    private fun fetchDocument(docId: Int) {
        Logger.logDebugWithTag(TAG, "fetchDocument - id: $docId")
        // The response goes to DocumentFetchCallback along with the id and this activity.
        ApiClient.get(ApiRequests.FullDocumentInfo.create(docId)).enqueue(DocumentFetchCallback( docId, this))
    }

    override fun shouldShowGlobalStatusBar() = false

    private fun setupView() {
        ViewUtils2.configureToolbar(toolbar)

        binding.topBackground.setBackgroundColor(Color.TRANSPARENT)

        // The indicator's top and bottom margins are replaced with the dimension resources. The
        // params are then reassigned so the change takes effect.
        val params = binding.pageIndicator.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = resources.getDimensionPixelSize(R.dimen.app_intro_indicator_top_margin)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.app_intro_indicator_bottom_margin)
        binding.pageIndicator.layoutParams = params

        ViewUtils2.applyButtonStyle(binding.createAccountButton, true)
        ViewUtils2.applyButtonStyle(binding.loginButton, true)

        // Both auth buttons log the current slide's parameters and then launch AuthFlowBuilder
        // with request code 22. Sign-up also logs a promo click and keeps the builder's default
        // initial page.
        binding.createAccountButton.setOnClickListener {
            val router = appIntroRouter
            val currentItem = binding.pager.currentItem
            val params = SlideAnalytics.slideParams(currentItem)
            AnalyticsEventHub.logEventWithParams("APP_INTRO_SIGN_UP", params)
            AnalyticsEventHub.logEventWithParams(
                "PROMO_CLICKED",
                PromoAnalytics.buildPromoParams(10, "button", null, true, UserManager2.instance)
            )
            val flow = AuthFlowBuilder(router.activity, AppScreen.APP_INTRO)
            flow.metadataProvider = router.metadataProvider
            flow.launch(22)
        }
        binding.loginButton.setOnClickListener {
            val router = appIntroRouter
            val currentItem = binding.pager.currentItem
            AnalyticsEventHub.logEventWithParams("APP_INTRO_SIGN_IN", SlideAnalytics.slideParams(currentItem))
            val flow = AuthFlowBuilder(router.activity, AppScreen.APP_INTRO)
            // Login differs from sign-up by opening on the LOGIN page with isLoginFlow set.
            flow.initialPage = AccountFlowPage.LOGIN
            flow.isLoginFlow = true
            flow.metadataProvider = router.metadataProvider
            flow.launch(22)
        }

        binding.skipIntroButton.apply {
            // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping the other paint
            // flags.
            paintFlags =
                binding.skipIntroButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setOnClickListener { appIntroRouter.finishIntro() }
        }

        setupPager()
    }

    private fun setupPager() = binding.pager.run {
        adapter = AppIntroPagerAdapter(supportFragmentManager, appIntroState)

        // Inside run, this is the pager. The touch listener returns the detector's result, and a
        // true result consumes the event before the pager's own handling.
        val touchEvents = GestureDetector(context, GestureListenerAdapter(0, this))
        setOnTouchListener { _, event -> touchEvents.onTouchEvent(event) }

        // The indicator is bound to the pager. Page changes are reported to
        // AppIntroPageChangeListener with both the activity and the pager.
        binding.pageIndicator.setViewPager(this)
        binding.pageIndicator.setOnPageChangeListener(AppIntroPageChangeListener(this@AppIntroActivity, this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: RecentTitlesResetEvent) {
        // Only while running, the intro is marked STATE_FINISHED in "solvirel_preferences" under the
        // key EXTRA_APP_INTRO_STATE.
        if (isRunning()) {
            PreferenceStore.get("solvirel_preferences").run {
                // apply() writes the preference asynchronously and does not block the main thread.
                edit().putInt(EXTRA_APP_INTRO_STATE, STATE_FINISHED).apply()
            }
        }
    }

    /**
     * Reading this before onCreate assigns navGraph throws UninitializedPropertyAccessException.
     */
    override val navigationGraph: ContentIndex get() = navGraph

}
