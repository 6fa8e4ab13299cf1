/*
 * Hosts the app's main menu. It builds the tabbed content screen, sends every tab change through
 * globalNavViewModel, and updates the toolbar when a navigation completes. On creation and on each
 * new intent it reads the intent's extras (push data, a document, a selected tab, a link) and
 * decides what to open: a document, audiobook playback, an end-of-preview screen, a home content
 * tab, an interest or a library filter. Results from the settings and cancel flows come back
 * through returnFromCancelOrSettingsFlow. The lateinit dependencies are filled at the start of
 * onCreate, and flippingOrientation is shared by onRetainCustomNonConfigurationInstance, onStart
 * and onDestroy.
 */
package com.solvirel.app

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.provider.Settings
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.account.HelpCenterActivity
import com.solvirel.app.build.BuildConfig
import com.solvirel.app.features.DevSettings
import com.solvirel.app.features.debugtools.FloatingDebugService
import com.solvirel.app.home.HomeFragmentPager
import com.solvirel.app.payment.EndOfPreviewActivity
import com.solvirel.app.rating_playstore.RatingDialogFragmentActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.search.SearchActivity
import com.solvirel.app.ui.SolvirelActionBarActivity
import com.solvirel.app.ui.SolvirelToolbar
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity
import unnamed.CheckForUpdatesTask
import unnamed.UpdateCheckMode
import com.solvirel.app.update.UpdateQANag

import java.util.Arrays

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTimeUtils

import unnamed.ActionViewModel
import unnamed.ActivityResultListener
import unnamed.AnalyticsEventHub
import unnamed.AppComponent
import unnamed.AppContainer
import unnamed.AppStartTracker
import unnamed.BackHandler
import unnamed.BackgroundExecutor
import unnamed.BillingConfirmationEvent
import unnamed.PreferenceStore
import unnamed.ConfigHolder4
import unnamed.ContentIndex
import unnamed.ContentLayoutListener
import unnamed.CoroutineLauncher
import androidx.lifecycle.viewModelScope
import unnamed.DatabaseWorker
import unnamed.DateUtils
import unnamed.DialogBuilder
import unnamed.DispatchingCallback
import unnamed.Document3
import unnamed.DocumentLauncher
import unnamed.DeeplinkRequest
import unnamed.DocumentUtils
import unnamed.DocumentsDbAdapter
import unnamed.EventLogger
import unnamed.FragmentExchanger
import unnamed.FragmentNavigator
import unnamed.ContentType2
import unnamed.HomeContentTypeStore
import unnamed.InitTask
import unnamed.Interest4
import unnamed.InterestNavigator
import unnamed.JumpBackInPrefs
import unnamed.JumpBackInPrefsImpl
import unnamed.LauncherRegistry
import unnamed.LibraryContentType
import unnamed.Logger
import unnamed.NavTab
import unnamed.NavigationConfig
import unnamed.NavigationGraphProvider
import unnamed.NetworkState
import unnamed.NotificationKind
import unnamed.PageViewedCase
import unnamed.PageViewedCaseImpl
import unnamed.PlaybackIntentCoroutine
import unnamed.PromoBannerRefreshEvent
import unnamed.PushMessage
import unnamed.PushPayload
import unnamed.ReportIssueAction
import unnamed.RequestStep
import unnamed.ResourceUtils
import unnamed.ResultStepParser
import unnamed.ResultSwitchMap
import unnamed.ResultUtils
import unnamed.StartupFlagHolder
import unnamed.StartupTask
import unnamed.UpdateNotification
import unnamed.UserManager2
import unnamed.CoroutineLauncher2
import unnamed.ViewModelLazyProvider
import unnamed.ViewModelScopes
import unnamed.ViewStateCoroutine
import unnamed.ReopenDocumentCoroutine
import unnamed.runCaseOfPageViewed

class MainMenuActivity : SolvirelActionBarActivity(), NavigationGraphProvider {
	/**
	 * Both launchers send their result to returnFromCancelOrSettingsFlow. They are registered as
	 * properties during construction, because registerForActivityResult must be called before the
	 * activity is started.
	 */
	val toSettingsForResult = registerForActivityResult(/* contract = */ ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
		returnFromCancelOrSettingsFlow(result, 1)
	}
	/**
	 * Case 6 of returnFromCancelOrSettingsFlow also launches through this launcher, so the help
	 * center's result comes back to the same handler.
	 */
	val toCancelForResult = registerForActivityResult(/* contract = */ ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
		returnFromCancelOrSettingsFlow(result, 9)
	}
	private var activityResultListener: ActivityResultListener? = null
	lateinit var appStartTracker: AppStartTracker
	lateinit var caseOfPageViewed: PageViewedCase
	private var dbAdapter: DocumentsDbAdapter? = null
	private var flippingOrientation: Boolean = false
	lateinit var fragmentExchanger: FragmentExchanger
	/**
	 * Set in onStart just before handlePushMessage runs, so the notification in the intent is
	 * handled once per activity instance even though onStart runs after every return to the
	 * foreground. onNewIntent does not clear this flag.
	 */
	private var handledPushMessage: Boolean = false
	/**
	 * Cached home pager fragment. It is filled when a navigation completes or when
	 * goToHomeContentTab finds the pager in main_content. While it is null, requests to select a
	 * home content tab are dropped.
	 */
	private var homeFragmentPager: HomeFragmentPager? = null
	lateinit var ioDispatcher: CoroutineContext
	lateinit var jumpBackInPrefs: JumpBackInPrefs
	lateinit var launcherRegistry: LauncherRegistry
	/**
	 * mRatingHandler and mRatingRunnable hold the delayed rating post made in onPostResume, so
	 * onPause can remove it.
	 */
	private var mRatingHandler: Handler? = null
	private var mRatingRunnable: Runnable? = null
	lateinit var navGraph: NavigationConfig

	/**
	 * Inflates the main layout, then re-applies the tab stored in globalNavViewModel without
	 * analytics and with a forced refresh. On a fresh start with no ARG_SELECTED_TAB extra,
	 * main_content starts invisible; with a saved state or an explicit tab it is shown at once.
	 * Example: a cold launch from the launcher has hasInstance false and no extra, so i is 0 and
	 * the view is hidden.
	 */
	private fun buildView(hasInstance: Boolean) {
		val rc: NavTab = globalNavViewModel.selectedTab
		setContentView(/* layoutResID = */ R.layout.scroll_app)
		val view: View = findViewById(/* id = */ R.id.main_content)
		changeTab(rc, false, true)
		val intent: Intent? = intent
		val i: Int = if (intent != null && intent.hasExtra(/* name = */ "ARG_SELECTED_TAB")) 1 else 0
		if (hasInstance || i != 0) return
		// Keep the content hidden until the first layout pass is done
		view.visibility = View.INVISIBLE
		view.viewTreeObserver.addOnGlobalLayoutListener(/* listener = */ ContentLayoutListener(view))
	}

	/**
	 * Runs performDocumentCheck in lifecycleScope and passes its result to
	 * handleDocumentCheckResult. lifecycleScope is cancelled when the activity is destroyed, which
	 * stops a check that is still running.
	 */
	private fun checkDocumentForReopening() {
		CoroutineLauncher.launch(lifecycleScope, null, null, { handleDocumentCheckResult(performDocumentCheck()) }, 3)
	}

	/**
	 * Resolves the selected tab's title string every time it is read.
	 */
	val currentFragmentName: String get() {
		return getString(/* resId = */ globalNavViewModel.selectedTab.getTitleResId())
	}

	/**
	 * Opens a notification's document with autoplay off. directToReader sets directReading on the
	 * launcher: case 5 of handlePushMessage passes true and case 6 passes false.
	 */
	private fun handleContentNotificationType(
		document: Document,
		directToReader: Boolean,
		referrer: String) {
		val launcher: DocumentLauncher = DocumentLauncher.create(this)
		launcher.setDocument(document)
		launcher.noAutoplay = true
		launcher.referrer = referrer
		if (directToReader)
			launcher.directReading = true
		launcher.launch()
	}

	/**
	 * Receives the result of the reopen check. An end_of_preview_doc_id extra takes priority: the
	 * end-of-preview screen opens and doc is ignored. Otherwise a document is reopened only for a
	 * full account. Audiobooks start a playback coroutine on viewModel; other books go through
	 * DocumentLauncher. The early return covers a check that completes after the activity has
	 * started finishing.
	 */
	fun handleDocumentCheckResult(doc: Document3?) {
		if (isFinishing || isDestroyed) return
		// -1 means the extra is absent. A stored id of 0 still passes, because the test is greater
		// than -1.
		val intExtra: Int = intent.getIntExtra(/* name = */ "end_of_preview_doc_id", /* defaultValue = */ -1)
		if (intExtra > -1) {
			val booleanExtra: Boolean = intent.getBooleanExtra(/* name = */ "is_vertical_scrolling", /* defaultValue = */ false)
			Logger.debug("MainMenuActivity",
				"Opening end of preview for docId: " + intExtra + " with isVerticalScrolling: " + booleanExtra)
			EndOfPreviewActivity.start(this, intExtra, "abook", booleanExtra, null, null)
			return
		}
		// Only full accounts with a stored document reopen it, and the jump-back-in reminder is disabled before
		// launching.
		if (UserManager2.instance.hasFullAccount() && doc != null) {
			(jumpBackInPrefs as JumpBackInPrefsImpl).disabled = true
			// When a referrer extra exists, its value is used even if it reads as null. Otherwise
			// the launch is tagged "recover".
			val s: String? = if (intent.hasExtra(/* name = */ "referrer"))
				intent.getStringExtra(/* name = */ "referrer")
			else
				"recover"
			// The audiobook path returns before clearOpenDocumentId, so only the legacy path below
			// clears the stored id here.
			if (doc.isAudiobook()) {
				Logger.debug("MainMenuActivity", "Opening audiobook on app start")
				val viewModel: ConfigHolder4 = viewModel
				val id: Int = doc.serverId
				CoroutineLauncher2.launch(viewModel, null, null, null, null, null,
					PlaybackIntentCoroutine(viewModel, id, null, 1), 31)
				return
			}
			Logger.debug("MainMenuActivity", "Opening legacy book on app start")
			val launcher: DocumentLauncher = DocumentLauncher.create(this)
			launcher.setDocument(DocumentUtils.toDocument(doc))
			launcher.noAutoplay = true
			launcher.referrer = s
			// Finished and in-progress books set directReading. Any other book opens with
			// directReading left unset.
			if (doc.isFinishedReading() || doc.isCurrentlyReading())
				launcher.directReading = true
			launcher.launch()
			PreferenceStore.clearOpenDocumentId()
		}
	}

	/**
	 * Handles the push notification in the intent. If the notification_data extra is missing, the
	 * payload does not unparcel, or the type is unknown, it returns silently before anything is
	 * logged. Otherwise it logs SYSTEM_NOTIFICATION_TAPPED with name, title, message and any
	 * document ids, then branches on the NotificationKind. Each branch either navigates and
	 * returns, or does nothing more when its extra is missing or the target tab is already shown.
	 */
	private fun handlePushMessage() {
		val intent: Intent = intent
		Logger.debug("MainMenuActivity", "handlePushMessage, intent = " + intent)
		if (!intent.hasExtra(/* name = */ "notification_data")) return
		val notification: PushPayload = intent.getParcelableExtra(/* name = */ "notification_data") ?: return
		val notificationType: NotificationKind = NotificationKind.fromType(notification.type) ?: return
		val typeName: String = notificationType.typeName
		Logger.debug("MainMenuActivity", "notificationType = " + notificationType.label)
		val title: String? = notification.title
		val message: String? = notification.message
		// The capacity of 3 fits the fixed keys. document_ids is added only when ids exist,
		// formatted by Arrays.toString, for example "[12, 34]".
		val map = HashMap<String, String?>(3)
		map.put("name", typeName)
		map.put("title", title)
		map.put("message", message)
		val docIds = notification.data?.docIds
		if (docIds != null)
			map.put("document_ids", Arrays.toString(docIds))
		AnalyticsEventHub.logEventWithParams("SYSTEM_NOTIFICATION_TAPPED", map)
		val pushDocument: PushMessage? = getIntent().getParcelableExtra(/* name = */ "notification_pushdocument")
		// The branches test the enum ordinal, so reordering the NotificationKind constants changes
		// which branch runs. Ordinals 1, 2 and anything above 7 have no branch.
		when (notificationType.ordinal) {
			0 -> {
				val data: UpdateNotification? = notification.data
				// A dunning update starts ViewStateCoroutine in the view model's scope instead of
				// opening the magazines tab.
				if ("dunning" == data?.updateType) {
					val viewModel: ConfigHolder4 = viewModel
					CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(viewModel), null, null,
						ViewStateCoroutine(viewModel, null, 0), 3)
					return
				}
				Logger.debug("MainMenuActivity", "navigate to Home->Magazines tab")
				goToHomeContentTab("magazine")
			}
			3 -> {
				// With a push document, its book page opens and the current tab is left unchanged.
				// Without one, the library tab is selected unless it is already shown.
				if (pushDocument != null) {
					Logger.debug("MainMenuActivity", "navigate to book page, docId = " + pushDocument.docId)
					val launcher: DocumentLauncher = DocumentLauncher.create(this)
					launcher.setDocument(PushMessage.fromPushDocument(pushDocument))
					launcher.referrer = "push_" + typeName
					launcher.launch()
					return
				}
				Logger.debug("MainMenuActivity", "navigate to Library")
				val currentTab: NavTab = globalNavViewModel.selectedTab
				if (currentTab != NavTab.LIBRARY) {
					changeTab(NavTab.LIBRARY)
					return
				}
			}
			4 -> {
				Logger.debug("MainMenuActivity", "navigate to top charts")
				val currentTab: NavTab = globalNavViewModel.selectedTab
				if (currentTab != NavTab.TOP_CHARTS) {
					changeTab(NavTab.TOP_CHARTS)
					return
				}
			}
			5 -> {
				// Cases 5 and 6 read the same notification_document extra and differ only in the
				// directToReader flag they pass.
				val parcelableExtra: Document? = getIntent().getParcelableExtra(/* name = */ "notification_document")
				if (parcelableExtra != null) {
					Logger.debug("MainMenuActivity",
						"navigate to content opener, documentType = " + parcelableExtra.documentType + ", documentId =  " + parcelableExtra.serverId)
					handleContentNotificationType(parcelableExtra, true, "push_" + typeName)
					return
				}
			}
			6 -> {
				val parcelableExtra: Document? = getIntent().getParcelableExtra(/* name = */ "notification_document")
				if (parcelableExtra != null) {
					Logger.debug("MainMenuActivity", "navigate to bookpage, documentId = " + parcelableExtra.serverId)
					handleContentNotificationType(parcelableExtra, false, "push_" + typeName)
					return
				}
			}
			7 -> {
				// A missing interest parcel ends the branch without navigating.
				val interest: Interest4? = getIntent().getParcelableExtra(/* name = */ "notification_interest")
				if (interest != null) {
					Logger.debug("MainMenuActivity", "navigate to interest, interestId = " + interest.id)
					InterestNavigator.openInterest(this, interest, null)
					return
				}
			}
		}
	}

	/**
	 * Pops the top back-stack entry if there is one and reports whether it did. popBackStack is
	 * asynchronous, so the stack is still unchanged when this returns.
	 */
	fun maybePopFragmentBackStack(): Boolean {
		val supportFragmentManager: FragmentManager = supportFragmentManager
		if (!fragmentBackStackIsEmpty()) {
			supportFragmentManager.popBackStack()
			return true
		}
		return false
	}

	/**
	 * Called from onCreate only when the intent does not already choose a destination; it
	 * delegates to checkDocumentForReopening.
	 */
	private fun maybeReopenDocOrShowDialogsOrOpenOfflineSection() {
		checkDocumentForReopening()
	}

	/**
	 * Runs ReopenDocumentCoroutine on ioDispatcher and returns its document, or null when there is
	 * nothing to reopen. The cast lets withContext accept the coroutine object as its block.
	 */
	@Suppress("UNCHECKED_CAST")
	suspend fun performDocumentCheck(): Document3? {
		return CoroutineLauncher.withContext(ioDispatcher, ReopenDocumentCoroutine(this, null, 1) as suspend CoroutineScope.() -> Document3?)
	}

	/**
	 * Posts ResultUtils.cleanDocumentCache to the database worker rather than running it on the
	 * main thread. It is called from onDestroy and from onCreate on a fresh start.
	 */
	private fun removeTemporaryDocuments() {
		// flippingOrientation is true between onRetainCustomNonConfigurationInstance and the next
		// onStart. This keeps the destroy of a configuration change from deleting temporary
		// documents; the re-created activity skips this call in onCreate (it has a saved state).
		if (flippingOrientation) return
		DatabaseWorker.postDatabaseTask({ ResultUtils.cleanDocumentCache(this, true) }, null)
	}

	/**
	 * Parses the result code into a RequestStep, and ResultSwitchMap turns that step into a case
	 * number. An unknown code gives -1 and nothing happens. Case 1 returns to home. Cases 2 to 5
	 * show a subscription-change dialog and force a home refresh. Case 6 opens the help center
	 * contact form, whose result loops back here. Cases 7, 8 and 9 open a returned document, home
	 * content tab or interest.
	 */
	private fun returnFromCancelOrSettingsFlow(activityResult: ActivityResult, requestCode: Int) {
		val data: Intent? = activityResult.data
		getActivityResultListener()
		val resultCode: Int = activityResult.resultCode
		Logger.debug("MainMenuActivity", "onActivityResult resultCode " + resultCode)
		val step: RequestStep? = ResultStepParser.fromResultCode(resultCode)
		when (if (step == null) -1 else ResultSwitchMap.resultCodeCases[step.ordinal]) {
			1 -> {
				changeTab(NavTab.HOME, false, false)
				return
			}
			2, 3, 4, 5 -> {
				// step cannot be null here, because null maps to -1. showAllowingStateLoss lets
				// the dialog be committed even if state was already saved when the result arrived.
				DefaultFormDialog.Builder().setTitle(R.string.subscription_change_header).setMessage(step!!.messageResId)
					.showAllowingStateLoss(supportFragmentManager, "MainMenuActivity")
				changeTab(NavTab.HOME, false, true)
				return
			}
			6 -> {
				val intent: Intent = Intent(/* packageContext = */ this, /* cls = */ HelpCenterActivity::class.java)
				intent.putExtra(/* name = */ "ARG_CONTACT_US", /* value = */ true)
				toCancelForResult.launch(intent, null)
				return
			}
			7 -> {
				// If data is missing or doc_id is 0 or less, the request is logged and dropped
				// before any tab change. A valid id with no document parcel only switches to home.
				val i: Int = if (data != null) data.getIntExtra(/* name = */ "doc_id", /* defaultValue = */ 0) else 0
				if (i <= 0) {
					Logger.error("MainMenuActivity requested to open document with an invalid id")
					return
				}
				changeTab(NavTab.HOME, false, false)
				if (data != null) {
					val parcelableExtra: Document? = data.getParcelableExtra(/* name = */ "document")
					if (parcelableExtra != null) {
						val launcher: DocumentLauncher = DocumentLauncher.create(this)
						launcher.setDocument(parcelableExtra)
						launcher.referrer = "reader"
						launcher.launch()
					}
				}
			}
			8 -> {
				if (data != null) {
					// Selecting the content tab needs homeFragmentPager to be cached already. If
					// it is still null, home is selected but the content tab is not.
					val parcelableExtra: ContentType2? = data.getParcelableExtra(/* name = */ "content_type")
					if (parcelableExtra != null) {
						changeTab(NavTab.HOME, false, false)
						val homeFragmentPager: HomeFragmentPager? = homeFragmentPager
						if (homeFragmentPager != null) {
							val name: String = parcelableExtra.name
							homeFragmentPager.goToHomeContentTab(name)
							return
						}
					}
				}
			}
			9 -> {
				// Same rule as case 7: a missing or non-positive interest_id is logged and dropped
				// before the switch to browse.
				val i: Int = if (data != null) data.getIntExtra(/* name = */ "interest_id", /* defaultValue = */ 0) else 0
				if (i <= 0) {
					Logger.error("MainMenuActivity requested to open interest with an invalid id")
					return
				}
				changeTab(NavTab.BROWSE, false, false)
				if (data != null) {
					val interest: Interest4? = data.getParcelableExtra(/* name = */ "interest")
					if (interest != null) {
						InterestNavigator.openInterest(this, interest, null)
						return
					}
				}
			}
		}
	}

	/**
	 * The home tab shows the logo with no title; every other tab shows its title and hides the
	 * logo. This runs after every completed navigation and on PromoBannerRefreshEvent.
	 */
	private fun setUpActionBarForTab(tab: NavTab) {
		val toolbar: SolvirelToolbar = this.toolbar
		if (tab == NavTab.HOME) {
			val title: String? = null
			toolbar.setTitle(title)
			toolbar.setLogoVisible(true)
			return
		}
		toolbar.setTitle(getString(tab.getTitleResId()))
		toolbar.setLogoVisible(false)
	}

	/**
	 * When offline, the app always goes to the library, filtered to downloaded items and scrolled
	 * to the filters, whatever tab was requested. When online, an ARG_SELECTED_TAB extra that did
	 * not come from splash clears the stored open document and navigates to that tab with
	 * analytics and the intent's extras. Any other case only refreshes the tab.
	 */
	private fun setupTabForNewIntent(tab: NavTab) {
		val intent: Intent? = intent
		if (!NetworkState.isOnline()) {
			val bundle: Bundle = Bundle()
			bundle.putParcelableArrayList(/* key = */ "ARG_APPLY_FILTERS",
				/* value = */ arrayListOf(LibraryContentType.DOWNLOADED))
			bundle.putBoolean(/* key = */ "ARG_SCROLL_TO_FILTERS", /* value = */ true)
			globalNavViewModel.navigateTo(NavTab.LIBRARY, false, true, bundle)
			return
		}
		if (intent != null && intent.hasExtra(/* name = */ "ARG_SELECTED_TAB") && !intent.hasExtra(/* name = */ "is_from_splash")) {
			PreferenceStore.clearOpenDocumentId()
			globalNavViewModel.navigateTo(tab, true, true, intent.extras)
			return
		}
		globalNavViewModel.refresh(tab)
	}

	/**
	 * Shows the up arrow only while fragments are stacked. It runs on every back-stack change.
	 */
	private fun shouldDisplayHomeUp() {
		val hasBackStack: Boolean = supportFragmentManager.backStackEntryCount > 0
		supportActionBar.setDisplayHomeAsUpEnabled(hasBackStack)
	}

	/**
	 * True when the intent already names a destination (store-to-device, a selected tab, a
	 * notification or the audio-player action) and did not come from splash. onCreate then skips
	 * reopening the last document. Example: a notification tap carries notification_data without
	 * is_from_splash, so this returns true.
	 */
	private fun shouldOverrideDirectToReader(intent: Intent): Boolean {
		return !intent.hasExtra(/* name = */ "is_from_splash") && (intent.hasExtra(/* name = */ "ARG_STORE_TO_DEVICE")
			|| intent.hasExtra(/* name = */ "ARG_SELECTED_TAB") || intent.hasExtra(/* name = */ "notification_data")
			|| intent.action == "com.solvirel.app.OPEN_AUDIO_PLAYER")
	}

	/**
	 * By default this sends analytics and does not force a refresh. Every path ends in
	 * globalNavViewModel.navigateTo.
	 */
	fun changeTab(selected: NavTab, triggerScranalytics: Boolean = true, forceRefresh: Boolean = false) {
		goToMainMenuTab(selected, triggerScranalytics, forceRefresh, null)
	}

	/**
	 * Always returns null in this class.
	 */
	open fun getActivityResultListener(): ActivityResultListener? {
		return null
	}

	/**
	 * Returns navGraph, which is built in onCreate, so this must not be read before onCreate runs.
	 */
	override val navigationGraph: ContentIndex get() {
		return navGraph
	}

	override fun getWrapperLayoutResId(): Int {
		return wrapperLayoutResId
	}

	/**
	 * When home is not selected, the tab change is requested, and the content tab is applied only
	 * if a pager was already cached; a new pager is cached later, when pendingTabAlias fires. When
	 * home is selected but no pager is cached, the fragment in main_content is looked up first. If
	 * no pager is found, the name is dropped.
	 */
	fun goToHomeContentTab(contentTypeName: String) {
		val currentTab: NavTab = globalNavViewModel.selectedTab
		if (currentTab != NavTab.HOME) {
			changeTab(NavTab.HOME)
		} else if (globalNavViewModel.selectedTab == NavTab.HOME && homeFragmentPager == null) {
			val fragment: Fragment? = (fragmentExchanger as FragmentNavigator).findCurrentFragment(this, R.id.main_content)
			if (fragment is HomeFragmentPager)
				homeFragmentPager = fragment
		}
		homeFragmentPager?.goToHomeContentTab(contentTypeName)
	}

	/**
	 * The one place where tab requests reach the view model; changeTab and the other navigation
	 * helpers end here.
	 */
	override fun goToMainMenuTab(
		selected: NavTab,
		triggerScranalytics: Boolean,
		forceRefresh: Boolean,
		args: Bundle?) {
		Logger.debug("MainMenuActivity", "Changing tab " + selected)
		globalNavViewModel.navigateTo(selected, triggerScranalytics, forceRefresh, args)
	}

	/**
	 * Registers two observers. On every tab-state change, the first hides the tab layout and
	 * clears the title, home and up display of the action bar. The second treats a non-null
	 * pendingTabAlias as a finished navigation: it caches a home pager, shows the global nav, sets
	 * the toolbar for that tab, rebuilds the menu and records a page view.
	 */
	override fun observeGlobalTabChanges() {
		globalNavViewModel.currentTabState.observe(this) { _: NavTab? ->
			val actionBar = supportActionBar
			hideTabLayout()
			actionBar.setDisplayShowTitleEnabled(false)
			actionBar.setDisplayShowHomeEnabled(false)
			actionBar.setDisplayHomeAsUpEnabled(false)
		}
		globalNavViewModel.pendingTabAlias.observe(this) { tab: NavTab? ->
			if (tab != null) {
				val fragment: Fragment? = (fragmentExchanger as FragmentNavigator).findCurrentFragment(this, R.id.main_content)
				if (fragment is HomeFragmentPager)
					homeFragmentPager = fragment
				Logger.info("MainMenuActivity", "Global navigation complete to " + tab)
				showGlobalNav()
				setUpActionBarForTab(tab)
				supportInvalidateOptionsMenu()
				// The page-view case runs in lifecycleScope, so it does not block the observer
				// callback.
				CoroutineLauncher.launch(lifecycleScope, null, null, { runCaseOfPageViewed() }, 3)
			}
		}
	}

	/**
	 * Pulls its dependencies from AppContainer.component before any later step uses them. On a
	 * fresh start it handles the launch intent. A push clears the stored document id for logged-in
	 * users. Otherwise a document extra opens with the referrer "web" or a link goes to deeplink
	 * navigation, and the update check and home structure load start. Then it posts StartupTask,
	 * builds the view, and wires back-stack and back-press handling.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(/* savedInstanceState = */ savedInstanceState)
		val component: AppComponent = AppContainer.component
		appStartTracker = component.appStartTrackerProvider.get() as AppStartTracker
		fragmentExchanger = component.fragmentExchangerProvider.get() as FragmentExchanger
		navGraph = NavigationConfig(component.navigationEntries())
		jumpBackInPrefs = component.jumpBackInPrefsProvider.get() as JumpBackInPrefs
		caseOfPageViewed = PageViewedCaseImpl(component.pageViewDao(), component.eventLoggerProvider.get() as EventLogger)
		launcherRegistry = component.launcherRegistryProvider.get() as LauncherRegistry
		ioDispatcher = ResourceUtils.ioDispatcher(component.dispatchersModule)
		val appStartTracker1: AppStartTracker = appStartTracker
		// Only the first write counts: an already-recorded create start time is kept.
		if (appStartTracker1.mainActivityCreateStartMs == 0L) {
			appStartTracker1.mainActivityCreateStartMs = SystemClock.elapsedRealtime()
		}
		val hasSavedState: Boolean = savedInstanceState != null
		// Passing 0 and 0 turns off the enter and exit transition animation.
		overridePendingTransition(0, 0)
		if (!hasSavedState) {
			val hasExtra: Boolean = intent.hasExtra(/* name = */ "notification_data")
			val parcelableExtra: Document? = if (intent.hasExtra(/* name = */ "document"))
				intent.getParcelableExtra(/* name = */ "document")
			else
				null
			val booleanExtra: Boolean = intent.getBooleanExtra(/* name = */ "save_document", /* defaultValue = */ false)
			// The editor is applied once at the end of this block, so the removal below takes
			// effect only there.
			val editor: SharedPreferences.Editor = PreferenceStore.get("solvirel_preferences").edit()
			val isLoggedIn: Boolean = UserManager2.instance.isLoggedIn()
			Logger.info("OnStartupLaunchUtil",
				"onMainMenuActivityCreated isLoggedIn " + isLoggedIn + "; isLaunchedFromPushNotification " + hasExtra)
			if (hasExtra) {
				if (isLoggedIn) {
					editor.remove(/* key = */ "open_document_id")
				}
			} else {
				if (parcelableExtra != null) {
					Logger.info("OnStartupLaunchUtil",
						"onMainMenuActivityCreated document id " + parcelableExtra.serverId)
					val launcher: DocumentLauncher = DocumentLauncher.create(this)
					launcher.setDocument(parcelableExtra)
					launcher.referrer = "web"
					launcher.saveDocument = booleanExtra
					launcher.launch()
				} else intent.data?.let { link ->
					// A link that names no document: the launch link's case opens its screen once the main menu is in front.
					lifecycleScope.launchWhenResumed { component.createDeeplinkNavigation().run(DeeplinkRequest(link.toString())) }
				}
				if (!CheckForUpdatesTask.updateInfoFetched)
					CheckForUpdatesTask(this, UpdateCheckMode.CHECK).executeOnExecutor(BackgroundExecutor.executor)
				val startupFlags: StartupFlagHolder = StartupFlagHolder.getInstance()
				if (!startupFlags.started) {
					startupFlags.started = true
					// The home tab structure is loaded once per process, from the cache first.
					val contentTypeStore = AppContainer.component.homeContentTypeStoreProvider.get() as HomeContentTypeStore
					contentTypeStore.loadStructure()
				}
			}
			editor.apply()
		}
		// StartupTask is posted on every create, including re-creation after a configuration
		// change.
		DatabaseWorker.postDatabaseTask(StartupTask(), null)
		if (!hasSavedState)
			removeTemporaryDocuments()
		dbAdapter = DocumentsDbAdapter.getDefaultInstance()
		// buildView uses the saved-state flag to decide whether to hide the content until layout.
		buildView(/* hasInstance = */ hasSavedState)
		supportFragmentManager.addOnBackStackChangedListener {
			supportInvalidateOptionsMenu()
			shouldDisplayHomeUp()
		}
		if (!hasSavedState) {
			// QA builds older than 259200000 ms (three days) get a non-cancellable update nag, at
			// most once every 10800000 ms (three hours), as tracked in UpdateQANag.lastNagTime.
			// When the nag is shown, the document reopen is skipped for this start. Example: a
			// build stamped four days ago and last nagged five hours ago shows the dialog with
			// days equal to 4.
			if (BuildConfig.isQA() && DateTimeUtils.currentTimeMillis() - BuildConfig.getBuildTimestamp() > 259200000L
				&& DateTimeUtils.currentTimeMillis() - UpdateQANag.lastNagTime > 10800000L) {
				UpdateQANag.lastNagTime = DateTimeUtils.currentTimeMillis()
				val supportFragmentManager: FragmentManager = supportFragmentManager
				val dialog = DialogBuilder(24)
				dialog.setCancelable(false)
				// Integer division truncates, so 3.9 days is shown as 3.
				val days: Int = ((DateTimeUtils.currentTimeMillis() - BuildConfig.getBuildTimestamp()) / 86400000L).toInt()
				dialog.setTitle("Update me!")
				dialog.setMessage("Your Quillpage QA build is over " + days
					+ " days old!  Help our testing efforts by updating to the latest QA build and reporting any issues you encounter.")
				(dialog.args as Bundle).putString(/* key = */ "NEGATIVE_MSG_STR", /* value = */ "No thank you")
				dialog.setPositiveButton(R.string.Update)
				dialog.setListenerClass(UpdateQANag.QADialogListener::class.java)
				dialog.show(supportFragmentManager, "UpdateQANag")
			} else {
				val intent: Intent = intent
				if (!shouldOverrideDirectToReader(intent))
					maybeReopenDocOrShowDialogsOrOpenOfflineSection()
			}
			// Runs on every fresh start, after the nag or reopen decision, using the base class's
			// currentTab.
			setupTabForNewIntent(currentTab)
		}
		setUpActionBarForTab(currentTab)
		// This is outside the saved-state checks, so it also runs on re-creation. If the doc_id
		// extra is absent, -1 is passed to the playback coroutine.
		if (intent.action == "com.solvirel.app.OPEN_AUDIO_PLAYER") {
			PreferenceStore.clearOpenDocumentId()
			val intExtra: Int = intent.getIntExtra(/* name = */ "doc_id", /* defaultValue = */ -1)
			val viewModel: ConfigHolder4 = viewModel
			CoroutineLauncher2.launch(viewModel, null, null, null, null, null,
				PlaybackIntentCoroutine(viewModel, intExtra, null, 0), 31)
		}
		val reportIssueCallback: (ReportIssueAction) -> Unit = { event ->
			reportIssueViewModel.handleAction(event)
		}
		// Registered during onCreate, before the activity starts, as the result API requires.
		// launcherRegistry.register ties the launcher to this activity.
		val reportIssueLauncher = registerForActivityResult(/* contract = */ ActivityResultContracts.StartActivityForResult(),
			/* callback = */ (DispatchingCallback(20, this, reportIssueCallback) as ActivityResultCallback<ActivityResult>))
		launcherRegistry.register(this, reportIssueLauncher)
		// Only applies to non-external builds with the analytics debug tool turned on. With
		// overlay permission, the floating debug service starts; without it, the system
		// overlay-permission screen for this package opens.
		if (!BuildConfig.isExternalBuild() && DevSettings.Features.showAnalyticsDebugTool.isOn) {
			if (Settings.canDrawOverlays(this)) {
				startService(/* service = */ Intent(/* packageContext = */ this, /* cls = */ FloatingDebugService::class.java))
				FS.log_d(/* tag = */ "FloatingService", /* text = */ "Added overlay")
			} else {
				startActivityForResult(/* intent = */ Intent(/* action = */ "android.settings.action.MANAGE_OVERLAY_PERMISSION",
					/* uri = */ Uri.parse(/* uriString = */ "package:" + packageName)),
					/* requestCode = */ 1001)
			}
		}
		onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
			// Fragments stacked on the current tab go first; with none left, back does what it
			// does by default and leaves the app.
			override fun handleOnBackPressed() {
				if (!maybePopFragmentBackStack()) {
					// The callback is disabled before re-dispatching so the same press is not
					// caught again, which lets the dispatcher fall through to its default
					// handling.
					isEnabled = false
					onBackPressedDispatcher.onBackPressed()
				}
			}
		})
		val appStartTracker2: AppStartTracker = appStartTracker
		// The create end time is recorded once; a later onCreate never overwrites it.
		if (appStartTracker2.mainActivityCreateEndMs == 0L)
			appStartTracker2.mainActivityCreateEndMs = SystemClock.elapsedRealtime()
	}

	override fun onDestroy() {
		removeTemporaryDocuments()
		super.onDestroy()
	}

	/**
	 * Shows a non-cancellable billing confirmation. A bill date above zero is formatted into the
	 * message; a missing account, membership or date gives 0 and selects the message without a
	 * date.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: BillingConfirmationEvent) {
		val bundle: Bundle = Bundle()
		bundle.putBoolean(/* key = */ "CANCELLABLE", /* value = */ false)
		bundle.putInt(/* key = */ "TITLE_ID", /* value = */ R.string.confirmation_title)
		val info: UserAccountInfo? = UserManager2.instance.getAccountInfo()
		// The Long seconds value is narrowed to Int with toInt before it is tested.
		val i: Int = info?.membershipInfo?.billDateSeconds?.toInt() ?: 0
		if (i > 0)
			bundle.putString(/* key = */ "MSG_STR",
				/* value = */ getString(/* resId = */ R.string.annual_billing_confirmation_modal_message, DateUtils.formatDate(i.toLong())))
		else
			bundle.putInt(/* key = */ "MSG_ID", /* value = */ R.string.annual_billing_confirmation_modal_message_no_date)
		DefaultFormDialogActivity.start(this, bundle)
	}

	/**
	 * Replaces the stored intent so later reads see the new extras, then parses ARG_SELECTED_TAB
	 * by enum name. An absent name falls back to HOME; an unknown name is logged and also falls
	 * back to HOME. Example: "LIBRARY" selects the library, while "library" makes valueOf throw
	 * and gives HOME.
	 */
	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		setIntent(intent)
		val stringExtra: String? = intent.getStringExtra(/* name = */ "ARG_SELECTED_TAB")
		val rc: NavTab = if (stringExtra == null) {
			NavTab.HOME
		} else {
			try {
				NavTab.valueOf(stringExtra)
			} catch (e: IllegalArgumentException) {
				Logger.exception(String.format("fromString: unrecognized MenuTab %s", *arrayOf<Any?>(stringExtra)), e)
				NavTab.HOME
			}
		}
		setupTabForNewIntent(rc)
		// Reads the tab after setupTabForNewIntent has run. content_type is applied only when a
		// home pager is already cached.
		if (globalNavViewModel.selectedTab == NavTab.HOME) {
			val contentType: String? = intent.getStringExtra(/* name = */ "content_type")
			if (contentType != null) {
				val homeFragmentPager: HomeFragmentPager? = homeFragmentPager
				if (homeFragmentPager != null) {
					homeFragmentPager.goToHomeContentTab(contentType)
				}
			}
		}
		Logger.debug("MainMenuActivity", "onNewIntent")
	}

	/**
	 * For the up button, a BackHandler fragment is asked to pop or finish. Otherwise the activity
	 * back stack is popped if it has entries, and only then does the default handling run.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val itemId: Int = item.itemId
		val fragment: Fragment? = (fragmentExchanger as FragmentNavigator).findCurrentFragment(this, R.id.main_content)
		if (itemId == android.R.id.home) {
			if (fragment is BackHandler) {
				fragment.popBackStackOrFinish()
				return true
			}
			if (maybePopFragmentBackStack())
				return true
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Removes the rating launch if it has not run yet, so it does not fire while the activity is
	 * paused. The handler reference is left set.
	 */
	override fun onPause() {
		super.onPause()
		val ratingRunnable: Runnable? = mRatingRunnable
		if (ratingRunnable != null) {
			val mRatingHandler: Handler? = mRatingHandler
			mRatingHandler?.removeCallbacks(ratingRunnable)
		}
	}

	/**
	 * Each resume schedules RatingDialogFragmentActivity.maybeLaunch one second later on a new
	 * Handler for the current thread's looper. The previous handler reference is replaced.
	 */
	override fun onPostResume() {
		super.onPostResume()
		val handler: Handler = Handler()
		val ratingRunnable = Runnable { RatingDialogFragmentActivity.maybeLaunch(this) }
		mRatingRunnable = ratingRunnable
		handler.postDelayed(/* r = */ ratingRunnable, /* delayMillis = */ 1000L)
		mRatingHandler = handler
	}

	/**
	 * Each resume starts ViewStateCoroutine in viewModelScope, which is tied to the view model
	 * rather than to this activity's lifecycle.
	 */
	override fun onResume() {
		super.onResume()
		val viewModel: ConfigHolder4 = viewModel
		CoroutineLauncher.launch(viewModel.viewModelScope, null, null,
			ViewStateCoroutine(viewModel, null, 1), 3)
	}

	@Deprecated("Deprecated in Java")
	override fun onRetainCustomNonConfigurationInstance(): Any? {
		// This marks a configuration change so that onDestroy skips removeTemporaryDocuments.
		flippingOrientation = true
		return super.onRetainCustomNonConfigurationInstance()
	}

	/**
	 * Handles the hardware search key: it logs the event and opens SearchActivity through the base
	 * class's globalNavForResult. Returning true marks the request as handled.
	 */
	override fun onSearchRequested(): Boolean {
		AnalyticsEventHub.logEvent("SEARCH_PHYSICAL_BUTTON")
		val intent: Intent = Intent(/* packageContext = */ this, /* cls = */ SearchActivity::class.java)
		globalNavForResult.launch(intent, null)
		return true
	}

	/**
	 * Runs InitTask on every start. Resetting flippingOrientation here means a later real destroy
	 * cleans up temporary documents again.
	 */
	override fun onStart() {
		super.onStart()
		BackgroundExecutor.execute(InitTask(19))
		flippingOrientation = false
		if (!handledPushMessage) {
			handledPushMessage = true
			handlePushMessage()
		}
	}

	// The listener is not kept by this activity
	open fun setActivityResultListener(listener: ActivityResultListener?) {
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEventMainThread(event: PromoBannerRefreshEvent) {
		setUpActionBarForTab(globalNavViewModel.selectedTab)
	}

	/**
	 * Keys of the intent extras that this activity reads when handling notifications.
	 */
	companion object {
		const val ARG_NOTIFICATION_DATA: String = "notification_data"
		const val ARG_NOTIFICATION_DOCUMENT: String = "notification_document"
		const val ARG_NOTIFICATION_INTEREST: String = "notification_interest"
		const val ARG_NOTIFICATION_PUSHDOCUMENT: String = "notification_pushdocument"
		private const val TAG: String = "MainMenuActivity"
	}

	/**
	 * Both view models are created lazily on first access. Uses of viewModel in onCreate and
	 * onResume therefore create it on demand.
	 */
	private val reportIssueViewModel: ActionViewModel by ViewModelLazyProvider(ActionViewModel::class)
	private val viewModel: ConfigHolder4 by ViewModelLazyProvider(ConfigHolder4::class)
	private val wrapperLayoutResId: Int = R.layout.toolbar_wrapper_main_menu
}
