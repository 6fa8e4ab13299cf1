/*
 * Wraps each subclass's layout in a shared shell of app bar, toolbar, tab layout and global status
 * bar, and ties those views to a per-activity GlobalNavViewModel. onCreate builds the shell and
 * resolves the view model; it also reads the intent or restored state to pick the initial tab and
 * whether the global nav shows. setContentView(Int) then inflates subclass content into that
 * shell, so it only works after onCreate has run. Later lifecycle calls drive the status bar
 * manager and screenshot detector. The options menu adds search and QA items, and background work
 * (API requests, AsyncTasks, EventBus) is released in onDestroy.
 */
package com.solvirel.app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.constants.Analytics
import com.solvirel.app.download.GlobalStatusBar
import com.solvirel.app.features.DevSettings
import com.solvirel.app.globalnav.GlobalNavFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchActivity

import java.util.Collections
import java.util.WeakHashMap

import kotlinx.coroutines.cancel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsEventHub
import unnamed.ApiException
import unnamed.ApiUtils
import unnamed.tintDrawableWithList
import unnamed.Logger
import unnamed.BackgroundExecutor
import unnamed.GlobalStatusBarManager
import unnamed.GlobalNavViewModel
import unnamed.LogoutEvent
import unnamed.MainNavigator2
import unnamed.NavTab
import unnamed.QaBuildUpdater
import unnamed.RecentTitlesResetEvent
import unnamed.ScreenInfo
import unnamed.ScreenshotDetector
import unnamed.StatusBarHost
import unnamed.StringBuilderUtil
import unnamed.TabConfig

abstract class SolvirelActionBarActivity : AppCompatActivity(), StatusBarHost {

    lateinit var globalNavViewModel: GlobalNavViewModel
    lateinit var tabLayout: SolvirelTabLayout
        private set
    private lateinit var appBarLayout: AppBarLayout

    lateinit var toolbar: SolvirelToolbar
        private set

    private lateinit var contentFrame: ViewGroup
    lateinit var wrapper: ViewGroup
    open var transitionAnimationEnabledOverride = false
    private var isRunning = false
    private var hasGlobalNav = false
    private var globalStatusBarManager: GlobalStatusBarManager? = null
    /**
     * Keys are held weakly, so a task the activity no longer references can be collected without
     * being removed. onDestroy cancels whichever tasks are still present.
     */
    private val tasks: MutableSet<AsyncTask<*, *, *>> = Collections.newSetFromMap(WeakHashMap<AsyncTask<*, *, *>, Boolean>())
    private var screenshotDetector: ScreenshotDetector? = null

    val currentTab: NavTab
        get() = globalNavViewModel.selectedTab

    var actionMode: ActionMode? = null
        private set

    open val asActivity: Activity
        get() = this

    open fun getWrapperLayoutResId(): Int {
        return R.layout.toolbar_wrapper
    }

    open fun associate(task: AsyncTask<*, *, *>) {
        tasks.add(task)
    }

    /**
     * Starts the task on AsyncTask's default executor first, then records it so onDestroy can
     * cancel it.
     */
    open fun <Params> executeAndAssociate(task: AsyncTask<Params, *, *>, vararg params: Params) {
        task.execute(*params)
        associate(task)
    }

    /**
     * Same as executeAndAssociate, but runs on BackgroundExecutor.executor so the task does not
     * queue behind other default-executor tasks.
     */
    open fun <Params> executeInParallelAndAssociate(task: AsyncTask<Params, *, *>, vararg params: Params) {
        task.executeOnExecutor(BackgroundExecutor.executor, *params)
        associate(task)
    }

    /**
     * Narrows the platform's nullable result with !!. Calling this before setSupportActionBar in
     * onCreate throws a NullPointerException.
     */
    override fun getSupportActionBar(): ActionBar = super.getSupportActionBar()!!

    /**
     * Activities hosting a global nav close with no exit animation unless a subclass sets
     * transitionAnimationEnabledOverride. The same check in onCreate removes the enter animation.
     */
    override fun finish() {
        super.finish()
        if (hasGlobalNav && !transitionAnimationEnabledOverride) {
            overridePendingTransition(0, 0)
        }
    }

    override fun shouldShowGlobalStatusBar(): Boolean = true

    fun isRunning(): Boolean {
        return isRunning
    }

    val searchView: EditText
        get() = toolbar.findViewById(R.id.searchView)

    fun fragmentBackStackIsEmpty(): Boolean {
        return supportFragmentManager.backStackEntryCount == 0
    }

    open fun goToMainMenuTab(selected: NavTab, triggerScranalytics: Boolean, forceRefresh: Boolean, args: Bundle?) {
        globalNavViewModel.navigateTo(selected, triggerScranalytics, forceRefresh, args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so isRunning() already reports true to anything called during
        // the framework's own creation steps.
        isRunning = true
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        // Reads the theme's toolbarBackground reference. resId stays 0 when the attribute is
        // absent or not a resource reference.
        val a = theme.obtainStyledAttributes(intArrayOf(R.attr.toolbarBackground))
        var resId = 0
        var isColorResource = false
        try {
            resId = a.getResourceId(0, 0)
            // A resource whose type name is "color" becomes a ColorDrawable below; any other type
            // is loaded as a drawable.
            isColorResource = resId == 0 || "color" == resources.getResourceTypeName(resId)
        } finally {
            a.recycle()
        }

        handleRequestedOrientation()

        val inflater = LayoutInflater.from(this)
        // Passing the content frame as parent gives the root proper layout params, while
        // attachToRoot=false leaves attaching to setContentView(rootView). That call uses the View
        // overload, not the overridden Int one.
        val rootView = inflater.inflate(getWrapperLayoutResId(), window.decorView.findViewById(android.R.id.content), false)
        wrapper = rootView as ViewGroup
        contentFrame = rootView.findViewById(R.id.solvirel_content)
        toolbar = rootView.findViewById(R.id.toolbar)
        tabLayout = rootView.findViewById(R.id.tablayout)
        appBarLayout = rootView.findViewById(R.id.appbar)
        // The toolbar is installed as the support action bar before the view is attached, so
        // getSupportActionBar() is non-null from here on.
        setSupportActionBar(toolbar)
        enableEdgeToEdge()
        setContentView(rootView)

        // No custom background is applied when the attribute is unset or equals the default
        // primary background color; the app bar then keeps its layout background.
        if (resId != 0 && resId != R.color.spl_color_mobile_background_primary) {
            val toolbarDrawable: Drawable? = if (isColorResource) {
                ColorDrawable(
                    resources
                        .getColor(resId)
                )
            } else {
                ContextCompat.getDrawable(this, resId)
            }
            appBarLayout.background = toolbarDrawable
        }

        val statusBarView = rootView.findViewById<GlobalStatusBar>(R.id.globalStatusBar)
        val manager = GlobalStatusBarManager(this, statusBarView)
        supportFragmentManager.registerFragmentLifecycleCallbacks(manager.statusBarCallback, false)
        resources.getDimensionPixelOffset(R.dimen.global_status_bar_height)

        globalStatusBarManager = manager
        searchView.setTextColor(ContextCompat.getColor(this, R.color.spl_color_mobile_text_secondary))

        if (DevSettings.Features.sepiaFilter.isOn) {
            // Maps the window's colors onto the sepia text/background palette
            val paint = Paint()
            val textColor = ContextCompat.getColor(asActivity, R.color.spl_color_mobile_text_primary_sepia)
            val backgroundColor = ContextCompat.getColor(asActivity, R.color.spl_color_mobile_background_primary_sepia)
            val red = Color.red(textColor)
            val green = Color.green(textColor)
            val blue = Color.blue(textColor)
            val matrixValues = floatArrayOf(
                ((Color.red(backgroundColor) - red) / 255.0).toFloat(), 0.0f, 0.0f, 0.0f, red.toFloat(),
                0.0f, ((Color.green(backgroundColor) - green) / 255.0).toFloat(), 0.0f, 0.0f, green.toFloat(),
                0.0f, 0.0f, ((Color.blue(backgroundColor) - blue) / 255.0).toFloat(), 0.0f, blue.toFloat(),
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            )
            val colorMatrix = ColorMatrix()
            colorMatrix.postConcat(ColorMatrix(matrixValues))
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            // A hardware layer drawn with this paint applies the color filter to the whole decor
            // view, toolbar included.
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        // The extra defaults to true, so the app bar is shown unless the caller explicitly passes
        // false.
        if (intent != null && intent.getBooleanExtra(ARG_SHOW_ACTION_BAR, true)) {
            showAppBar()
        } else {
            hideAppBar()
        }

        val viewModelProvider = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )
        val modelClass = GlobalNavViewModel::class
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key matches the default key built by ViewModelProvider.get(Class). Anything asking
        // this store for GlobalNavViewModel without a key shares this instance.
        globalNavViewModel = viewModelProvider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
            modelClass.java
        )

        val fragmentInstance = supportFragmentManager.findFragmentById(R.id.globalNav)
        hasGlobalNav = fragmentInstance is GlobalNavFragment

        // A restored nav-visible flag is copied into the intent, so the ARG_SHOW_GLOBALNAV check
        // further down sees it after recreation.
        val showNav = savedInstanceState?.getBoolean(IS_SHOWING_NAV) == true
        if (showNav) {
            intent.putExtra(ARG_SHOW_GLOBALNAV, true)
        }
        // A null tab name or one not in NavTab falls back to HOME; an unknown name is also logged
        // as fatal. The refresh happens before observeGlobalTabChanges, so observers start from
        // the chosen tab.
        if (intent.hasExtra(ARG_SELECTED_TAB)) {
            val tabName = intent.getStringExtra(ARG_SELECTED_TAB)
            val selected: NavTab? = tabName?.let {
                try {
                    NavTab.valueOf(it)
                } catch (ex: IllegalArgumentException) {
                    Logger.logFatalThrowable(
                        java.lang.String.format("fromString: unrecognized MenuTab %s", it),
                        ex
                    )
                    NavTab.HOME
                }
            }
            globalNavViewModel.refresh(selected ?: NavTab.HOME)
        }

        observeGlobalTabChanges()

        // The nav is shown only when a GlobalNavFragment sits at R.id.globalNav and the intent
        // asks for it; the extra defaults to false.
        if (hasGlobalNav && intent.getBooleanExtra(ARG_SHOW_GLOBALNAV, false)) {
            Logger.logInfoWithTag(TAG, "Showing global navbar")
            showGlobalNav()
        } else {
            Logger.logInfoWithTag(TAG, "Hiding global navbar")
            hideGlobalNav()
        }
        if (hasGlobalNav && !transitionAnimationEnabledOverride) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Child classes should override this for tablet landscape,
     * to be able to enforce portrait when needed
     */
    open fun handleRequestedOrientation() {
        // Screens whose smallest width is at least 480dp keep free rotation; smaller ones are
        // locked to portrait.
        if (ScreenInfo.smallestWidthDp >= 480) {
            return
        }
        lockToPortrait()
    }

    open fun lockToPortrait() {
        var applyOrientation = true
        // On API 26 a translucent-themed activity skips the orientation request, because that
        // platform level rejects fixed orientations for translucent activities.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            val a = theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
            applyOrientation = !a.getBoolean(0, false)
            a.recycle()
        }

        if (applyOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
        }
    }

    /**
     * Hook for subclasses, called once in onCreate after the initial tab refresh and before the
     * nav visibility is set. The base version does nothing.
     */
    open fun observeGlobalTabChanges() {}

    /**
     * With a global nav, the search menu is added only when the subclass opts in via
     * shouldShowSearch and no fragment is on the back stack. Non-external builds also get the QA
     * menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // if we don't have a global nav then we follow the standard behavior
        if (!hasGlobalNav) {
            return super.onCreateOptionsMenu(menu)
        }

        var menuCreated = false
        if (shouldShowSearch() && fragmentBackStackIsEmpty()) {
            menuInflater.inflate(R.menu.main_menu, menu)
            menuCreated = true
        }
        if (!BuildConfig.isExternalBuild()) {
            menuInflater.inflate(R.menu.qa_menu, menu)
            menuCreated = true
        }
        // if no menu was used then we follow the standard behavior
        return menuCreated || super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_item_update_qa) {
            QaBuildUpdater.getInstance().checkForUpdate(this)
            return true
        } else if (itemId == R.id.menu_item_search) {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra(ARG_SELECTED_TAB, globalNavViewModel.selectedTab.name)
            // Maps the selected tab's ordinal to a search source code: ordinal 1 gives 1, ordinal
            // 4 gives 2, and every other tab gives 5.
            val searchSource = when (globalNavViewModel.selectedTab.ordinal) {
                1 -> 1
                4 -> 2
                else -> 5
            }
            // The cached session id is cleared first so the read returns a fresh one.
            val sessionId = try {
                Analytics.SearchAnalytics.resetSession()
                Analytics.SearchAnalytics.sessionUuid().toString()
            } catch (ex: ApiException) {
                val errorInfo = ex.error
                if (errorInfo == null || !errorInfo.isHandled) {
                    Logger.logFatalWithCause(
                        "GlobalNavViewModel", 2,
                        "Search session failed to be retrieved - ${ex.message}",
                        ex
                    )
                }
                ""
            }
            hashMapOf(
                "search_session_id" to sessionId,
                "source" to StringBuilderUtil.sourceName(searchSource)
            ).also { params ->
                AnalyticsEventHub.logEventWithParams("SEARCH_TAPPED", params)
            }
            // Launched through globalNavForResult so a tab chosen in SearchActivity comes back and
            // is opened here. The current tab name is passed along in the intent.
            globalNavForResult.launch(intent, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every item that has an icon is re-tinted with the default icon color list each time the menu
     * is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val iconColors = ContextCompat.getColorStateList(this, R.color.spl_color_mobile_icon_default)
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            if (menuItem.icon != null) {
                menuItem.icon = tintDrawableWithList(menuItem.icon, iconColors)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(event: RecentTitlesResetEvent) {
    }

    /**
     * Cancels API requests made with this activity and any associated AsyncTasks, without
     * interrupting running ones. It then detaches the status bar callbacks, stops the percentage
     * controller's coroutine scope, and unregisters from EventBus.
     */
    override fun onDestroy() {
        isRunning = false
        super.onDestroy()
        ApiUtils.cancelRequests(this)
        for (task in tasks) {
            task.cancel(false)
        }
        val manager = globalStatusBarManager
        if (manager != null) {
            supportFragmentManager.unregisterFragmentLifecycleCallbacks(manager.statusBarCallback)
            manager.percentageController.scope.cancel(null)
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the view-model-backed hasGlobalNav(), not the private field. IS_SHOWING_NAV is
        // written only when true and removed otherwise, so onCreate reads it back as false.
        val isShowingNav = hasGlobalNav()
        outState.putBoolean("ARG_SHOW_GLOBALNAV", isShowingNav)
        if (isShowingNav) {
            outState.putBoolean(IS_SHOWING_NAV, true)
        } else {
            outState.remove(IS_SHOWING_NAV)
        }
        super.onSaveInstanceState(outState)
    }

    fun hasGlobalNav(): Boolean {
        // An unset loadingAlias counts as showing. This reads loadingAlias, while showGlobalNav
        // and hideGlobalNav write loadingState.
        return globalNavViewModel.loadingAlias.value ?: true
    }

    fun showGlobalNav() {
        globalNavViewModel.loadingState.value = true
    }

    fun hideGlobalNav() {
        globalNavViewModel.loadingState.value = false
    }

    /**
     * Registered at construction, as the result API requires before the activity starts. A result
     * with no data or no tab extra does nothing, and an unrecognized tab name opens HOME.
     */
    val globalNavForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val tabName = result.data?.getStringExtra(ARG_SELECTED_TAB)
        val selected: NavTab? = tabName?.let {
            try {
                NavTab.valueOf(it)
            } catch (ex: IllegalArgumentException) {
                Logger.logFatalThrowable(
                    java.lang.String.format("fromString: unrecognized MenuTab %s", it),
                    ex
                )
                NavTab.HOME
            }
        }
        if (selected != null) {
            goToMainMenuTab(selected, true, false, null)
        }
    }

    override fun onStart() {
        super.onStart()
        val manager = globalStatusBarManager
        if (manager != null) {
            // The bar is re-evaluated on every start from the last status and the active
            // triggers: with no status it reads "download paused" while downloads wait, or "no
            // internet connection" when offline.
            manager.updateVisibility(null)
        }
        // The detector is built once per activity instance, then started on every onStart and
        // stopped in onStop.
        if (screenshotDetector == null) {
            screenshotDetector = ScreenshotDetector(this) { activityName, fragmentName ->
                onScreenshotDetected(activityName as String, fragmentName as String?)
            }
        }
        screenshotDetector?.start()
    }

    /**
     * This clears the shown status, so the next start evaluates the bar afresh.
     */
    override fun onStop() {
        super.onStop()
        val manager = globalStatusBarManager
        if (manager != null) {
            manager.currentStatus = null
        }
        screenshotDetector?.stop()
    }

    open fun shouldShowSearch(): Boolean {
        return false
    }

    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        actionMode = mode
    }

    /**
     * Only the mode being tracked clears the field, so a late finish of an older mode leaves a
     * newer one in place.
     */
    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        if (mode == actionMode) {
            actionMode = null
        }
    }

    /**
     * A layout ID is inflated into solvirel_content inside the wrapper, so subclasses keep the
     * toolbar and app bar. This requires onCreate to have assigned contentFrame first.
     */
    override fun setContentView(layoutResID: Int) {
        // Earlier content is removed first, so calling this again replaces the screen rather than
        // stacking layouts.
        contentFrame.removeAllViews()
        layoutInflater.inflate(layoutResID, contentFrame)
    }

    fun setToolbarBackgroundColor(color: Int) {
        toolbar.setBackgroundColor(color)
    }

    fun showTabLayout() {
        tabLayout.visibility = View.VISIBLE
    }

    /**
     * Resets the tab config and drops all tabs before hiding, so a later showTabLayout starts with
     * no leftover tabs.
     */
    fun hideTabLayout() {
        tabLayout.setTabConfig(TabConfig.DEFAULT)
        tabLayout.removeAllTabs()
        tabLayout.visibility = View.GONE
    }

    fun hideAppBarAndGlobalNav() {
        hideGlobalNav()
        hideAppBar()
    }

    /**
     * Shows the app bar (tool & tablayout)
     */
    fun showAppBar() {
        appBarLayout.visibility = View.VISIBLE
    }

    /**
     * Hides the app bar (tool & tablayout)
     */
    fun hideAppBar() {
        appBarLayout.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEventMainThread(logoutEvent: LogoutEvent) {}

    open fun onScreenshotDetected(activity: String, fragment: String?) {
        Logger.logInfoWithTag(TAG, "Screenshot detected on activity: $activity, fragment: ${fragment ?: "none"}")
        // The event value joins activity and fragment with a dash. A null fragment appears as
        // "null" here, for example "MainActivity-null", while the log line above prints "none".
        val params = mapOf("APP_SCREENSHOT" to "$activity-$fragment")
        AnalyticsEventHub.logEventWithParams("APP_SCREENSHOT", params)
    }

    fun updateScreenshotTrackingFragment(fragmentName: String?) {
        // The name is stored as the detector's tag, which appears to feed the fragment name
        // reported to onScreenshotDetected.
        screenshotDetector?.tag = fragmentName
    }

    companion object {

        const val ARG_SHOW_GLOBALNAV = "ARG_SHOW_GLOBALNAV"
        const val ARG_SHOW_SEARCH = "ARG_SHOW_SEARCH"
        const val ARG_SELECTED_TAB = "ARG_SELECTED_TAB"
        const val ARG_SHOW_ACTION_BAR = "ARG_SHOW_ACTION_BAR"

        const val IS_SHOWING_NAV = "isShowingNav"

        @JvmStatic
        fun goToMainMenuTab(activity: Activity, menuTab: NavTab?, args: Bundle?) {
            // Static entry point that hands navigation to MainNavigator2 instead of going through
            // an activity's view model.
            MainNavigator2.openTab(activity, menuTab, args)
        }

        @JvmStatic
        fun goToHomeContentTab(activity: Activity, contentTab: String) {
            // Opens the HOME tab with the content type under "content_type" in the args bundle.
            val args = Bundle()
            args.putString("content_type", contentTab)
            goToMainMenuTab(activity, NavTab.HOME, args)
        }

        const val TAG = "ActionBarActivity"
    }
}
