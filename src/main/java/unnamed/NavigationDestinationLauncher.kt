package unnamed

import kotlinx.coroutines.CoroutineScope
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.presentationia.dialogs.SolvirelDialogPresenter
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentManager
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.account.HelpCenterActivity
import com.solvirel.app.account.SolvvyWebActivity
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.features.DevSettings
import com.solvirel.app.library.CollectionViewFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.app.reader0.R
import com.solvirel.app.update.BroadcastDialogActivity
import com.solvirel.dataviewer.DataViewerActivity
import com.solvirel.navigationia.transformer.IntentNavDestination
import component.ModalDrawerFragment
import java.lang.reflect.InvocationTargetException

/**
 * Routes an IntentNavDestination to the screen, dialog or coroutine that shows it. navigate
 * returns false when the destination is not handled here or could not be opened.
 */
class NavigationDestinationLauncher(
    private val fragmentFactory: FragmentExchanger,
    private val bookPageHandler: BookPageLauncher,
    private val chatbotLauncher: ActivityStarter
) : IntentNavHandler, NavigationHandler2 {

    /**
     * Most branches return true as soon as a launch has started, so the result says nothing about
     * whether the screen finally appears. BookPage instead returns whatever runWithContext yields.
     */
    override suspend fun navigate(destinations: IntentNavDestination, currentActivity: FragmentActivity): Boolean {
        // All tab destinations go through navigateToTab. The title resource is read only for
        // SearchTabOld, where it becomes the page title.
        return when (destinations) {
            is IntentNavDestination.TopChartsTab -> navigateToTab(
                currentActivity,
                destinations,
                R.string.top_charts
            )
            is IntentNavDestination.SavedTab -> navigateToTab(
                currentActivity,
                destinations,
                R.string.MyLibrary
            )
            is IntentNavDestination.Home -> navigateToTab(
                currentActivity,
                destinations,
                R.string.app_name
            )
            is IntentNavDestination.SearchTabOld -> navigateToTab(
                currentActivity,
                destinations,
                R.string.global_nav_search_tab_label
            )
            is IntentNavDestination.Discover -> navigateToTab(
                currentActivity,
                destinations,
                R.string.global_nav_discover_tab_label
            )
            is IntentNavDestination.SettingsTopLevel -> navigateToTab(
                currentActivity,
                destinations,
                R.string.Account
            )
            is IntentNavDestination.ContactUs -> {
                SupportLauncher.openContactUs(currentActivity)
                true
            }
            IntentNavDestination.SettingsFAQSupport -> {
                val intent = Intent(currentActivity, HelpCenterActivity::class.java)
                intent.putExtra("ARG_CONTACT_US", false)
                // Request code 9 lets the calling activity tell this result apart in
                // onActivityResult.
                currentActivity.startActivityForResult(intent, 9)
                true
            }
            IntentNavDestination.SettingsKnowledgeBase -> {
                SupportLauncher.openKnowledgeBase(currentActivity, false)
                true
            }
            IntentNavDestination.SettingsDataViewer -> {
                // Preference file names handed to the data viewer, together with the app data
                // directory below.
                val prefsFiles = arrayListOf(
                    "solvirel_preferences",
                    "fontSizeStyleTheme",
                    "fontSizeStyleTheme_EPUB",
                    "fontSizeStyleTheme_PDF",
                    "app_updates_preferences",
                    "FILENAME_KEYS",
                    "no_backup"
                )
                val directories =
                    ArrayList(listOf(androidx.core.content.ContextCompat.getDataDir(currentActivity)!!.absolutePath))
                val intent = Intent(currentActivity, DataViewerActivity::class.java)
                val extras = Bundle()
                extras.putStringArrayList("ARG_PREFS_FILES", prefsFiles)
                extras.putStringArrayList("ARG_DIRECTORIES", directories)
                intent.putExtras(extras)
                currentActivity.startActivity(intent)
                true
            }
            IntentNavDestination.UpdateAppDialog -> {
                // Shows the dialog only when cached update info exists for the installed version.
                // Otherwise it returns false and nothing is launched.
                populateUpdateData(currentActivity)?.let { updateInfo ->
                    BroadcastDialogActivity.launch(
                        SolvirelApp.instance,
                        updateInfo.updateCode,
                        updateInfo.messageCode,
                        updateInfo.title,
                        updateInfo.message,
                        updateInfo.cancelButtonText,
                        updateInfo.ctaButtonText,
                        updateInfo.url,
                        updateInfo.isUpdateAvailable
                    )
                    true
                } ?: false
            }
            is IntentNavDestination.BookPage -> {
                // The book page coroutine's result becomes the return value, so a false from it
                // reaches the caller.
                // The document is read on the launcher's dispatcher; BookPageOpener launches it on
                // the main thread and answers whether it did.
                kotlinx.coroutines.withContext(bookPageHandler.dispatcher) {
                    val document = bookPageHandler.getDocument(destinations.docId)
                    kotlinx.coroutines.withContext(
                        kotlinx.coroutines.Dispatchers.Main,
                        BookPageOpener(document, currentActivity, destinations, null) as suspend CoroutineScope.() -> Boolean
                    )
                }
            }
            is IntentNavDestination.InterestPage -> {
                val destinationContentType = destinations.contentType
                navigateToContentType(
                    currentActivity,
                    destinationContentType,
                    destinations.interestId
                )
                true
            }
            is IntentNavDestination.UserProfile -> {
                com.solvirel.app.profilepage.ProfilePageActivity.start(currentActivity, destinations.userId)
                true
            }
            is IntentNavDestination.Collection -> {
                // Only serverId is set, so both fragments receive a collection identified by its
                // id alone.
                val collection = CollectionLegacy().apply {
                    serverId = destinations.collectionId
                }
                // Curated collections open in the curated modules screen. Other collections open
                // in the collection view, which also receives the referrer.
                if (destinations.isCurated) {
                    // The curated modules screen, opened as ClickHandler2 opens a curated collection: the
                    // module screen for the collection's modules, with the collection attached.
                    val builder = ListenerHolder2(currentActivity, ApiRequest2.forCollectionModules(collection.serverId))
                    builder.collection = collection
                    ActivityStarter().start(currentActivity, builder.build())
                } else {
                    CollectionViewFragment.Companion.launch(
                        collection,
                        currentActivity,
                        destinations.referrer
                    )
                }
                true
            }
            is IntentNavDestination.AccountFlow -> {
                val builder = AuthFlowBuilder(currentActivity, destinations.source)
                builder.initialPage = destinations.flowEntryPage
                builder.action = destinations.flowAction
                // A missing offerSubscription means the subscription offer is shown (the builder
                // writes offer_subscription=false for a login flow).
                builder.isLoginFlow = !(destinations.offerSubscription ?: true)
                // Builder fields are overwritten only when the destination carries a value.
                destinations.referringDocId?.let { referringDocId ->
                    builder.documentId = referringDocId
                }
                val intent = builder.buildIntent()
                destinations.userIdToBlock?.let { userIdToBlock ->
                    // AccountFlowActivity reads the user to block from "block_id".
                    intent.putExtra("block_id", userIdToBlock.toInt())
                }
                // Request code 12 identifies the account flow result.
                currentActivity.startActivityForResult(intent, 12)
                true
            }
            is IntentNavDestination.DeepLink -> {
                // Not opened here, so false is returned.
                false
            }
            is IntentNavDestination.QuickViewDrawer -> {
                // The drawer is shown from a new main-dispatcher scope. True is returned before
                // the coroutine runs.
                CoroutineLauncher.launch(
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                    null,
                    null,
                    ShowQuickViewDrawerCoroutine(
                        destinations.documentId,
                        destinations.origin,
                        destinations.mode,
                        destinations.enabled,
                        destinations.label,
                        destinations.detail,
                        currentActivity,
                        null
                    ),
                    3
                )
                true
            }
            is IntentNavDestination.HideQuickViewDrawer -> {
                CoroutineLauncher.launch(
                    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                    null,
                    null,
                    // (the first commit's FlowCollectorWrapper(2, 7): hide the quick view)
                    HideQuickViewDrawerCoroutine(),
                    3
                )
                true
            }
            is IntentNavDestination.CloseGenericDrawer -> {
                // The drawer shown over the activity closes (the quick view's close before it opens the book page; a
                // promo's or the privacy notice's modal drawer): the quick view drawer when one is shown, else the
                // modal drawer ("ModalDrawerDialog"); false when neither is.
                val modalDrawer = currentActivity.supportFragmentManager.findFragmentByTag("ModalDrawerDialog") as? androidx.fragment.app.DialogFragment
                if (ShowQuickViewDrawerCoroutine.hideShown()) {
                    true
                } else if (modalDrawer != null) {
                    modalDrawer.dismissAllowingStateLoss()
                    true
                } else {
                    false
                }
            }
            is IntentNavDestination.HideLoadingSpinner -> {
                // Closes the spinner LoadingSpinner showed (a presenter dialog, tagged with its name).
                val spinner = currentActivity.supportFragmentManager
                    .findFragmentByTag(IntentNavDestination.LoadingSpinner::class.java.simpleName)
                (spinner as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
                true
            }
            is IntentNavDestination.ShowManageSubscription -> {
                (currentActivity as? MainMenuActivity)?.let {
                    CoroutineLauncher.launch(
                        AppCoroutineScope,
                        kotlinx.coroutines.Dispatchers.Main,
                        null,
                        ManageSubscriptionNavigationCoroutine(
                            it,
                            destinations,
                            currentActivity,
                            null
                        ) as suspend CoroutineScope.() -> Unit,
                        2
                    )
                }
                // Returns true even when currentActivity is not a MainMenuActivity and nothing was
                // launched.
                true
            }
            is IntentNavDestination.HideManageSubscription -> {
                (currentActivity as? MainMenuActivity)?.let {
                    CoroutineLauncher.launch(
                        AppCoroutineScope,
                        kotlinx.coroutines.Dispatchers.Main,
                        null,
                        ReopenDocumentCoroutine(
                            it,
                            null,
                            0
                        ) as suspend CoroutineScope.() -> Unit,
                        2
                    )
                }
                true
            }
            is IntentNavDestination.AccountFlowModal -> {
                val builder = AuthFlowBuilder(currentActivity, destinations.source)
                // The modal always opens at SUBSCRIBE_MODAL. It is started without a request code,
                // unlike AccountFlow.
                builder.initialPage = AccountFlowPage.SUBSCRIBE_MODAL
                builder.documentId = destinations.referringDocId
                builder.show()
                true
            }
            is IntentNavDestination.AddDocumentsToUserCollection -> {
                com.solvirel.app.library.CollectionDialogManager(currentActivity).startAddToCollection(
                    DocumentUtils.toDocuments(
                        DocumentsDbAdapter.getDefaultInstance().getDocumentsInOrder(
                            *destinations.docIds.toIntArray()
                        ) as List<Document3>
                    )
                )
                true
            }

            is IntentNavDestination.Chatbot -> {
                Intent(currentActivity, SolvvyWebActivity::class.java).apply {
                    chatbotLauncher.start(currentActivity, this)
                }
                true
            }
            else -> {
                // Destinations not listed above open as their own declaration says (openByTarget),
                // or report false.
                openByTarget(destinations, currentActivity)
            }
        }
    }

    /**
     * A destination no branch above names, opened by its declared target and class name: a web
     * page (WebPageConfig: the bundle's url in the browser), an activity (ActivityTarget: the named class), a system settings screen
     * (NotificationTarget: the name is the intent action, the bundle its extras), a fragment
     * (FragmentTarget, FragmentLaunch or FragmentNavType, or a page config or module target; the audio player's screens, which hide the activity's bars
     * while shown; the account settings page (AccountLaunch); a reader's end-of-content screens
     * (EndOfContentNavigation); the reader's notes (NotesTarget: added over the reader, off the back stack) and table of contents (TableOfContentsConfig) and its
     * in-book search (FragmentNavigation); the audio
     * player's menus (MenuLaunch), whose fragment draws its own sheet and goes back when it closes) shown
     * with the destination's bundle in the content slot
     * of the activity's navigation graph, on the back stack, a dialog fragment
     * (DialogFragmentTarget) shown over the activity, a screen (ScreenTarget) as the content of a modal drawer
     * (ModalDrawerFragment), or a presenter dialog (DialogTarget, DialogLaunch, DialogConfig, or DialogNavType: a
     * destination whose target is its presenter's class name), an in-app message (MessageTarget: its presenter's bar); the
     * activity finished (FinishNavigation: FinishActivity, with its result code when it has one); back in history
     * (BackNavigation: the last back-stack entry off, else the activity finished); an intent of its own started
     * (IntentTarget: the share sheet's chooser, a system settings screen). False
     * for any other target, or when the activity has no such slot.
     */
    private fun openByTarget(destination: IntentNavDestination, activity: FragmentActivity,
                             kind: Any? = destination.target.takeUnless { it is String } ?: destination.launchType): Boolean {
        if (kind == WebPageConfig) {
            // A web page (the privacy policy, the terms): its "url" in the browser, as
            // CaseToNavigateUrlBrowser names it.
            val url = destination.bundle?.getString("url") ?: return false
            activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
            return true
        }
        if (kind == IntentTarget) {
            // A system screen given by its intent (the share sheet's chooser, the device's storage or battery settings).
            activity.startActivity(destination.intent ?: return false)
            return true
        }
        if (kind == FinishNavigation) {
            // Back up out of the activity (ReturnBackUpSiteMap), with the result code it carries.
            (destination as IntentNavDestination.FinishActivity).resultCode?.let { activity.setResult(it) }
            activity.finish()
            return true
        }
        if (kind == RestartNavigation) {
            // The app starts again from its launcher, as NavFragmentExchanger.restartApp does: the splash brought
            // back on top (closing everything above it), the current activity finished.
            activity.startActivity(Intent(activity, com.solvirel.app.ui.SplashActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            activity.finish()
            return true
        }
        if (kind == BackNavigation) {
            // Back in history (GlobalBackOrUp, ReturnBackInHistory's): the activity's last back-stack entry comes off
            // (a menu or screen opened on it), else the activity itself closes.
            val fragments = activity.supportFragmentManager
            if (fragments.backStackEntryCount > 0) fragments.popBackStack() else activity.finish()
            return true
        }
        val name = destination.launchTargetName ?: destination.className ?: return false
        return when (kind) {
            ActivityTarget, UpdateSubscriptionConfig -> {
                // An activity screen named by its class (the secret settings, the dev features; the unpause screen,
                // UpdateSubscriptionActivity, whose destination gives it as an UpdateSubscriptionConfig).
                activity.startActivity(Intent().setClassName(activity, name).addFlags(destination.flags)
                    .apply { destination.bundle?.let { putExtras(it) } })
                true
            }
            NotificationTarget -> {
                if (destination.className == null) {
                    // Given by its fragment (the DestinationTarget form: PrivacyPolicyNotification, which looks its
                    // parent up as "ModalDrawerDialog" and whose bundle says is_cancelable/is_draggable): a drawer.
                    return openByTarget(destination, activity, ScreenTarget)
                }
                activity.startActivity(Intent(name).apply { destination.bundle?.let { putExtras(it) } })
                true
            }
            FragmentTarget, is FragmentLaunch, is FragmentNavType, is PageConfig, is FragmentNavigation, is ListFragmentTarget, is ModuleTarget, AudioPlayerNavType, AccountLaunch, EndOfContentNavigation, NotesTarget, TableOfContentsConfig, MenuLaunch -> {
                val container = (activity as? NavigationGraphProvider)?.navigationGraph?.size ?: 0
                if (container == 0) return false
                val fragments = activity.supportFragmentManager
                val fragment = fragments.fragmentFactory.instantiate(activity.classLoader, name)
                fragment.arguments = destination.bundle
                fragments.beginTransaction().apply {
                    // The reader's notes open over it (as NavFragmentExchanger.addFragment adds) and remove themselves.
                    if (kind == NotesTarget) add(container, fragment, destination.name)
                    else replace(container, fragment, destination.name).addToBackStack(destination.name)
                }.commit()
                true
            }
            DialogFragmentTarget -> {
                val fragments = activity.supportFragmentManager
                val dialog = fragments.fragmentFactory.instantiate(activity.classLoader, name) as androidx.fragment.app.DialogFragment
                dialog.arguments = destination.bundle
                dialog.show(fragments, destination.name)
                true
            }
            ScreenTarget -> {
                // A screen shown as the modal drawer's content (the delete-account sheet): a
                // ModalDrawerFragment tagged "ModalDrawerDialog", as its content looks its parent up,
                // with the named fragment and the destination's bundle.
                val drawer = ModalDrawerFragment()
                drawer.arguments = Bundle().apply {
                    destination.bundle?.let { putAll(it) }
                    putString("content_fragment_class", name)
                }
                drawer.show(activity.supportFragmentManager, "ModalDrawerDialog")
                true
            }
            DialogTarget, DialogLaunch, DialogConfig, DialogNavType -> {
                // A presenter dialog (the unlock confirmation gives it as a DialogConfig): the named presenter (constructor(ContextProvider)) loads its
                // fields, then shows in a DefaultFormDialog with its texts; the buttons go to it.
                val presenter = Class.forName(name).getConstructor(SolvirelDialogPresenter.ContextProvider::class.java)
                    .newInstance(object : SolvirelDialogPresenter.ContextProvider {
                        override val activity: FragmentActivity? = activity
                    }) as SolvirelDialogPresenter
                presenter.setArguments(destination.bundle)
                activity.lifecycleScope.launch {
                    if (presenter.prepare()) {
                        val texts = Bundle()
                        presenter.getTitle()?.let { texts.putString("TITLE_STR", it) }
                        presenter.getMessage()?.let { texts.putString("MSG_STR", it) }
                        presenter.getPositiveButtonText()?.let { texts.putString("POSITIVE_MSG_STR", it) }
                        presenter.getNegativeButtonText()?.let { texts.putString("NEGATIVE_MSG_STR", it) }
                        // A list picker (RadioListPicker) shows its options in a ListPickerDialog, as NavFragmentExchanger picks it.
                        val builder = if (presenter is SolvirelDialogPresenter.RadioListPicker)
                            com.solvirel.app.ui.dialogs.ListPickerDialog.Builder().setPresenter(presenter) else DefaultFormDialog.Builder()
                        val dialog = builder.setArguments(texts).build()
                        dialog.presenter = presenter
                        dialog.show(activity.supportFragmentManager, destination.name)
                    }
                }
                true
            }
            MessageTarget -> {
                // An in-app message (the document feedback confirmation): the named presenter, given the activity and
                // the destination's bundle, shows its bar.
                (Class.forName(name).getConstructor(MessageContextProvider::class.java).newInstance(object : MessageContextProvider {
                    override val activity: FragmentActivity? = activity
                    override val arguments: Bundle? = destination.bundle
                }) as DismissibleMessagePresenter).show()
            }
            else -> false
        }
    }

    /*
     * Replaces the main content of the activity with the fragment of the given tab.
     */
    private fun navigateToTab(
        activity: FragmentActivity,
        intentNavDestination: IntentNavDestination,
        title: Int
    ): Boolean {
        // Without a target fragment name there is nothing to show, so this returns false before
        // any other work.
        val launchTargetName = intentNavDestination.launchTargetName ?: return false
        val args = Bundle()
        val destinationBundle = intentNavDestination.bundle
        // Tab stays empty unless the destination bundle names one. It is also used as the fragment
        // tag.
        var tab = ""
        if (destinationBundle != null) {
            args.putAll(destinationBundle)
            destinationBundle.getString("ARG_SELECTED_TAB")?.let { tab = it }
        } else {
            // With no destination bundle, the tab defaults to mixed content.
            args.putString("content_type", "mixed")
        }
        Logger.logDebugWithTag(
            "LegacyMainMenuLauncher",
            "Handling global tab change $tab"
        )
        // Reflection failures while building a request are reported and swallowed. The tab still
        // opens with whatever args were set so far.
        try {
            if (intentNavDestination is IntentNavDestination.SettingsTopLevel) {
                val userId = UserManager2.instance.userId
                val request: ApiRequest3 = ApiRequest2("users/profile", DiscoverResponse::class.java, false)
                request.addParam(userId, "user_id")
                // build(): the request's one no-argument setup step, enableCache() (the sandbox
                // request below is built with caching on, as DevSettings' sandbox launch builds it).
                request.enableCache()
                args.putSerializable("endpoint", request)
                args.putInt("user_id", UserManager2.instance.userId)
            } else if (intentNavDestination is IntentNavDestination.SearchTabOld) {
                val request: ApiRequest3
                // The dev setting switches the search tab to the sandbox endpoint.
                if (DevSettings.Features.discoverSandbox.isOn) {
                    request = ApiRequest2("sandbox/discover", DiscoverResponse::class.java, false)
                    request.enableCache()
                    args.putSerializable("endpoint", request)
                } else {
                    request = ApiRequest2("discover/overview", DiscoverResponse::class.java, false)
                    request.enableCache()
                    args.putSerializable("endpoint", request)
                }
                args.putString("page_title", activity.getString(title))
            } else if (intentNavDestination is IntentNavDestination.Home) {
                args.putSerializable(
                    "endpoint",
                    // home/v2 with its distribution channel and no extra key (the home request)
                    DocumentRequestBuilder.withDistributionChannel(null, null)
                )
                // Home takes content_type from the activity's launching intent. This replaces any
                // value copied from the destination bundle.
                val contentType =
                    activity.intent.getStringExtra("content_type")
                contentType?.let {
                    args.putString(
                        "content_type",
                        it
                    )
                }
            }
        } catch (e: IllegalAccessException) {
            Logger.reportFatal(e, "Solvirel", "Failed to create tab")
        } catch (e: NoSuchMethodException) {
            Logger.reportFatal(e, "Solvirel", "Failed to create tab")
        } catch (e: InvocationTargetException) {
            Logger.reportFatal(e, "Solvirel", "Failed to create tab")
        } catch (e: InstantiationException) {
            Logger.reportFatal(e, "Solvirel", "Failed to create tab")
        }
        // fragmentFactory must be a FragmentExchange. Any other implementation throws
        // ClassCastException here.
        val exchange = fragmentFactory as FragmentNavigator
        val fragment = FragmentNavigator.instantiateFragment(activity, launchTargetName)
        // An unknown target name yields no fragment, and the method returns false.
        fragment ?: return false
        fragment.arguments = args
        val manager = activity.supportFragmentManager
        // Committing through a destroyed FragmentManager throws IllegalStateException, so this
        // logs and returns false instead.
        if (manager.isDestroyed) {
            Logger.logFatalTagged(
                "FragmentExchange",
                "Cannot replace fragment when manager is destroyed: $activity"
            )
            return false
        }
        val transaction = manager.beginTransaction()
        // Clearing the whole back stack makes the new tab the root, so Back does not return to the
        // previous tab's screens.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val currentFragment = exchange.findCurrentFragment(activity, R.id.main_content)
        if (currentFragment != null) {
            transaction.remove(currentFragment)
        }
        val containerView = FragmentNavigator.findContainerView(activity, R.id.main_content)
        if (containerView != null) {
            transaction.replace(containerView.id, fragment, tab)
        } else {
            Logger.logInfoWithTag("FragmentExchange", "No container view in activity, launching fragment on top")
            transaction.add(fragment, tab)
        }

        transaction.commitAllowingStateLoss()
        // Runs the transaction immediately, so the new fragment is in place before true is
        // returned.
        manager.executePendingTransactions()
        return true
    }

    private fun navigateToContentType(
        activity: FragmentActivity,
        contentType: ContentType?,
        interestId: Int
    ) {
        // The content type carries only a name, taken from the node's title (the destination's
        // ContentType has no title: its constant's name, lowercased, is the server name). An interest
        // page opened without one (the use-case InterestPage has none) asks for all its content.
        val contentTypeString = contentType?.let { ContentType2().apply { name = it.name.lowercase() } }
        val builder = ListenerHolder2(
            activity,
            ApiRequest2.forDiscoverInterest(
                interestId,
                contentTypeString
            )
        )
        builder.interestId = interestId
        builder.contentType = contentTypeString
        builder.standalone = true
        ActivityStarter().start(activity, builder.build())
    }

    /**
     * Returns cached update info only if it was stored for the installed version code.
     */
    private fun populateUpdateData(activity: FragmentActivity): UpdateInfo2? {
        val defaultPrefs = PreferenceStore.get("solvirel_preferences")
        val cachedAppVersion =
            defaultPrefs.getInt("update_last_info_version_code", -1)
        val currentAppVersion = UiHelpers2.getVersionCode(activity)
        // On a mismatch the stale entry is deleted, so later calls return null until fresh info is
        // cached.
        if (cachedAppVersion != currentAppVersion) {
            Logger.logInfoWithTag(
                "LegacyMainMenuLauncher",
                "Discarding stale cached update info before launching dialog (cached for version $cachedAppVersion, current is $currentAppVersion)"
            )
            val edit = defaultPrefs.edit()
            edit.remove("update_last_info")
            edit.remove("update_last_info_version_code")
            // commit() writes synchronously, so the removal is persisted before null is returned.
            edit.commit()
            return null
        }
        val updateInfoJson =
            defaultPrefs.getString("update_last_info", null)
        // An empty string is treated the same as a missing entry.
        if (!updateInfoJson.isNullOrEmpty()) {
            val objectDeserializer = Gson()
            val updateInfo = objectDeserializer.fromJson<UpdateInfo2>(
                updateInfoJson,
                object : TypeToken<UpdateInfo2>() {}.type
            )
            return updateInfo
        } else {
            Logger.logWarningDefault(
                "App Update Dialog is supposed to appear but there is no json to deserialize"
            )
            return null
        }
    }
}
