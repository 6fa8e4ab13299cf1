/*
 * Routes navigation destinations to legacy screens reached from the main menu activity. The
 * navigate method switches on the destination type. Most branches start an activity, show or hide
 * a drawer, or open a fragment, and then return true. Tab destinations go through openGlobalTab,
 * which builds an argument Bundle and passes it to the injected fragment exchanger. Deep links go
 * through openDeepLink, which tries the deep-link router before an optional browser fallback.
 * Destinations with no matching branch return false to report that they were not handled, and the
 * class keeps no mutable state between calls.
 */
package com.solvirel.app.navigation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.api.ApiRequests
import com.solvirel.api.models.AppUpdateInfo
import com.solvirel.api.models.Interest
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.account.HelpCenterActivity
import com.solvirel.app.account.SolvvyWebActivity
import com.solvirel.app.discover_modules.ModulesActivity
import com.solvirel.app.discover_modules.ProfileNavigator
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment
import com.solvirel.app.features.DevSettings
import com.solvirel.app.library.CollectionDialogManager
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.update.BroadcastDialogActivity
import com.solvirel.dataviewer.DataViewerActivity
import com.solvirel.navigationia.transformer.IntentNavDestination
import com.solvirel.presentation.account.ManageSubscriptionFragment
import component.drawer.Drawer
import hx.BookPageOpener
import hx.QuickViewDrawer
import java.lang.reflect.InvocationTargetException
import unnamed.Logger
import js.UserSession
import unnamed.PreferenceStore
import ky.DeepLinkRouter
import ky.ExternalLinks
import ky.LauncherRegistry
import ky.SupportScreens
import ky.ViewerStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.solvirel.app.reader0.R
import u70.FragmentExchanger
import u70.NavigationLauncher
import vw.ActivityStarter
import x30.AccountFlowType

/**
 * [NavigationLauncher] that handles [IntentNavDestination]s through the legacy screens of [MainMenuActivity].
 */
class LegacyMainMenuLauncher(
    private val fragmentExchanger: FragmentExchanger,
    private val bookPageOpener: BookPageOpener,
    private val launcherRegistry: LauncherRegistry,
) : NavigationLauncher {

    /**
     * Returns true only when the router accepts the URI or when the browser fallback is used. For
     * example, a valid URL that the router rejects, with fallbackToBrowser false, returns false,
     * and a blank or invalid URL returns false without trying either one.
     */
    private fun openDeepLink(activity: FragmentActivity, url: String, fallbackToBrowser: Boolean): Boolean {
        // The blank check short-circuits before URLUtil.isValidUrl, which accepts only URLs with a
        // recognised scheme prefix.
        if (!url.isBlank() && URLUtil.isValidUrl(url)) {
            val uri = Uri.parse(url)
            val handledByDeepLinkRouter = DeepLinkRouter.tryOpen(uri, activity)
            return if (handledByDeepLinkRouter) {
                true
            } else {
                if (fallbackToBrowser) {
                    ExternalLinks.openInBrowser(activity, url)
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * Returns whether the destination was handled. Many branches return true as soon as they have
     * started their screen, so true does not mean the screen is visible yet.
     */
    override suspend fun navigate(destination: IntentNavDestination, activity: FragmentActivity): Boolean {
        return when (destination) {
            IntentNavDestination.SettingsFAQSupport -> {
                HelpCenterActivity.open(activity)
                true
            }

            IntentNavDestination.SettingsKnowledgeBase -> {
                SupportScreens.openKnowledgeBase(activity, false)
                true
            }

            IntentNavDestination.SettingsDataViewer -> {
                // Only these preference names are passed to the data viewer, together with one
                // directory path.
                val whiteList = arrayListOf<String>(
                    "solvirel_preferences",
                    "fontSizeStyleTheme",
                    "fontSizeStyleTheme_EPUB",
                    "fontSizeStyleTheme_PDF",
                    "app_updates_preferences",
                    "FILENAME_KEYS",
                    "no_backup"
                )
                // The path list has exactly one element, the absolute path of the viewer data
                // directory, wrapped in an ArrayList as the start call requires.
                DataViewerActivity.start(
                    activity,
                    whiteList,
                    ArrayList(listOf(ViewerStorage.dataDirectory(activity, null).absolutePath))
                )
                true
            }

            IntentNavDestination.UpdateAppDialog -> {
                // Reads the cached update info JSON. If it is null or empty, the branch logs a
                // warning and returns false.
                val json = PreferenceStore.get().getString("update_last_info", null)
                if (!json.isNullOrEmpty()) {
                    // The TypeToken gives Gson the target type. Gson throws on malformed JSON, and
                    // nothing in this branch catches it.
                    val update = Gson().fromJson<AppUpdateInfo>(
                        json,
                        object : TypeToken<AppUpdateInfo>() {}.type
                    )

                    // Launched with the application context rather than the calling activity, and
                    // messageCode is converted to a String for the call.
                    BroadcastDialogActivity.launch(
                        SolvirelApp.appContext(),
                        update.updateCode,
                        update.messageCode.toString(),
                        update.title,
                        update.message,
                        update.cancelButtonText,
                        update.ctaButtonText,
                        update.url,
                        update.isUpdateAvailable
                    )
                    // This return exits navigate directly instead of yielding a value from the
                    // when expression.
                    return true
                } else {
                    Logger.warn("App Update Dialog is supposed to appear but there is no json to deserialize")
                    return false
                }
            }

            is IntentNavDestination.TopChartsTab -> {
                // Each tab branch passes its own string resource, but openGlobalTab reads the
                // title only for SearchTabOld.
                openGlobalTab(
                    activity,
                    destination,
                    R.string.top_charts
                )
            }

            is IntentNavDestination.SavedTab -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.saved
                )
            }

            is IntentNavDestination.Home -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.home
                )
            }

            is IntentNavDestination.SearchTabOld -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.search
                )
            }

            is IntentNavDestination.Discover -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.discover
                )
            }

            is IntentNavDestination.AiAssistant -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.ai_assistant
                )
            }

            is IntentNavDestination.SettingsTopLevel -> {
                openGlobalTab(
                    activity,
                    destination,
                    R.string.settings,
                )
            }

            is IntentNavDestination.BookPage -> {
                // The book page opener's result becomes the result of navigate.
                bookPageOpener.openBookPage(activity, destination)
            }

            is IntentNavDestination.InterestPage -> {
                // The Interest carries only a name, taken from the interest id. The same position
                // is used both to build the endpoint and as the index passed to the builder.
                val module = Interest()
                module.name = destination.interest.id
                val modulesActivity = ModulesActivity
                    .Builder(
                        activity,
                        ApiRequests.ModulesEndpoint.endpoint(destination.position, module)
                    )
                    .withIndex(destination.position)
                    .withModule(module)
                    .withFullScreen(true)
                    .build()
                ActivityStarter.start(activity, modulesActivity, false)
                true
            }

            is IntentNavDestination.UserProfile -> {
                ProfileNavigator.openUserProfile(activity, destination.userId, null)
                true
            }

            is IntentNavDestination.Collection -> {
                // Only serverId is set on the collection. isCurated chooses between the curated
                // modules screen and the regular collection view, and origin goes only to the
                // regular one.
                val collection = CollectionLegacy()
                collection.serverId = destination.id
                if (destination.isCurated) {
                    CuratedModulesFragment.open(activity, collection)
                } else {
                    CollectionViewFragment.open(collection, activity, destination.origin)
                }
                true
            }

            is IntentNavDestination.AccountFlow -> {
                AccountFlowActivity.Builder(activity, destination.flowType).apply {
                    withScreen(destination.screen)
                    withSource(destination.source)
                    // A null closeable defaults to true. A message and a request code are applied
                    // only when present, and the request code is narrowed with toInt.
                    withCloseable(destination.closeable ?: true)
                    destination.message?.let { withMessage(it) }
                    destination.requestCode?.let { withRequestCode(it.toInt()) }
                    withFlags(12)
                    start()
                }
                true
            }

            is IntentNavDestination.DeepLink -> {
                // Blank or invalid URLs, and unrouted URLs without the fallback, make this branch
                // return false.
                openDeepLink(activity, destination.url, destination.fallbackToBrowser)
            }

            is IntentNavDestination.QuickViewDrawer -> {
                QuickViewDrawer.show(
                    documentId = destination.documentId,
                    documentTitle = destination.title,
                    documentCoverUrl = destination.coverUrl,
                    authorName = destination.authorName,
                    pageCount = destination.pageCount,
                    documentSource = destination.sourceName,
                    activity = activity,
                )
                true
            }

            is IntentNavDestination.HideQuickViewDrawer -> {
                QuickViewDrawer.hide()
                true
            }

            is IntentNavDestination.ShowManageSubscription -> {
                // If the activity is not a MainMenuActivity, nothing is shown, but the branch
                // still returns true.
                val mainMenuActivity = activity as? MainMenuActivity
                mainMenuActivity?.let {
                    // The work is launched on the main dispatcher in GlobalScope. It runs after
                    // navigate has already returned true and is not tied to the activity's
                    // lifecycle.
                    GlobalScope.launch(Dispatchers.Main) {
                        val drawer = it.findViewById<Drawer>(R.id.drawer)
                        // The view state reaches the fragment as a Serializable argument under the
                        // key view_state.
                        val fragment = ManageSubscriptionFragment().apply {
                            arguments = Bundle().apply {
                                putSerializable("view_state", destination.viewState)
                            }
                        }

                        if (drawer != null) {
                            // The listener empties the drawer's content container when the drawer
                            // reports that its content was cleared.
                            drawer.setListener(object : Drawer.Listener {
                                override fun onContentCleared() {
                                    drawer.contentContainer.removeAllViews()
                                }

                                override fun onDrawerChanged() {
                                }
                            })
                        }
                        if (drawer != null) {
                            // The fragment is placed only when both the drawer and its content
                            // container exist. The transaction targets the container's id, and
                            // runOnCommit closes the drawer once the transaction commits.
                            drawer.contentContainer?.let { container ->
                                val transaction = activity.supportFragmentManager.beginTransaction()
                                transaction.s(container.id, fragment).i()
                                transaction.runOnCommit { drawer.close() }
                            }
                        }
                    }
                }
                true
            }

            is IntentNavDestination.HideManageSubscription -> {
                val mainMenuActivity = activity as? MainMenuActivity
                mainMenuActivity?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        val drawer = it.findViewById<Drawer>(R.id.drawer)
                        // Hiding happens on the main thread, and a missing drawer is ignored, with
                        // the branch still returning true.
                        drawer?.hideContent()
                    }
                }
                true
            }

            is IntentNavDestination.AccountFlowModal -> {
                // The modal flow always uses the SUBSCRIBE_MODAL screen, whatever screen the
                // destination carries, and passes the message without a null check.
                AccountFlowActivity.Builder(activity, destination.flowType).apply {
                    withScreen(AccountFlowType.SUBSCRIBE_MODAL)
                    withMessage(destination.message)
                    start()
                }
                true
            }

            is IntentNavDestination.AddDocumentsToUserCollection -> {
                // Document ids are converted to a primitive int array for the collection dialog.
                val ids = destination.documentIds.toIntArray()
                CollectionDialogManager(activity).addDocumentIdsToCollection(ids)
                true
            }

            is IntentNavDestination.Chatbot -> {
                // The chatbot screen is started through the launcher registry with an explicit
                // intent, not through a direct startActivity call.
                val intent = Intent(activity, SolvvyWebActivity::class.java)
                launcherRegistry.launch(activity, intent)
                true
            }

            is IntentNavDestination.ContactUs -> {
                SupportScreens.openContactUs(activity)
                true
            }

            else -> false
        }
    }

    /**
     * Opens the tab of [destination] through the fragment exchanger.
     * @param titleId id of the string resource used as the search tab's page title
     * @return false if the destination has no tag, else the result of the fragment exchanger
     */
    private fun openGlobalTab(activity: FragmentActivity, destination: IntentNavDestination, titleId: Int): Boolean {
        // A destination without a tag cannot be mapped to a tab, so the method returns false
        // before building any arguments.
        val tag = destination.tag ?: return false
        val args = Bundle()
        val bundlePayload = destination.argumentBundle
        // selectedTab stays empty when there is no payload or the payload has no ARG_SELECTED_TAB
        // key.
        var selectedTab = ""
        // A payload is copied whole into args. Without a payload, content_type defaults to mixed.
        // Home can still overwrite that value further down.
        if (bundlePayload != null) {
            args.putAll(bundlePayload)
            val tab = bundlePayload.getString("ARG_SELECTED_TAB")
            if (tab != null) {
                selectedTab = tab
            }
        } else {
            args.putString("content_type", "mixed")
        }
        Logger.debug("LegacyMainMenuLauncher", "Handling global tab change $selectedTab")
        try {
            // Only settings, search and home get extra arguments. TopChartsTab, SavedTab, Discover
            // and AiAssistant open with just the payload or the mixed default.
            when {
                destination is IntentNavDestination.SettingsTopLevel -> {
                    // The endpoint and user_id both come from the current session's user id.
                    args.putSerializable("endpoint", ApiRequests.UserEndpoint.endpoint(UserSession.userId()))
                    args.putInt("user_id", UserSession.userId())
                }

                destination is IntentNavDestination.SearchTabOld -> {
                    // The discoverSandbox feature flag selects the sandbox discover endpoint.
                    // Otherwise the regular discover endpoint is built with false.
                    if (DevSettings.Features.discoverSandbox.isOn) {
                        args.putSerializable("endpoint", ApiRequests.DiscoverSandboxEndpoint.endpoint())
                    } else {
                        args.putSerializable("endpoint", ApiRequests.DiscoverEndpoint.endpoint(false))
                    }
                    // titleId is resolved only here, which is why the other tabs' string resources
                    // go unused.
                    args.putString("page_title", activity.getString(titleId))
                }

                destination is IntentNavDestination.Home -> {
                    args.putSerializable("endpoint", ApiRequests.HomeEndpoint.endpoint())
                    // A content_type extra on the activity's launching intent overrides the
                    // earlier value. For example, with no payload args first gets mixed, and an
                    // intent extra of books replaces it with books. With no extra, the earlier
                    // value stays.
                    val intent = activity.intent
                    val contentType = intent.getStringExtra("content_type")
                    if (contentType != null) {
                        args.putString("content_type", contentType)
                    }
                }
            }

        } catch (e: IllegalAccessException) {
            // The four reflective exceptions are only logged. Execution then continues to openTab
            // with whatever arguments were set before the failure.
            Logger.error("Solvirel", "Failed to create tab", e)
        } catch (e: NoSuchMethodException) {
            Logger.error("Solvirel", "Failed to create tab", e)
        } catch (e: InvocationTargetException) {
            Logger.error("Solvirel", "Failed to create tab", e)
        } catch (e: InstantiationException) {
            Logger.error("Solvirel", "Failed to create tab", e)
        }
        // The tab opens in the tab_container view, and the exchanger's result is returned as the
        // result of navigate.
        return fragmentExchanger.openTab(
            activity,
            R.id.tab_container,
            tag,
            selectedTab,
            args,
            null,
            null
        )
    }

    private companion object
}
