/*
 * Hosts the home screen's tabbed pager: a ViewPager fed by HomePagerAdapter, with the host
 * SolvirelActionBarActivity's tab layout rebuilt from it. A HomeFragmentPagerViewModel built from
 * the fragment arguments publishes content types, loading state, the selected tab and scroll
 * events. onViewCreated must create the adapter and listeners before it binds the observers,
 * because the observers use viewPager and pagerAdapter. onStart records startup timings on the
 * shared AppStartTracker and asks the content type store to load the structure. Scroll events may
 * send an annual plan upsell request.
 */
package com.solvirel.app.home

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager.widget.ViewPager
import com.solvirel.api.ApiClient
import com.solvirel.api.models.PlanUpsell
import com.solvirel.api.models.Promo
import com.solvirel.app.features.DevSettings
import com.solvirel.app.reader0.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl
import unnamed.AnnualPlanUpsellCallback
import unnamed.ApiRequest2
import unnamed.ApiUtils
import unnamed.AppContainer
import unnamed.AppStartTracker
import unnamed.Logger
import unnamed.PreferenceStore
import unnamed.DateUtils
import unnamed.HomeFragmentPagerViewModel
import unnamed.HomePagerAdapter
import unnamed.HomeTabPageListener
import unnamed.PageViewLogger
import unnamed.TabState
import unnamed.UserManager2
import unnamed.ViewUtils

class HomeFragmentPager : SolvirelFragmentImpl() {

    lateinit var appStartTracker: AppStartTracker
    /**
     * True only between onStart and onStop; nothing else writes it.
     */
    private var isStarted: Boolean = false

    lateinit var viewModel: HomeFragmentPagerViewModel
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: HomePagerAdapter
    /**
     * Names of the content types last shown, so the adapter is only notified when the tab set
     * really changes.
     */
    private var shownHomeTabKeys: List<String> = emptyList()

    /**
     * Created once per fragment instance, so the removal in setViewPagerListeners finds the same
     * object when the view is recreated.
     */
    private val onPageChangeListener = HomeTabPageListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appStartTracker = AppContainer.component.appStartTrackerProvider.get() as AppStartTracker
        // Zero means not yet recorded, so only the first creation time on this tracker is kept.
        if (appStartTracker.homePagerCreateMs == 0L) {
            appStartTracker.homePagerCreateMs = SystemClock.elapsedRealtime()
        }

        // The initializer runs only when the store has no view model yet, and requireArguments
        // throws if the fragment was created without arguments.
        val factory = viewModelFactory {
            initializer {
                HomeFragmentPagerViewModel(this@HomeFragmentPager.requireArguments())
            }
        }
        viewModel = ViewModelProvider.create(viewModelStore, factory, defaultViewModelCreationExtras)[HomeFragmentPagerViewModel::class]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Add view pager to view
        val view = inflater.inflate(R.layout.home_view_pager, container, false)
        viewPager = view.findViewById(R.id.homeViewPager)
        getActionBarActivity()?.showAppBar()
        return view
    }

    override fun onPause() {
        super.onPause()
        PageViewLogger.onPagePaused(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and listeners must exist before the observers fire, since the observers read
        // viewPager and pagerAdapter.
        setupViewPager()
        setViewPagerListeners()
        bindViewModelObservers()
    }

    private fun bindViewModelObservers() {
        viewModel.contentTypes.observe(viewLifecycleOwner, Observer { homeContentTypes ->
            getActionBarActivity() ?: return@Observer

            // A null name becomes an empty string, so two unnamed types give ["", ""] and compare
            // equal to an earlier ["", ""].
            val newKeys = homeContentTypes.map { it.name ?: "" }
            // List equality is ordered and element-wise, so ["a","b"] after ["b","a"] counts as a
            // change.
            val tabsChanged = newKeys != shownHomeTabKeys
            shownHomeTabKeys = newKeys

            if (tabsChanged) {
                pagerAdapter.notifyDataSetChanged()
            }

            // Runs on every emission, even when the keys are unchanged, so the tabs are always
            // rebuilt from the current adapter.
            buildTabLayout()
        })

        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            getActionBarActivity()?.run {
                if (isLoading) {
                    showTabLayout()
                } else {
                    hideTabLayout()
                }
            }
        })

        viewModel.selectedTabIndex.observe(viewLifecycleOwner, Observer { selectedIndex ->
            // If the index is different, set the tab in the view pager and update the tabState
            if (viewPager.currentItem != selectedIndex) {
                viewPager.setCurrentItem(selectedIndex, false)
            }
            getActionBarActivity()?.tabLayout?.run {
                // A null index, or an index with no tab (getTabAt returns null), leaves every tab
                // state untouched.
                selectedIndex?.let {
                    getTabAt(it)
                }?.let {
                    setTabState(it, TabState.SELECTED)
                }
            }
        })

        viewModel.scrollEvent.observe(viewLifecycleOwner, Observer {
            // The upsell is only considered when Play billing cannot be used and the user is not a
            // Play subscriber.
            if (!BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING && !UserManager2.instance.isGooglePlaySubscriber) {
                val convertibleAnnualPlanTotalPrice = UserManager2.instance.accountInfo?.convertibleAnnualPlan?.totalPrice
                if (convertibleAnnualPlanTotalPrice == null) {
                    Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "No convertible annual plan available. Skipping annual plan upsell promo call")
                } else {
                    if (!DevSettings.Features.forceShowAnnualPlanPromo.isOn) {
                        // not force showing, we should check delay
                        val sharedPrefs = PreferenceStore.get("solvirel_preferences")
                        // The deadline is stored in seconds; the default 0 never blocks. With a
                        // deadline of 1000 and a current time of 900, the call is skipped.
                        val deadlineTime = sharedPrefs.getInt("annual_plan_upsell_next_display_timestamp_sec", 0)
                        if (!DevSettings.Features.ignoreAnnualPromoDelay.isOn && DateUtils.currentTimeSeconds() < deadlineTime) {
                            Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "Api defined delay has not been reached since showing the promo. Skipping annual plan upsell promo call")
                            return@Observer
                        }
                    } else {
                        Logger.logDebugWithTag("AnnualPlanUpsellPromoFragment", "force show annual plan promo enabled - fake the request to api by mocking the response")
                    }

                    val request = ApiClient.get(ApiRequest2("app/plan_upsell", PlanUpsell::class.java, false))
                    if (DevSettings.Features.forceShowAnnualPlanPromo.isOn) {
                        val mockResponse = PlanUpsell(0, true, Promo("", emptyArray(), emptyArray()))
                        // Outside debug mode the mock is not attached, so the force flag still
                        // sends the real request.
                        if (ApiUtils.isDebugMode) {
                            request.useMockResponse = true
                            request.mockResponse = mockResponse
                        }
                    }

                    // The response, real or mocked, is handled by AnnualPlanUpsellCallback.
                    request.enqueue(AnnualPlanUpsellCallback())
                }
            }
        })
    }

    private fun buildTabLayout() {
        getActionBarActivity()?.let { actionBarActivity ->
            val tabLayout = actionBarActivity.tabLayout
            // Existing tabs are cleared first, then setupWithViewPager creates tabs from the
            // adapter, and each one gets the custom tab layout.
            tabLayout.removeAllTabs()
            tabLayout.setupWithViewPager(viewPager)
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.setCustomView(R.layout.tablayout_tab)
            }
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity type, and every
     * caller treats null as nothing to do.
     */
    private fun getActionBarActivity(): SolvirelActionBarActivity? {
        val activity = activity
        return if (activity is SolvirelActionBarActivity) {
            activity
        } else {
            null
        }
    }

    override fun onResume() {
        super.onResume()
        PageViewLogger.onPageResumed(this)
    }

    override fun onStart() {
        super.onStart()

        if (appStartTracker.homePagerStartMs == 0L) {
            appStartTracker.homePagerStartMs = SystemClock.elapsedRealtime()
        }

        // Send cold start splash screen end event
        appStartTracker.apply {
            if (splashStartMs > 0L) {
                // For example, splashStartMs 5000 and a current time of 7350 give duration 2350,
                // sent as "2.35" and "2350".
                val duration = SystemClock.elapsedRealtime() - splashStartMs
                val connectionType = appState.lastState?.networkStatus?.toString() ?: "not reachable"

                val splashCompletionParams = mapOf(
                        "duration" to (duration / 1000.0).toString(),
                        "duration_ms" to duration.toString(),
                        "connection_type" to connectionType
                )

                eventLogger.track("APP_COLD_START_SPLASH_SCREEN_END", splashCompletionParams, false, null)
                isColdStart = true
                // A negative value marks it as unset, so only the first measured cold start is
                // kept.
                if (coldStartMs < 0L) {
                    coldStartMs = duration
                }
                // Clearing the start time makes the splash end event fire only once for each
                // recorded splash.
                splashStartMs = 0L
                Logger.logDebugWithTag("AppStartTracker", "Cold startup completed in: ${duration}ms")
            }
        }

        // Start home structure performance tracking
        appStartTracker.apply {
            // Set once, and only when this is not a warm start.
            if (!isWarmStart && splashEndMs == 0L) {
                splashEndMs = SystemClock.elapsedRealtime()
                Logger.logDebugWithTag("AppStartTracker", "Home structure tracking started at: $splashEndMs")
            }
        }

        // Called on every start, including a return from the background, after the timing fields
        // above are updated.
        viewModel.getHomeContentTypeStore().loadStructure()
        isStarted = true
    }

    override fun onStop() {
        super.onStop()
        isStarted = false
    }

    /**
     * Set up View Pager
     */
    private fun setupViewPager() {
        // Setup adapter
        pagerAdapter = HomePagerAdapter(this, childFragmentManager)
        viewPager.adapter = pagerAdapter
        // Nested scrolling lets the pager take part in a parent's nested scroll handling.
        ViewUtils.setNestedScrollingEnabled(viewPager, true)
    }

    private fun setViewPagerListeners() {
        // Removing first keeps a single registration when onViewCreated runs again for a new view.
        viewPager.removeOnPageChangeListener(onPageChangeListener)
        viewPager.addOnPageChangeListener(onPageChangeListener)

        getActionBarActivity()?.tabLayout?.setupTabSelectedListener()
    }

    fun goToHomeContentTab(contentTypeName: String) {
        // The name is stored on the view model first, then selectInitialTab is asked to choose a
        // tab; any index published on selectedTabIndex moves the pager through the observer above.
        viewModel.pendingContentType = contentTypeName
        viewModel.selectInitialTab()
    }

    companion object {
        private const val TAG = "HomeFragmentPager"
    }
}
