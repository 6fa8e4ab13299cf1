/*
 * Runs the Home tab: it picks its controller in onCreate and builds the view model and its
 * subscriptions in onViewCreated, so onCreate must run first. The shared HomeScreenController for
 * this content type feeds discover modules, and refreshModules turns them into rows for the
 * inherited adapter. The same view setup may ask for notification permission, under an
 * activity-level key that outlives one view. onStart logs a cold-start timing once and asks the
 * source for fresh modules on every start.
 */
package com.solvirel.app.home

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.discover_modules.ModulesFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.contentstate.ContentStateViewWithDefaultBehavior
import unnamed.AppContainer
import unnamed.AppStartTracker
import unnamed.Logger
import unnamed.ContentType2
import androidx.core.content.ContextCompat
import unnamed.CoroutineLauncher
import unnamed.EmptyContext
import unnamed.CarouselData
import unnamed.DiscoverResponse
import android.view.ViewTreeObserver
import org.greenrobot.eventbus.EventBus
import unnamed.HomeContentTypeStore
import unnamed.HomeFragmentCallback
import unnamed.HomeFragmentDisplayTask
import unnamed.HomeFragmentSuspendLambda
import unnamed.HomeModuleBinder
import unnamed.HomeModuleListener
import unnamed.HomeRefreshFlag
import unnamed.HomeScreenController
import unnamed.DiscoverDataHolder
import unnamed.HomeViewModel
import unnamed.HomeViewModelInitializer
import unnamed.LambdaDispatcher2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Lifecycle
import unnamed.ResolvedMatch
import unnamed.ModuleDiscoverer
import unnamed.ModuleListDiffRunnable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.PlacementViewModel
import unnamed.TalsanoSdk
import com.solvirel.app.constants.Analytics
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.lifecycle.ViewModelProvider

class HomeFragment : ModulesFragment(), HomeModuleListener {
    lateinit var homeViewModel: HomeViewModel
    /**
     * Set in onCreate from the app container, as are appStartTracker and homeScreenController
     * below.
     */
    lateinit var homeContentTypeStore: HomeContentTypeStore
    lateinit var appStartTracker: AppStartTracker
    lateinit var homeScreenController: HomeScreenController
    /**
     * Registered in onViewCreated and unregistered in onDestroyView only while it is still the
     * latest registration.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    /**
     * Built on first access in createRecyclerViewAdapter, where its value is cast to
     * PlacementViewModel for the Home module binder.
     */
    val moduleCallbacks = lazy(LambdaDispatcher2(10, this))
    /**
     * Cleared by removeDrawListener, which onDestroyView calls before the view is torn down.
     */
    var drawListener: ViewTreeObserver.OnDrawListener? = null
    /**
     * When true, refreshModules hands the list straight to adapter.setModules and skips the
     * notify-and-diff path; setupRecyclerView resets it to false.
     */
    var useFastRefresh = false
    /**
     * Once true, onHomeLoaded posts no further display task for this fragment instance.
     */
    var homeLoadPosted = false
    /**
     * Read in onResume, and cleared there only once the controller has modules to show.
     */
    var modulesRefreshPending = false
    var homeLoaded = false
    /**
     * This instance's number from the shared counter, compared with it in onDestroyView.
     */
    private var permissionRegistration = 0

    private companion object {
        /**
         * Raised on every registration, so the newest Home view holds the highest value. Example:
         * the first view gets 1, a rebuilt one gets 2.
         */
        var lastPermissionRegistration = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_home_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // provider.get returns the instance already kept in viewModelStore under this key, so the
        // initializer runs only when none exists.
        val factoryBuilder = InitializerViewModelFactoryBuilder()
        factoryBuilder.addInitializer(HomeViewModel::class, HomeViewModelInitializer(0, this))
        val factory = factoryBuilder.build()
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = HomeViewModel::class
        // The view model is stored under the default key derived from its class name
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        homeViewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName,
            modelClass
        ) as HomeViewModel
        Logger.logDebug("HomeFragment", "onViewCreated: subscribing to homeScreenController and checking push notification permission")
        val contentStateView = rootView!!.findViewById<ContentStateViewWithDefaultBehavior>(R.id.contentState)
        contentStateView.setContentStateListener(HomeFragmentCallback(this))
        this.contentStateView = contentStateView

        // pendingRefresh marks that this controller is already subscribed. The first Home view
        // subscribes it, loads or refreshes and registers it on EventBus. Later views only ask for
        // an update.
        val source: DiscoverDataHolder = homeScreenController.discoverSource
        if (!homeScreenController.pendingRefresh) {
            source.subscribers.add(homeScreenController)
            if (!source.loaded) {
                source.load()
            } else {
                // A response already in memory is pushed to listeners before update fetches a
                // newer one.
                if (source.response != null) {
                    homeScreenController.refresh(true)
                }
                source.update()
            }

            EventBus.getDefault().register(homeScreenController)
            homeScreenController.pendingRefresh = true
        } else {
            source.update()
            // hasServerCache guards the !! on the response. Example: 2 header rows and 5 cached
            // modules give 7, so Home counts as loaded at once.
            val cached = homeScreenController.headerRows.size() + (if (homeScreenController.hasServerCache()) homeScreenController.discoverSource.response!!.discoverModules!!.size else 0)
            if (cached > 0) {
                onHomeLoaded()
            }
        }

        // Removed again in onDestroyView, so a destroyed view gets no more callbacks.
        homeScreenController.listeners.add(this)

        // ---------------- Push Permission Logic ----------------
        // Registered with the activity under one key, so the answer reaches the Home page that
        // replaces this one when the tabs rebuild Home before it comes.
        requestPermissionLauncher = requireActivity().activityResultRegistry.register(
            "home_notification_permission",
            ActivityResultContracts.RequestPermission(),
            HomeFragmentCallback(this)
        )
        permissionRegistration = ++lastPermissionRegistration

        // has_been_shown keeps the prompt to one showing. pending_notification_opt_in asks for a
        // prompt on the next Home view.
        val preferences = requireContext().getSharedPreferences("notification_permission_preference", Context.MODE_PRIVATE)
        val pendingOptIn = preferences.getBoolean("pending_notification_opt_in", false)
        val permissionPromptShown = preferences.getBoolean("has_been_shown", false)
        // The opt-in flag is cleared before the check, so it triggers at most one attempt. If
        // permission is already granted, channels are made without prompting.
        if (pendingOptIn && !permissionPromptShown) {
            preferences.edit().putBoolean("pending_notification_opt_in", false).apply()
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                preferences.edit().putBoolean("has_been_shown", true).apply()
                SolvirelApp.instance.createNotificationChannels()
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
            }
        } else {
            // Without an opt-in, the prompt comes only when the stored launch count is exactly 2
            // and it was never shown.
            val launchCount = preferences.getInt("launch_counter", 0)
            val promptAlreadyShown = preferences.getBoolean("has_been_shown", false)
            if (launchCount == 2 && !promptAlreadyShown) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Marked as shown before launching, so the prompt is not repeated even if
                        // the user dismisses it.
                        preferences.edit().putBoolean("has_been_shown", true).apply()
                        requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
                    }
                } else {
                    SolvirelApp.instance.createNotificationChannels()
                }
            }
        }

        // Only the mixed Home (or one with no content type) starts this coroutine. The view
        // lifecycle scope cancels it when the view is destroyed.
        if (contentType?.name ==
            "mixed" || (contentType == null)) {
            CoroutineLauncher.launch(
                viewLifecycleOwner.lifecycleScope,
                null,
                null,
                HomeFragmentSuspendLambda(this, 1),
                3
            )
        }
    }

    override fun goToHomeContentTab(contentType: String) {
        // Does nothing unless the host is MainMenuActivity.
        val activity = activity
        if (activity is MainMenuActivity) {
            activity.goToHomeContentTab(contentType)
        }
    }

    override fun notifyRowClosed(relativePosition: Int) {
        // relativePosition indexes the module list built from this controller's current response.
        val discoverResponse = homeScreenController.buildDiscoverResponse()
        val module = discoverResponse.discoverModules!![relativePosition]

        // A closed promo banner is removed from every content-type store, not just this tab.
        if (module.isType(CarouselData.HomeModuleType.client_promo_banner)) {
            module.promos[0].id

            //hides all promo banners across home content tabs
            for (store in homeContentTypeStore.stores.values) {
                // Stores missing from the map are skipped.
                if(store == null) {
                    continue
                }
                val discoverResponse = store.buildDiscoverResponse()
                val discoverModules = discoverResponse.discoverModules!!
                for (i in discoverModules.indices) {
                    val module = discoverModules[i]
                    if (module.isType(CarouselData.HomeModuleType.client_promo_banner)) {
                        store.removeDiscoverModule(i)
                        // Only the first promo banner in each store is removed.
                        break
                    }
                }
            }
        } else {
            // Any other module is removed from this controller only.
            homeScreenController.removeDiscoverModule(relativePosition)
        }
    }

    override fun setupRecyclerView(view: View) {
        super.setupRecyclerView(view)
        // No item animator, so rows are not animated when the module list is replaced.
        recyclerView.setItemAnimator(null)
        useFastRefresh = false
    }

    /**
     * Does nothing here. Home content arrives through homeScreenController and refreshModules.
     */
    override fun fetchContent() {

    }

    override fun createRecyclerViewAdapter(): RecyclerView.Adapter<*> {
        // The Home module binder is appended to moduleHandlers before the base adapter is built,
        // so that adapter can bind Home module types.
        if ((contentType?.name == "mixed") || (contentType == null)) {
            val moduleHandlers = this.moduleHandlers
            val newHandler = HomeModuleBinder(this, this, moduleCallbacks.value as PlacementViewModel)
            this.moduleHandlers = moduleHandlers + newHandler
        }

        return super.createRecyclerViewAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppContainer.component
        homeContentTypeStore = component.homeContentTypeStoreProvider.get() as HomeContentTypeStore
        appStartTracker = component.appStartTrackerProvider.get() as AppStartTracker

        // A null content type maps to the "mixed" name and "content_type" key, so every such Home
        // view gets the same controller.
        val contentType = contentType
        val contentTypeName = contentType?.name ?: "mixed"
        val contentTypeKey = contentType?.type ?: "content_type"
        homeScreenController = homeContentTypeStore.getOrCreateStore(contentTypeName, contentTypeKey)
    }
    /**
     * Can be called from onViewCreated before any data arrives. The display task is posted to the
     * RecyclerView, so it runs on the UI thread after the current work.
     */
    fun onHomeLoaded() {
        this.homeLoaded = true
        Logger.logDebug("HomeFragment", "onHomeLoaded")
        if (!homeLoadPosted) {
            homeLoadPosted = true
            this.recyclerView.post(HomeFragmentDisplayTask(this, 0))
        }
    }

    fun refreshModules(notifyDataSetChanged: Boolean) {
        Logger.logDebug("HomeFragment", "refreshModules: notifyDataSetChanged = " + notifyDataSetChanged)
        // Before STARTED nothing is built. onResume catches up when modulesRefreshPending is set.
        if(lifecycle.currentState < Lifecycle.State.STARTED) {
            return
        }
        val discoverResponse: DiscoverResponse = homeScreenController.buildDiscoverResponse()
        // Turns the controller's modules into adapter entries with this tab's handlers. A null
        // content type falls back to one named "book".
        val module_list = ModuleDiscoverer(EmptyContext(
            -1,
            contentType ?: ContentType2().apply { setName("book") },
            getString(R.string.Home),
            this,
            viewPool,
            Analytics.BookPageAnalytics.BookPageSource.home
        )).discoverModules(moduleHandlers, discoverResponse.compilationId, *discoverResponse.discoverModules!!)
        // The top padding is 0 when any entry is a homepage_hero, so the hero sits flush at the
        // top. Otherwise it is spacing_xsmall.
        recyclerView.setPadding(recyclerView.paddingLeft,
            if (module_list.any
                { module: ResolvedMatch -> module.matchesType(
                    CarouselData.HomeModuleType.homepage_hero) }) 0 else getResources().getDimensionPixelSize(R.dimen.spacing_xsmall),
            recyclerView.paddingRight,
            recyclerView.paddingBottom)

        // Without a full refresh, the adapter's own replaceModules handles the change.
        if (!notifyDataSetChanged) {
            adapter.replaceModules(module_list)
            return
        }

        if (useFastRefresh) {
            adapter.setModules(module_list, null)
        } else {
            // Scroll state is saved before notifyDataSetChanged and restored after, so the full
            // rebind keeps the user's position.
            val savedState = if (recyclerView.getLayoutManager() != null) recyclerView.getLayoutManager()!!
                .onSaveInstanceState() else null
            val listAdapter = adapter
            // The bumped modCount goes to the diff callback with a copy of the list, tying that
            // diff result to this version.
            val listVersion = ++listAdapter.modCount
            listAdapter.dirty = true
            listAdapter.modules = module_list
            listAdapter.notifyDataSetChanged()
            listAdapter.differ.submitList(ArrayList(module_list), ModuleListDiffRunnable(listAdapter, listVersion, 2))
            recyclerView.getLayoutManager()?.onRestoreInstanceState(savedState)
        }
    }

    override fun onResume() {
        super.onResume()
        // A global flag, consumed here so one request triggers one update.
        if (HomeRefreshFlag.pending) {
            HomeRefreshFlag.pending = false
            homeScreenController.discoverSource.update()
        }
        if (modulesRefreshPending) {
            val discoverResponse = homeScreenController.buildDiscoverResponse()
            // With no modules yet, the flag stays set and the next resume tries again.
            if (discoverResponse.discoverModules!!.isNotEmpty()) {
                modulesRefreshPending = false
                refreshModules(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only the hero row is rebound after a configuration change. A missing hero gives a
        // negative index and no rebind.
        val heroIndex = adapter.indexOfModule(
            CarouselData.HomeModuleType.homepage_hero)
        if (heroIndex >= 0) {
            adapter.notifyItemChanged(heroIndex)
        }
        super.onConfigurationChanged(newConfig)
    }

    fun removeDrawListener() {
        val listener = drawListener
        if (listener != null) {
            // The view may already be gone, so removal is skipped then, but the field is still
            // cleared.
            view?.viewTreeObserver?.removeOnDrawListener(listener)
            drawListener = null
        }
    }

    override fun onDestroyView() {
        removeDrawListener()
        super.onDestroyView()
        homeScreenController.listeners.remove(this)
        // Only the latest registration is released, so a Home view that already took over the key
        // keeps its callback.
        if (permissionRegistration == lastPermissionRegistration) {
            requestPermissionLauncher.unregister()
        }
    }

    override fun onStart() {
        super.onStart()
        Logger.logDebug(
            "HomeFragment",
            "onStart: starting home structure tracking and updating home modules in background"
        )
        // Every start asks the discover source for fresh modules.
        homeScreenController.discoverSource.update()

        // Track home structure load end
        val splashEndTime = appStartTracker.splashEndMs
        // splashEndMs is reset to 0 below, so the event fires once per cold start. Example: splash
        // ended at 10000 and now is 12500, giving duration_ms "2500" and duration "2.5".
        if (splashEndTime > 0) {
            val currentTime = SystemClock.elapsedRealtime()
            val homeTabStructureDuration = currentTime - splashEndTime
            val connectivity = appStartTracker.appState.lastState?.networkStatus?.toString() ?: "not reachable"
            val props = mapOf(
                "duration" to (homeTabStructureDuration / 1000.0).toString(),
                "duration_ms" to homeTabStructureDuration.toString(),
                "connection_type" to connectivity
            )
            appStartTracker.eventLogger.track(
                "APP_COLD_START_HOME_TAB_STRUCTURE_LOAD_END",
                props, false, null
            )
            appStartTracker.isWarmStart = true
            appStartTracker.splashEndMs = 0L

            Logger.logDebug(
                "AppStartTracker",
                "Home structure loading completed in: " + homeTabStructureDuration + "ms"
            )
        }

        // Mini-player tracking
        if (!appStartTracker.isFirstFrame && appStartTracker.routeStartMs == 0L) {
            appStartTracker.routeStartMs = SystemClock.elapsedRealtime()
            Logger.logDebug(
                "AppStartTracker",
                "Mini player tracking started at: " + appStartTracker.routeStartMs
            )
        }

        // Sent on every start, not only the first.
        TalsanoSdk.invokeEvent("homeScreenVisited")
    }
}
