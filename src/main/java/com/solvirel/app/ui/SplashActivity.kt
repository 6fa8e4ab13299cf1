/*
 * Routes an app launch from the system splash screen either to the intro flow or the main screen,
 * or hands a deep link to the view model. onCreate stamps start-up timings on the shared tracker,
 * installs the splash screen (held until onResume sets isReady) and bumps the launch counters.
 * When there is no saved state, it then calls handleAppLaunch. handleAppLaunch either stores a
 * deep link for onResume to open, or navigates at once and then watches for the session to load,
 * redirecting if the intro decision changes. The intro state, first-launch flag and last launch
 * time live in "solvirel_preferences", and the Rx watch sits in subscriptions until onDestroy
 * clears it.
 */
package com.solvirel.app.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvirel.app.SolvirelApp
import com.solvirel.app.appintro.AppIntroActivity
import com.solvirel.app.features.DevSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Action0
import rx.internal.util.ActionSubscriber
import rx.observers.SafeSubscriber
import rx.schedulers.Schedulers
import rx.exceptions.Exceptions
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions
import unnamed.AppContainer
import unnamed.AnalyticsEventHub
import unnamed.AppStartTracker
import unnamed.UrlUtils
import unnamed.Logger
import unnamed.ContentIndex
import unnamed.LayoutSpec
import unnamed.NavigationGraphProvider
import unnamed.PreferenceStore
import unnamed.SplashAnimatorListener
import unnamed.SplashViewModel
import unnamed.StartupTasks
import unnamed.SyncWorkScheduler
import unnamed.UserManager2

/**
 * navGraph is assigned in onCreate before super.onCreate, so reading navigationGraph earlier
 * throws because the lateinit field is not yet set.
 */
class SplashActivity : FragmentActivity(), NavigationGraphProvider {

    /**
     * Read by the splash keep-on-screen condition; it stays false through all of onCreate's
     * routing.
     */
    private var isReady = false
    /**
     * Holds the session-load subscription made by observeSessionLoadAndCorrect.
     */
    private val subscriptions = CompositeSubscription()

    private lateinit var viewModel: SplashViewModel

    lateinit var navGraph: LayoutSpec

    lateinit var syncWorkScheduler: SyncWorkScheduler

    lateinit var appStartTracker: AppStartTracker

    override val navigationGraph: ContentIndex
        get() = navGraph

    private fun markAppIntroAsSeen() {
        val prefs = PreferenceStore.get("solvirel_preferences")
        val editor = prefs.edit()
        // State 2 is the value shouldShowAppIntro treats as already seen, so later launches skip
        // the intro.
        editor.putInt("app_intro_state", 2)
        editor.apply()
    }

    private fun isAppsFlyerOneLinkHost(uri: Uri): Boolean {
        val host = uri.host ?: return false
        // The leading dot in the suffix check means "go.onelink.me" matches but "xonelink.me" does
        // not; a URI without a host returns false.
        return host == ONELINK_DOMAIN || host.endsWith(".$ONELINK_DOMAIN")
    }

    private fun getAppIntroState(): Int {
        // Returns 0 when the key was never written.
        return PreferenceStore.get("solvirel_preferences").getInt("app_intro_state", 0)
    }

    /**
     * Reads and clears the flag in one call, so only the first call on a fresh install returns
     * true.
     */
    private fun getAndSetFirstLaunchFlag(): Boolean {
        val prefs: SharedPreferences = PreferenceStore.get("solvirel_preferences")
        val firstLaunch = prefs.getBoolean("first_launch", true)
        if (firstLaunch) {
            prefs.edit().putBoolean("first_launch", false).apply()
        }
        return firstLaunch
    }

    private fun shouldShowAppIntro(appIntroState: Int): Boolean {
        val isLoggedIn = UserManager2.instance.isLoggedIn()
        // The intro is skipped only when the alwaysShowAppIntro switch is off and the user is
        // logged in or the state is 2. Example: logged out with state 0 gives true; logged in with
        // any state gives false and also stores 2; with the switch on the result is always true.
        val showAppIntro: Boolean = if (!DevSettings.Features.alwaysShowAppIntro.isOn && (isLoggedIn || appIntroState == 2)) {
            if (isLoggedIn) {
                markAppIntroAsSeen()
            }
            false
        } else {
            true
        }

        Logger.info(
            TAG, "shouldShowAppIntro " + showAppIntro +
                ", isLoggedIn " + isLoggedIn +
                ", appIntroState " + appIntroState
        )

        return showAppIntro
    }

    private fun checkLoginCount() {
        // This counter lives in its own preference file, separate from "solvirel_preferences".
        val sharedPrefs: SharedPreferences = getSharedPreferences("notification_permission_preference", MODE_PRIVATE)

        // Only on the first counted launch can a logged-in, eligible user be flagged for a pending
        // notification opt-in.
        if (sharedPrefs.getInt("launch_counter", 0) == 0) {
            val pendingNotificationOptIn = UserManager2.instance.isLoggedIn() && UserManager2.instance.isNotificationOptInEligible()
            if (pendingNotificationOptIn) {
                val editor = sharedPrefs.edit()
                editor.putBoolean("pending_notification_opt_in", true)
                editor.apply()
            }
        }

        // The counter goes from 0 to 1 to 2 and then stops, so from the third launch on,
        // checkLoginCount writes nothing.
        if (sharedPrefs.getInt("launch_counter", 0) == 0 || sharedPrefs.getInt("launch_counter", 0) == 1) {
            val editor = sharedPrefs.edit()
            editor.putInt("launch_counter", 1 + sharedPrefs.getInt("launch_counter", 0))
            editor.apply()
        }
    }

    /**
     * Dependencies and timestamps are set up before installSplashScreen, which must run before
     * super.onCreate. On recreation with saved state, handleAppLaunch is skipped. With no pending
     * deep link, the activity re-enters the main screen and finishes; with one, it stays for
     * onResume to open it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = AppContainer.component
        navGraph = LayoutSpec(3)
        syncWorkScheduler = component.syncWorkSchedulerProvider.get() as SyncWorkScheduler
        appStartTracker = component.appStartTrackerProvider.get() as AppStartTracker

        val tracker = appStartTracker
        // Cold-start stamps are written once, only when this is not a warm start and no splash
        // time exists yet. appCreatedMs falls back to the same instant if it is unset.
        if (!tracker.isWarmStart && tracker.splashStartMs == 0L) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.splashStartMs = elapsedRealtime
            if (tracker.appCreatedMs == 0L) {
                tracker.appCreatedMs = elapsedRealtime
            }
            Logger.debug("AppStartTracker", "Cold startup tracking started at: $elapsedRealtime")
        }
        val splashStartTracker = appStartTracker
        // Each stamp is guarded by a zero check, so a recreated activity keeps the first value.
        if (splashStartTracker.splashInjectMs == 0L) {
            splashStartTracker.splashInjectMs = SystemClock.elapsedRealtime()
        }

        // Android 12 (S) and later use the platform splash screen; older versions the compat one.
        val splashScreen = installSplashScreen()
        // Keep the splash screen visible until onResume has run
        splashScreen.setKeepOnScreenCondition { !isReady }
        // Replaces the default exit with animateSplashExit.
        splashScreen.setOnExitAnimationListener { animateSplashExit(it) }

        Logger.debug(TAG, "SplashScreen.onCreate")
        SolvirelApp.instance!!.applyLanguage(this)
        super.onCreate(savedInstanceState)

        // The view model outlives recreation, which is why deepLinkUrl can still be read in the
        // saved-state branch.
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]

        checkLoginCount()

        if (savedInstanceState == null) {
            handleAppLaunch()
        } else {
            if (viewModel.deepLinkUrl == null) {
                launchMainActivity()
                finish()
            }
        }

        val splashEndTracker = appStartTracker
        // Marks when onCreate finished its routing.
        if (splashEndTracker.splashRouteMs == 0L) {
            splashEndTracker.splashRouteMs = SystemClock.elapsedRealtime()
        }
    }

    /**
     * A URI outside ONELINK_DOMAIN is stored for onResume to open. Any other case, with a OneLink
     * URI or no URI at all, navigates at once and then starts the session watch, which may correct
     * that first choice.
     */
    private fun handleAppLaunch() {
        val deepLinkUri = intent.data
        val action = intent.action
        val extras = intent.extras
        val extrasKeys = extras?.keySet()

        Logger.debug(TAG, "handleAppLaunch: uri: $deepLinkUri, action: $action, extras: $extrasKeys")

        val appIntroState = getAppIntroState()
        // Captured once here, because the call clears the stored flag and a second read would
        // return false.
        val firstLaunch = getAndSetFirstLaunchFlag()
        val viewModel = viewModel
        // Main.immediate starts onAppLaunch right away, since onCreate is already on the main
        // thread, before any routing below.
        viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
            viewModel.onAppLaunch(firstLaunch)
        }

        if (deepLinkUri != null && !isAppsFlyerOneLinkHost(deepLinkUri)) {
            viewModel.deepLinkUrl = deepLinkUri.toString()
        } else {
            if (deepLinkUri != null) {
                Logger.debug(TAG, "Skipping splash-side routing for AppsFlyer OneLink; SDK will handle.")
            }
            val showAppIntro = shouldShowAppIntro(appIntroState)
            // Passing false leaves this activity running, so the session watch can still redirect
            // and finish it.
            navigateNextActivity(showAppIntro, false)
            observeSessionLoadAndCorrect(appIntroState, showAppIntro)
        }

        val preferences: SharedPreferences = PreferenceStore.get("solvirel_preferences")
        preferences.edit().putLong("last_app_launch_ts", System.currentTimeMillis()).apply()

        startSyncServicesAndStartupTasks()

        // This runs regardless of the OneLink check above, for any URI UrlUtils treats as a
        // deep link.
        if (UrlUtils.isDocumentUri(deepLinkUri) && deepLinkUri != null) {
            // On a first launch, both an install event and a launch event are posted for the same
            // URI.
            if (firstLaunch) {
                postDeepLinkAnalytics(deepLinkUri, "DEEP_LINK_INSTALL")
            }
            postDeepLinkAnalytics(deepLinkUri, "DEEP_LINK_LAUNCH")
        }
    }

    private fun launchMainActivity() {
        viewModel.startMainActivity(intent.extras)
    }

    /**
     * With shouldFinish false, the caller keeps this activity alive after starting the next
     * screen.
     */
    private fun navigateNextActivity(showAppIntro: Boolean, shouldFinish: Boolean) {
        if (showAppIntro) {
            val intent = Intent(this, AppIntroActivity::class.java)
            intent.putExtra("app_intro_state", getAppIntroState())
            startActivity(intent)
        } else {
            launchMainActivity()
        }

        if (shouldFinish) {
            finish()
        }
    }

    /**
     * initialShowAppIntro is the decision already acted on. Only a different decision after the
     * session loads triggers a second navigation, and that one finishes this activity.
     */
    private fun observeSessionLoadAndCorrect(
        appIntroState: Int,
        initialShowAppIntro: Boolean
    ) {
        val sessionLoaded: Observable<Boolean> = UserManager2.instance.accountState
        // Only the first emission that reports the session as loaded is used.
        val sessionLoads = sessionLoaded.filter { loaded -> loaded == true }.take(1)
        val source = sessionLoads.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val scheduler = AndroidSchedulers.mainThread()
        // If there is no main scheduler, nothing is subscribed and the first navigation stands.
        if (scheduler == null) {
            Logger.error(TAG, "scheduler is null")
            return
        }
        val onSubscribe: Observable<Boolean> = source.unsubscribeOn(scheduler)
        // The completion action is empty; take(1) completes right after the first loaded emission.
        val subscriber = SafeSubscriber(ActionSubscriber<Boolean?>(
            Action1 { _: Boolean? ->
                // Re-evaluates the navigation decision once the session has loaded
                val finalShowAppIntro = shouldShowAppIntro(appIntroState)
                if (finalShowAppIntro != initialShowAppIntro) {
                    Logger.info(TAG, "Session loaded, navigation decision changed - redirecting")
                    navigateNextActivity(finalShowAppIntro, true)
                } else {
                    Logger.info(TAG, "Session loaded, navigation decision unchanged (finalShowAppIntro: $finalShowAppIntro)")
                }
            },
            Action1 { e: Throwable -> Logger.error(e, TAG, "Session load error") },
            Action0 { }
        ))
        var subscription: Subscription = subscriber
        // Subscribes through the execution hook; a failing subscribe is passed to onError
        try {
            subscription = onSubscribe.subscribe(subscriber)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            try {
                subscriber.onError(e)
            } catch (e1: Throwable) {
                Exceptions.throwIfFatal(e1)
                throw RuntimeException(
                    "Error occurred attempting to subscribe [" + e.message +
                        "] and then again while trying to pass to onError.",
                    e1
                )
            }
            // After a failed subscribe, an already-unsubscribed placeholder is stored in its
            // place.
            subscription = Subscriptions.unsubscribed()
        }
        // Kept so onDestroy can stop a watch that is still waiting for the session.
        subscriptions.add(subscription)
    }

    override fun onResume() {
        super.onResume()

        // Whenever deepLinkUrl is set at resume, it is opened together with the intent extras.
        // isReady flips only after that launch has started, so the splash lifts last.
        viewModel.deepLinkUrl?.let {
            val extras = intent.extras
            viewModel.viewModelScope.launch {
                viewModel.openDeepLink(it, extras)
            }
        }

        isReady = true
    }

    private fun startSyncServicesAndStartupTasks() {
        val viewModel = viewModel
        // Runs in a new scope not tied to viewModelScope, so the view model being cleared does not
        // cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.runStartupTasks()
        }
        StartupTasks.run()
        val scheduler = syncWorkScheduler
        // Login state is read once here; both sync launches below use this snapshot.
        val isLoggedIn = UserManager2.instance.isLoggedIn()
        scheduler.scope.launch {
            scheduler.scheduleSync(isLoggedIn, this@SplashActivity)
        }
        val startupScheduler = syncWorkScheduler
        startupScheduler.scope.launch {
            startupScheduler.scheduleStartupWork(this@SplashActivity)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the pending subscriptions without marking the composite as unsubscribed
        subscriptions.clear()
    }

    /**
     * Shrinks the icon to 20% while fading the whole splash view out over 200 ms; the provider is
     * then handed to SplashAnimatorListener.
     */
    fun animateSplashExit(splashScreenViewProvider: SplashScreenViewProvider) {
        val splashScreenView = splashScreenViewProvider.view
        val splashScreenIcon = splashScreenViewProvider.iconView

        val scaleX = ObjectAnimator.ofFloat(splashScreenIcon, View.SCALE_X, 1.0f, 0.2f)
        val scaleY = ObjectAnimator.ofFloat(splashScreenIcon, View.SCALE_Y, 1.0f, 0.2f)
        val fadeOut = ObjectAnimator.ofFloat(splashScreenView, View.ALPHA, 1.0f, 0.0f)

        val set = AnimatorSet()
        set.playTogether(scaleX, scaleY, fadeOut)

        set.duration = 200
        set.interpolator = DecelerateInterpolator(1.0f)

        set.addListener(SplashAnimatorListener(1, splashScreenViewProvider))
        set.start()
    }

    private fun postDeepLinkAnalytics(uri: Uri, eventName: String) {
        val docNum = UrlUtils.parseUrlInfo(uri).id
        val referrer = uri.getQueryParameter("referrer")
        // The event parameters start from the query carried inside the referrer parameter; doc_id
        // and url are then written over any keys of the same name.
        val params = UrlUtils.parseQuery(referrer)
        params["doc_id"] = docNum.toString()
        params["url"] = uri.toString()

        AnalyticsEventHub.logEventWithParams(eventName, params)
    }

    companion object {
        private const val TAG = "SplashScreen"
        private const val ONELINK_DOMAIN = "onelink.me"
    }
}
