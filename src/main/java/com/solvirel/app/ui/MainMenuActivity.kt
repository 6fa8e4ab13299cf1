/*
 * Hosts the app's main menu. It routes the launching intent, switches global tabs through
 * globalNavViewModel, and reopens a pending document in the background. onCreate injects
 * dependencies, acts on the waze and push extras and starts downloads. It then builds the content,
 * and on a fresh start it may load a document and always picks the initial tab. The tab observers
 * keep the toolbar, the cached home fragment and page-view tracking in step with navigation. The
 * companion holds the intent and activity for DocumentLoadTask, which clears both when it
 * finishes.
 */
package com.solvirel.app.ui

import analytics.Analytics
import prefs.JumpBackInPrefs
import core.BackgroundRunner
import core.DocumentManager
import viewmodels.AccountViewModel
import cases.PageViewCase
import notifications.NotificationType
import unnamed.Logger
import common.UserSession
import push.PushNavigator
import utils.AccountUtils
import utils.FormatUtils
import utils.IntentUtils
import utils.PendingDocument
import utils.ViewUtils
import waze.WazeEvent
import waze.WazeManager
import pending.PendingResult
import models.DocumentModel
import navgraph.MainNavGraph
import fragments.FragmentExchanger
import navigation.MainMenuNavigator
import unnamed.ContentIndex
import unnamed.AppContainer
import events.BillingEvent
import events.TabRefreshEvent
import filters.FilterType
import handlers.BackPressHandler
import handlers.UpHandler
import resources.R
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solvirel.api.models.ContentType
import com.solvirel.api.models.Document
import com.solvirel.api.models.Interest
import com.solvirel.api.models.PushDocument
import com.solvirel.api.models.PushNotification
import com.solvirel.app.account.HelpCenterActivity
import com.solvirel.app.account.SettingsActivity
import com.solvirel.app.discover_modules.DiscoverModules
import com.solvirel.app.globalnav.GlobalNav
import com.solvirel.app.globalnav.GlobalNav.Tab
import com.solvirel.app.home.HomeFragmentPager
import com.solvirel.app.payment.EndOfPreviewActivity
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity
import com.solvirel.app.scranalytics.ScranalyticsTracker
import com.solvirel.app.search.SearchActivity
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity
import com.solvirel.app.ui.dialogs.DialogUtils
import com.solvirel.app.update.UpdateQANag
import com.solvirel.app.waze.WazePermissionActivity
import com.solvirel.data.download.DownloadManager
import component.drawer.Drawer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainMenuActivity : SolvirelActionBarActivity(), MainMenuNavigator {

    /**
     * Set on the first onStart so handlePushMessage runs at most once per activity instance; being
     * a plain field, it starts false again in every recreated instance.
     */
    private var pushHandled = false
    /**
     * Handler and runnable saved by onPostResume so onPause can cancel the delayed rating dialog
     * before it fires.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    /**
     * Cached HomeFragmentPager from the main container, set when navigation completes on a home
     * fragment or looked up in openHomeContentType; it can be null, so every use is null-safe.
     */
    private var homeFragment: HomeFragmentPager? = null
    private var accountViewModel: AccountViewModel? = null
    private var documentManager: DocumentManager? = null

    /**
     * True from onRetainCustomNonConfigurationInstance until the next onStart; while set,
     * cleanUpDownloads does nothing, so a configuration change does not clean downloads from
     * onDestroy.
     */
    private var retaining = false

    override val wrapperLayoutResId: Int = R.layout.main_menu_wrapper
    /**
     * Launchers are registered in property initializers so registration happens before the
     * activity starts; each passes its result to handleActivityResult tagged with its own number.
     */
    private val resultLauncher9 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> handleActivityResult(result, 9) }

    val resultLauncher37 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> handleActivityResult(result, 37) }

    /**
     * Filled by AppContainer.component.inject in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var fragmentExchanger: FragmentExchanger
    @Inject lateinit var navGraph: MainNavGraph
    @Inject lateinit var jumpBackInPrefs: JumpBackInPrefs
    @Inject lateinit var caseOfPageViewed: PageViewCase

    val resultLauncher1 = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> handleActivityResult(result, 1) }

    /**
     * Turns the result code into a SettingsActivity.Result and acts on it, mostly by switching tab
     * and then opening content. Extras are read from result.data, which may be null, so every read
     * is null-safe.
     */
    private fun handleActivityResult(result: ActivityResult, requestCode: Int) {
        val intent = result.data
        pendingResult()
        Logger.debug("MainMenuActivity", "onActivityResult resultCode " + result.resultCode)

        val settingsResult = SettingsActivity.Result.fromCode(result.resultCode)
        when (settingsResult) {
            // Goes back to the home tab without triggering scranalytics.
            SettingsActivity.Result.RESULT_STAY -> selectTab(GlobalNav.Tab.HOME, triggerScranalytics = false)
            // These four outcomes show a dialog whose message comes from the specific result, then
            // force a refresh of the home tab (third argument true).
            SettingsActivity.Result.RESULT_CANCEL, SettingsActivity.Result.RESULT_LITE, SettingsActivity.Result.RESULT_PAUSE, SettingsActivity.Result.RESULT_EXTEND -> {
                DialogUtils.show(
                    R.string.settings_result_dialog_title,
                    settingsResult.messageRes,
                    supportFragmentManager,
                    "MainMenuActivity"
                )
                selectTab(GlobalNav.Tab.HOME, false, true)
            }
            // Help center is opened in contact-us mode through launcher 9, so its result comes
            // back into this same method.
            SettingsActivity.Result.RESULT_CONTACT -> {
                val contactUsIntent = Intent(this, HelpCenterActivity::class.java)
                contactUsIntent.putExtra("ARG_CONTACT_US", true)
                resultLauncher9.launch(contactUsIntent)
            }

            SettingsActivity.Result.RESULT_OPEN_DOC -> {
                // The id only gates the branch: a missing or non-positive doc_id logs a warning
                // and returns before any tab change. The document itself is read from the separate
                // "document" extra.
                if ((intent?.getIntExtra("doc_id", 0) ?: 0) <= 0) {
                    Logger.warn("MainMenuActivity requested to open document with an invalid id")
                    return
                }

                selectTab(GlobalNav.Tab.HOME, false)

                // If the "document" extra is absent, the home tab has still been selected but
                // nothing opens.
                intent?.getParcelableExtra<Document>("document")
                    ?.let {
                        DocumentOpener.Builder.from(this)
                            .withDocument(it)
                            .withReferrer("reader")
                            .open()
                    }
            }
            SettingsActivity.Result.RESULT_OPEN_BROWSE -> {
                // The tab switch happens only when a content_type extra is present; the type is
                // applied by enum name and is skipped if no home fragment is cached.
                intent?.getParcelableExtra<ContentType>("content_type")
                    ?.let { type ->
                        selectTab(GlobalNav.Tab.HOME, triggerScranalytics = false)
                        homeFragment?.selectContentType(type.name)
                    }
            }
            SettingsActivity.Result.RESULT_OPEN_INTEREST -> {
                // Same guard as for documents: interest_id must be positive, otherwise nothing
                // changes.
                if ((intent?.getIntExtra("interest_id", 0) ?: 0) <= 0) {
                    Logger.warn("MainMenuActivity requested to open interest with an invalid id")
                    return
                }

                // Browse is selected first so the interest screen opens over that tab.
                selectTab(GlobalNav.Tab.BROWSE, triggerScranalytics = false)
                intent?.getParcelableExtra<Interest>("interest")?.let {
                    DiscoverModules.openInterest(this, it)
                }
            }
            else -> {}
        }
    }

    /**
     * Any result other than RESULT_OK is ignored; on success, listeners learn of it through a
     * WazeEvent on the default EventBus.
     */
    val wazePermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            EventBus.getDefault().post(WazeEvent())
        }
    }

    /**
     * Home shows the logo with no title; every other tab shows its name resource and hides the
     * logo.
     */
    private fun updateToolbar(selected: GlobalNav.Tab) {
        val toolbar = toolbar
        if (selected == GlobalNav.Tab.HOME) {
            toolbar.title = null
            toolbar.setLogoVisible(true)
        } else {
            toolbar.title = getString(selected.nameResource)
            toolbar.setLogoVisible(false)
        }

        // The waze button is refreshed here because shouldShowWaze depends on the tab. It reads
        // globalNavViewModel.currentTab(), not the selected parameter.
        updateWazeButton()
    }

    /**
     * Picks the first tab in three cases. Signed-out users always land on the library with the
     * DOWNLOADED filter applied and the filters scrolled into view, whatever tab is passed. A
     * signed-in intent with ARG_SELECTED_TAB that is not from the splash navigates with its extras
     * forwarded. Anything else only switches to the tab.
     */
    private fun openInitialTab(tab: GlobalNav.Tab) {
        val intent = intent
        if (!AccountUtils.isSignedIn()) {
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                "ARG_APPLY_FILTERS",
                ArrayList(listOf(FilterType.DOWNLOADED))
            )
            bundle.putBoolean("ARG_SCROLL_TO_FILTERS", true)
            globalNavViewModel.navigate(GlobalNav.Tab.LIBRARY, false, true, bundle)
        } else if (intent != null && intent.hasExtra("ARG_SELECTED_TAB") && !intent.hasExtra("is_from_splash")) {
            // Clearing PendingDocument means a later DocumentLoadTask reads id 0 there and falls
            // back to the intent's doc_id.
            PendingDocument.clear()
            globalNavViewModel.navigate(tab, true, true, intent.extras)
        } else {
            globalNavViewModel.switchTo(tab)
        }
    }


    private fun updateWazeButton() {
        if (shouldShowWaze()) {
            WazeManager.showWazeButton(this)
        } else {
            WazeManager.hideWazeButton()
        }
    }

    private fun updateActionBar() {
        // The up arrow is shown only while the fragment back stack has entries; the !! throws if
        // no action bar is installed.
        val hasBackStack = supportFragmentManager.backStackEntryCount > 0
        supportActionBar!!.setDisplayHomeAsUpEnabled(hasBackStack)
    }

    /**
     * True when the intent did not come from the splash and carries a store-to-device,
     * selected-tab or notification extra. For example, ARG_SELECTED_TAB together with
     * is_from_splash gives false, so onCreate still starts the document load.
     */
    private fun hasPendingNavigation(intent: Intent): Boolean {
        return !intent.hasExtra("is_from_splash") &&
                (intent.hasExtra("ARG_STORE_TO_DEVICE") || intent.hasExtra("ARG_SELECTED_TAB") || intent.hasExtra(
                    "notification_data"
                ))
    }

    /**
     * DocumentLoadTask is a nested class with no reference to the activity, so the intent and
     * activity must be placed in the companion before the task is handed to
     * executeInParallelAndAssociate.
     */
    private fun startDocumentLoad() {
        startIntent = intent
        instance = this
        executeInParallelAndAssociate<Void?, Void?, DocumentModel?>(DocumentLoadTask())
    }

    /**
     * Cleanup runs on BackgroundRunner, off the main thread; it is requested from both onCreate
     * and onDestroy.
     */
    private fun cleanUpDownloads() {
        if (retaining) {
            return
        }

        BackgroundRunner.run {
            DownloadManager.cleanUp(this, true)
        }
    }

    /**
     * By default it tracks scranalytics, does not force a refresh and passes no arguments, all
     * through the MainMenuNavigator entry point.
     */
    fun selectTab(
        selected: Tab,
        triggerScranalytics: Boolean = true,
        forceRefresh: Boolean = false
    ) {
        goToMainMenuTab(selected, triggerScranalytics, forceRefresh, null)
    }

    override fun goToMainMenuTab(
        selected: Tab,
        triggerScranalytics: Boolean,
        forceRefresh: Boolean,
        args: Bundle?
    ) {
        Logger.debug("MainMenuActivity", "Changing tab $selected")
        globalNavViewModel.navigate(selected, triggerScranalytics, forceRefresh, args)
    }

    /**
     * Returns the injected graph, so it is only usable after onCreate has run injection.
     */
    override val navigationGraph: ContentIndex?
        get() = navGraph

    override fun pendingResult(): PendingResult? {
        return null
    }

    /**
     * Resolved again on every read from the tab the view model currently reports; used as the page
     * name for view tracking.
     */
    private val currentTabTitle: String
        get() = getString(globalNavViewModel.currentTab().nameResource)

    /**
     * Acts on a tapped notification carried in notification_data. It returns quietly if the
     * parcelable is missing or its type is unknown. The open is tracked before dispatch, so every
     * recognised type is recorded even when its branch does nothing.
     */
    private fun handlePushMessage() {
        val intent = intent
        Logger.debug("MainMenuActivity", "handlePushMessage, intent = $intent")

        if (intent.hasExtra("notification_data")) {
            val pushNotification =
                intent.getParcelableExtra<PushNotification>("notification_data")
                    ?: return
            val notificationType = NotificationType.fromValue(pushNotification.type) ?: return
            Logger.debug("MainMenuActivity", "notificationType = " + notificationType.label)

            Analytics.PushNotifications.trackOpened(notificationType, pushNotification)
            // The push document comes from its own extra and may be null; the magazine and
            // available-titles branches fall back to tab navigation when it is.
            val pushDocument = getIntent().getParcelableExtra<PushDocument>("notification_pushdocument")

            when (notificationType) {
                // Only the "dunning" update type refreshes the account; other account updates are
                // tracked but cause no navigation.
                NotificationType.ACCOUNT_UPDATES -> if ("dunning" == pushNotification.data?.updateType) {
                    accountViewModel?.refreshAccount()
                }
                NotificationType.FOLLOW_MAGAZINES -> {
                    if (pushDocument != null) {
                        Logger.debug("MainMenuActivity", "navigate to issue page, docId = " + pushDocument.docId)
                        DiscoverModules.openMagazineIssue(this, pushDocument.docTitle, pushDocument.docId)
                    } else {
                        Logger.debug("MainMenuActivity", "navigate to Home->Magazines tab")
                        openHomeContentType("magazine")
                    }
                }
                NotificationType.AVAILABLE_TITLES ->
                    if (pushDocument != null) {
                        Logger.debug("MainMenuActivity", "navigate to book page, docId = " + pushDocument.docId)
                        DocumentOpener.Builder.from(this)
                            .withDocument(PushDocument.fromPushDocument(pushDocument))
                            .withReferrer(Analytics.Referrers.referrerForPushType(notificationType))
                            .open()
                    } else {
                        Logger.debug("MainMenuActivity", "navigate to Library")
                        // The tab check avoids a second navigation, and a second scranalytics
                        // event, when the library is already showing.
                        if (globalNavViewModel.currentTab() != GlobalNav.Tab.LIBRARY) {
                            selectTab(GlobalNav.Tab.LIBRARY)
                        }
                    }
                NotificationType.TOP_CHARTS -> {
                    Logger.debug("MainMenuActivity", "navigate to top charts")
                    if (globalNavViewModel.currentTab() != GlobalNav.Tab.TOP_CHARTS) {
                        selectTab(GlobalNav.Tab.TOP_CHARTS)
                    }
                }
                // Return-to-content opens the document straight into reading, while recommended
                // content below opens only its preview page; the second openDocument argument
                // makes the difference.
                NotificationType.RETURN_TO_CONTENT -> {
                    val document =
                        getIntent().getParcelableExtra<Document?>("notification_document")
                    if (document != null) {
                        Logger.debug("MainMenuActivity", "navigate to content opener, documentType = " + document.documentType + ", documentId =  " + document.serverId)
                        val referrer = Analytics.Referrers.referrerForPushType(notificationType)
                        openDocument(document, true, referrer)
                    }
                }
                NotificationType.RECOMMENDED_CONTENT -> {
                    val document =
                        getIntent().getParcelableExtra<Document?>("notification_document")
                    if (document != null) {
                        Logger.debug("MainMenuActivity", "navigate to bookpage, documentId = " + document.serverId)
                        val referrer = Analytics.Referrers.referrerForPushType(notificationType)
                        openDocument(document, false, referrer)
                    }
                }
                NotificationType.RECOMMENDED_INTEREST -> {
                    val interest =
                        getIntent().getParcelableExtra<Interest?>("notification_interest")
                    if (interest != null) {
                        Logger.debug("MainMenuActivity", "navigate to interest, interestId = " + interest.id)
                        DiscoverModules.openInterest(this, interest)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * When another tab is showing, home is selected first. The content type is then applied only
     * if homeFragment is already set at that point. When home is already current and nothing is
     * cached, the fragment in the main container is looked up and cached if it is a
     * HomeFragmentPager.
     */
    fun openHomeContentType(contentTypeName: String) {
        if (globalNavViewModel.currentTab() != GlobalNav.Tab.HOME) {
            selectTab(GlobalNav.Tab.HOME)
        } else {
            if (globalNavViewModel.currentTab() == GlobalNav.Tab.HOME && homeFragment == null) {
                val homeFragment: Fragment? = fragmentExchanger.findFragmentById(this, R.id.main_fragment_container)
                if (homeFragment is HomeFragmentPager) {
                    this.homeFragment = homeFragment
                }
            }
        }
        homeFragment?.selectContentType(contentTypeName)
    }

    /**
     * Every document opened this way includes the preview; direct reading is added only on
     * request.
     */
    private fun openDocument(document: Document, asDirectReading: Boolean, referrer: String) {
        val opener = DocumentOpener.Builder.from(this)
            .withDocument(document)
            .withPreview()
            .withReferrer(referrer)
        if (asDirectReading) {
            opener.setDirectReading()
        }
        opener.open()
    }

    /**
     * Returns true when a pop was requested. FragmentManager.popBackStack is asynchronous, so the
     * stack may still hold the entry right after this returns.
     */
    private fun popBackStackIfNeeded(): Boolean {

        if (!fragmentBackStackIsEmpty()) {
            supportFragmentManager.popBackStack()
            return true
        }

        return false
    }

    /**
     * The content layout is set first so the container exists. Re-selecting the current tab with
     * forceRefresh then fills it. The animation plays only on a fresh creation that did not arrive
     * with an ARG_SELECTED_TAB extra.
     */
    private fun setUpContent(createdByOS: Boolean) {
        val currentTab = globalNavViewModel.currentTab()
        setContentView(R.layout.main_menu_content)
        val contentView = findViewById<View>(R.id.main_fragment_container)

        selectTab(currentTab, triggerScranalytics = false, forceRefresh = true)

        val intent = intent
        val appStart =
            intent != null && intent.hasExtra("ARG_SELECTED_TAB")

        if (!createdByOS && !appStart) {
            ViewUtils.animateIn(contentView)
        }
    }

    /**
     * Both observers follow the activity lifecycle. Each tab change resets the action bar and
     * hides the tab layout. Completed navigation caches the home fragment, restores the global
     * nav, toolbar and menu, and records a page view named after the current tab.
     */
    override fun observeGlobalTabChanges() {
        val activity = this
        globalNavViewModel.globalTabChanges().observe(this) { tab: Tab ->

            val actionBar = supportActionBar

            hideTabLayout()

            actionBar!!.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayShowHomeEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(false)
        }

        globalNavViewModel.navigationCompleted().observe(this) { tab: Tab? ->
            if (tab != null) {
                fragmentExchanger.findFragmentById(activity, R.id.main_fragment_container)?.let { fragment ->
                    if (fragment is HomeFragmentPager) {
                        activity.homeFragment = fragment
                    }
                }
                Logger.info("MainMenuActivity", "Global navigation complete to $tab")
                activity.showGlobalNav()
                activity.updateToolbar(tab)
                activity.supportInvalidateOptionsMenu()

                // The page-view case is launched on Dispatchers.Main with null for its first two
                // request fields and the tab title as the page name.
                CoroutineScope(Dispatchers.Main).launch {
                    activity.caseOfPageViewed.execute(PageViewCase.Request(null, null, activity.currentTabTitle))
                }
            }
        }
    }

    /**
     * Back presses go through a fixed order: an open drawer closes, then a BackPressHandler
     * fragment may consume the press, then the fragment back stack pops, then a non-home tab
     * returns to home. Only on home with nothing else to undo does the default behaviour run. For
     * example, on the library tab with an empty stack, one press goes home and a second leaves.
     */
    override fun onBackPressed() {
        val drawer = findViewById<Drawer>(R.id.drawer)

        if (drawer.visibility == View.VISIBLE) {
            drawer.closeDrawer()
            return
        }

        val fragment = fragmentExchanger.findFragmentById(this, R.id.main_fragment_container)
        if (fragment is BackPressHandler) {
            if (fragment.onBackPressed()) {
                return
            }
        }

        // The global nav is shown again after a pop because the popped screen may have hidden it.
        if (popBackStackIfNeeded()) {
            showGlobalNav()
            return
        }


        val currentTab = globalNavViewModel.currentTab()
        if (currentTab != GlobalNav.Tab.HOME) {
            selectTab(GlobalNav.Tab.HOME, triggerScranalytics = false)
            return
        }

        super.onBackPressed()
    }

    /**
     * Injection comes right after super.onCreate because later steps, including the tab observers
     * and document loading, read the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppContainer.component.inject(this)

        accountViewModel = ViewModelProvider(this)[AccountViewModel::class.java]

        // A non-null saved state means the system recreated the activity. Intent routing, the
        // update check, the document load and the initial tab choice are then skipped so they do
        // not repeat.
        val createdByOS = savedInstanceState != null

        // Instant transition into this activity
        overridePendingTransition(0, 0)

        if (!createdByOS) {
            val hasNotificationData = intent.hasExtra("notification_data")
            val document =
                if (intent.hasExtra("document")) intent.getParcelableExtra<Document>("document") else null

            // A show_waze intent turns waze on and, for members without waze installed, asks for
            // permission. In this branch the push navigator does not see the intent.
            if (intent.getBooleanExtra("show_waze", false)) {
                WazeManager.setShowWaze(true)

                if (!WazeManager.isWazeInstalled() && UserSession.instance().isMember) {
                    val permission =
                        WazePermissionActivity.Factory.create(this, true)
                    wazePermissionLauncher.launch(permission)
                }

            } else {
                val saveDocument = intent.getBooleanExtra("save_document", false)

                PushNavigator.handleIntent(this, document, hasNotificationData, saveDocument)
            }
        }

        // Downloads are started before cleanUpDownloads queues its background cleanup.
        DownloadManager.start()
        cleanUpDownloads()

        documentManager = DocumentManager.getInstance()
        setUpContent(createdByOS)
        supportFragmentManager
            .addOnBackStackChangedListener {
                supportInvalidateOptionsMenu()
                updateActionBar()
            }

        if (!createdByOS) {
            // When the update nag applies, or the intent already carries navigation, no pending
            // document is reopened; the initial tab is chosen in every case.
            val requiresUpdate = UpdateQANag.shouldShow(this)

            if (!requiresUpdate) {
                val intent = intent
                val hasPendingNavigation = hasPendingNavigation(intent)

                if (!hasPendingNavigation) {
                    startDocumentLoad()
                }
            }

            openInitialTab(currentTab)
        }

        // The toolbar is updated for fresh and recreated activities alike, since the recreated
        // path skips openInitialTab.
        updateToolbar(currentTab)
    }

    /**
     * Cleanup runs before super.onDestroy and is skipped while retaining across a configuration
     * change.
     */
    public override fun onDestroy() {
        cleanUpDownloads()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so the toolbar is redrawn for the current tab without extra
     * dispatching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: TabRefreshEvent) {
        updateToolbar(globalNavViewModel.currentTab())
    }

    /**
     * setIntent replaces the stored intent, so later getIntent reads, including
     * DocumentLoadTask's, see the new extras. The tab name may be absent; it is passed to
     * Tab.fromName as is.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)

        val tab = Tab.fromName(intent.getStringExtra("ARG_SELECTED_TAB"))
        openInitialTab(tab)

        // A content_type extra is applied only when home is already the current tab and a home
        // fragment is cached.
        if (globalNavViewModel.currentTab() == GlobalNav.Tab.HOME) {
            intent.getStringExtra("content_type")
                ?.let { contentType ->
                    homeFragment?.selectContentType(contentType)
                }
        }
        Logger.debug("MainMenuActivity", "onNewIntent")
    }

    /**
     * The up button first lets an UpHandler fragment handle it, then pops the back stack; other
     * items and unhandled ups go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        val fragment = fragmentExchanger.findFragmentById(this, R.id.main_fragment_container)

        if (id == android.R.id.home) {
            if (fragment is UpHandler) {
                if (fragment.handleUpNavigation()) {
                    return true
                }
            }
            if (popBackStackIfNeeded()) {
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Removing the stored runnable stops the rating dialog from opening after the activity has
     * left the foreground.
     */
    override fun onPause() {
        super.onPause()

        if (pendingRunnable != null && handler != null) {
            handler!!.removeCallbacks(pendingRunnable!!)
        }
    }

    /**
     * Each resume schedules the rating dialog one second later on a new Handler bound to the main
     * looper. The handler and runnable fields are replaced, so onPause cancels only the latest
     * one.
     */
    override fun onPostResume() {
        super.onPostResume()

        val handler = Handler()
        val runnable = Runnable { RatingDialogFragmentActivity.open(this) }
        pendingRunnable = runnable
        handler.postDelayed(runnable, 1000)
        this.handler = handler
    }

    /**
     * The account is refreshed on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        accountViewModel?.refresh()
    }

    /**
     * Called only when the activity is being kept across a configuration change, so the onDestroy
     * that follows skips download cleanup.
     */
    override fun onRetainCustomNonConfigurationInstance(): Any? {
        retaining = true
        return super.onRetainCustomNonConfigurationInstance()
    }

    /**
     * The physical search key is tracked, then SearchActivity opens through the inherited
     * globalNavForResult launcher; returning true consumes the key.
     */
    override fun onSearchRequested(): Boolean {
        ScranalyticsTracker.track("SEARCH_PHYSICAL_BUTTON")

        val search = Intent(this, SearchActivity::class.java)
        globalNavForResult.launch(search)
        return true
    }

    override fun onStart() {
        super.onStart()

        // Clearing the flag here re-enables download cleanup once the retained activity is running
        // again.
        retaining = false

        if (!pushHandled) {
            pushHandled = true
            handlePushMessage()

            // PushNavigator.handleStart is called only for notification launches, after the push
            // itself has been dispatched.
            if (intent.hasExtra("notification_data")) {
                PushNavigator.handleStart(this)
            }
        }
    }

    /**
     * The waze button is hidden only on the account tab.
     */
    override fun shouldShowWaze(): Boolean {
        return globalNavViewModel.currentTab() != GlobalNav.Tab.ACCOUNT
    }

    /**
     * Shows a non-cancellable billing dialog. A positive bill date in seconds becomes a formatted
     * date inside the message; a missing date anywhere in the chain gives 0 and the generic
     * message resource.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BillingEvent) {
        val args = Bundle()
        args.putBoolean("CANCELLABLE", false)
        args.putInt("TITLE_ID", R.string.billing_dialog_title)
        val seconds = UserSession.instance().accountInfo?.membershipInfo?.billDateSeconds?.toInt() ?: 0
        if (seconds > 0) {
            val date = FormatUtils.formatDate(seconds)
            args.putString("MSG_STR", getString(R.string.billing_dialog_message_with_date, date))
        } else {
            args.putInt("MSG_ID", R.string.billing_dialog_message)
        }
        DefaultFormDialogActivity.open(this, args)
    }

    /**
     * A nested class without inner, so it reaches the activity only through the companion fields.
     * It runs the lookup off the main thread and opens the result on it.
     */
    private class DocumentLoadTask : AsyncTask<Void?, Void?, DocumentModel?>() {

        override fun doInBackground(vararg params: Void?): DocumentModel? {
            // The pending id wins over the intent and is cleared at once, so it is consumed once.
            // For example, pending 0 with doc_id 42 and no deep link looks up document 42; a deep
            // link skips the lookup entirely.
            var docId = PendingDocument.id()
            PendingDocument.clear()

            if (docId == 0) {
                docId = startIntent?.getIntExtra("doc_id", 0) ?: 0
            }

            val isDeepLink = IntentUtils.isDeepLink(startIntent?.data)
            var document: DocumentModel? = null

            if (docId > 0 && !isDeepLink) {
                document = DocumentManager.getInstance().getDocument(docId)
            }

            return document
        }

        /**
         * The activity is used only if it still exists and is neither finishing nor destroyed. An
         * end_of_preview_doc_id extra takes priority over the loaded document; its absence is
         * signalled by -1, so 0 still counts as present.
         */
        override fun onPostExecute(documentModel: DocumentModel?) {
            val activity = instance

            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val intent = startIntent
                val endOfPreviewDocId = intent?.getIntExtra("end_of_preview_doc_id", -1) ?: -1

                if (endOfPreviewDocId > -1) {
                    val isVerticalScrolling = intent?.getBooleanExtra("is_vertical_scrolling",
                            false) ?: false
                    EndOfPreviewActivity.open(
                        activity,
                        endOfPreviewDocId,
                        "abook",
                        isVerticalScrolling
                    )

                } else if (UserSession.instance().canRead() && documentModel != null) {
                    // Jump-back-in is suppressed before the document opens, and only when a
                    // readable document was loaded.
                    activity.jumpBackInPrefs.setSuppressed(true)

                    // The referrer defaults to "recover" and is replaced by the intent's referrer
                    // extra when one is present.
                    var loadReferrer: String? = "recover"
                    if (intent?.hasExtra("referrer") == true) {
                        loadReferrer = intent.getStringExtra("referrer")
                    }

                    val opener = DocumentOpener.Builder.from(activity)
                        .withDocumentModel(documentModel)
                        .withPreview()
                        .withReferrer(loadReferrer)

                    // Finished, paused or in-progress documents open directly for reading; any
                    // other state opens only the preview.
                    if (documentModel.isFinished || documentModel.isPaused || documentModel.isReading) {
                        opener.setDirectReading()
                    }

                    opener.open()
                }
            }

            // Both companion fields are cleared on every outcome, including when the activity is
            // gone, so no stale intent or activity is kept.
            startIntent = null
            instance = null
        }
    }

    companion object {

        // Handed over to DocumentLoadTask and cleared once it has finished.
        private var startIntent: Intent? = null
        /**
         * Set by startDocumentLoad and read only by DocumentLoadTask.onPostExecute, which checks
         * its state before using it.
         */
        private var instance: MainMenuActivity? = null

    }
}
