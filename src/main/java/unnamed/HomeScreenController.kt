/*
 * Builds the home tab's module list by placing client-side header rows in front of the server's
 * discover modules. Header rows live in headerRows, keyed by each type's position in
 * headerRowTypes, so the SparseArray's ascending-key order is their display order. setHeaderRow is
 * the one place that inserts, replaces or deletes a row. It tells each registered listener, cast
 * to HomeFragment, that a row was inserted, changed or removed, or flags the fragment for a later
 * refresh when it is not resumed. refresh and the EventBus handlers choose the promo rows from
 * account info, dev settings and stored counts, and reload the discover source. Indices sent to
 * listeners and to removeDiscoverModule are positions in the combined list: header rows first,
 * then server modules.
 */
package unnamed

import android.content.SharedPreferences
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvirel.api.models.Promo
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.api.models.UserAccountInfo.PromoState
import com.solvirel.app.SolvirelApp
import com.solvirel.app.features.DevSettings
import com.solvirel.app.home.HomeFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CarouselData.HomeModuleType
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

/**
 * The constructor registers a HomeCardListener on the jump-back-in controller. mixedMode turns on
 * the document content-type promo and limits the other header rows to the MIXED category (see
 * isModuleVisible).
 */
class HomeScreenController(discoverDataHolder: DiscoverDataHolder, homeLoadState: HomeLoadState, jumpBackInController: JumpBackInController, solvirelApp: SolvirelApp, userManager2: UserManager2, mixedMode: Boolean) : HomeContentSource {
    /**
     * refresh reads its state as SharedPreferences, comparing the int stored under a promo's name
     * with that promo's version.
     */
    val preferenceStore: PromoStore
    val recentTitlesStore: HomeLoadState
    /**
     * The key is the row type's index in headerRowTypes, so there is at most one row per type and
     * rows iterate in that array's order.
     */
    val headerRows: SparseArray<CarouselData>
    val listeners: MutableSet<HomeModuleListener>
    var pendingRefresh: Boolean
    val analyticsTracker: JumpBackInController
    val discoverSource: DiscoverDataHolder
    val mixedMode: Boolean
    val taskScheduler: UserManager2

    init {
        pendingRefresh = false
        preferenceStore = PromoStore(solvirelApp)
        headerRows = SparseArray<CarouselData>()
        // Built on an IdentityHashMap, so listeners are matched by reference, not by equals.
        listeners = Collections.newSetFromMap(
            IdentityHashMap<HomeModuleListener, Boolean>()
        )
        discoverSource = discoverDataHolder
        recentTitlesStore = homeLoadState
        analyticsTracker = jumpBackInController
        // The jump-back-in card this controller chooses is shown as this tab's header row.
        jumpBackInController.listeners.add(HomeCardListener(this))
        taskScheduler = userManager2
        this.mixedMode = mixedMode
    }

    /**
     * Creates a CarouselData with only its type set; setHeaderRow still applies the visibility
     * check and sends the notifications.
     */
    fun insertHeaderRow(moduleType: HomeModuleType) {
        val carouselData = CarouselData()
        carouselData.setType(moduleType.name)
        setHeaderRow(moduleType, carouselData)
    }

    /**
     * Maps discoverSource.mode through ContentCategory2.byValue and yields null when the mode has
     * no entry.
     */
    fun currentCategory(): ContentCategory2? {
        return ContentCategory2.byValue[discoverSource.mode] as ContentCategory2?
    }

    /**
     * Header rows come first in key order, then the server modules when there are any.
     * compilationId is taken from the response whenever one exists, even if it has no modules.
     * Example: 2 header rows and 5 server modules give 7 entries, and server module 0 lands at
     * index 2.
     */
    fun buildDiscoverResponse(): DiscoverResponse {
        val sparseArray: SparseArray<CarouselData> = headerRows
        val size = sparseArray.size()
        var i: Int
        // The server module count only presizes the list.
        if (hasServerCache()) {
            i = discoverSource.response!!.discoverModules!!.size
        } else {
            i = 0
        }
        val arrayList: MutableList<CarouselData> = ArrayList<CarouselData>(size + i)
        var index = 0
        while (true) {
            if (index >= headerRows.size()) {
                break
            }
            arrayList.add(headerRows.valueAt(index))
            index++
        }
        if (hasServerCache()) {
            Collections.addAll(
                arrayList,
                *discoverSource.response!!.discoverModules!!
            )
        }
        val carouselDataArr: Array<CarouselData> = arrayList.toTypedArray()
        Logger.logInfoWithTag(
            "HomeScreenController",
            "getDiscoverModules: total " + carouselDataArr.size + " headerRows " + headerRows.size() + " hasServerCache " + hasServerCache()
        )
        return DiscoverResponse(carouselDataArr, if (discoverSource.response != null) discoverSource.response!!.compilationId else null)
    }

    /**
     * False when there is no response, when its modules are null, or when the modules are empty.
     */
    fun hasServerCache(): Boolean {
        return (discoverSource.response != null && discoverSource.response!!.discoverModules != null && discoverSource.response!!.discoverModules!!.size > 0)
    }

    /**
     * Returns the row's position among the rows present, not its slot key, matched by type name,
     * or -1 when absent. Because header rows lead the combined list, this is also the row's index
     * there. Example: with only client_jump_back_in (slot 2) and client_promo_banner (slot 4)
     * present, the banner is at 1.
     */
    fun indexOfHeaderRow(moduleType: HomeModuleType): Int {
        var i = 0
        while (true) {
            if (i >= headerRows.size()) {
                return -1
            }
            if (moduleType.name == headerRows.valueAt(i).getType()) {
                return i
            }
            i++
        }
    }

    /**
     * When skipHeaderUpdate is false, promo rows are rebuilt from the cached account info and the
     * document promo may be added. With server modules present, fresh account info is also
     * requested, and its callback reruns updatePromoRows. Every listener then gets onHomeLoaded.
     */
    override fun refresh(skipHeaderUpdate: Boolean) {
        if (!skipHeaderUpdate) {
            // A null account info clears both promo rows.
            updatePromoRows(taskScheduler.getAccountInfo())
            if (mixedMode) {
                val contentTypeDescriptionPromo: ContentTypeDescriptionPromo =
                    ContentTypeDescriptionPromo.DOCUMENT_CONTENT_TYPE_DESCRIPTION
                // Show the promo until it has been seen often enough
                if ((preferenceStore.state as SharedPreferences).getInt(
                        contentTypeDescriptionPromo.name,
                        0
                    ) < contentTypeDescriptionPromo.version
                ) {
                    // setHeaderRow drops this row unless the current category is DOCUMENTS.
                    insertHeaderRow(contentTypeDescriptionPromo.moduleType)
                }
            }
            if (hasServerCache()) {
                taskScheduler.fetchAccountInfoWithCallback(
                    AccountInfoReceiver { updatePromoRows(it) },
                    false,
                    false
                )
            }
        }
        // promo is not in headerRowTypes, so setHeaderRow stores this row under key -1. That key
        // sorts before every other slot, which puts the fake banner first.
        val features = DevSettings.Features
        if (features.showFakeDynamicBanner.isOn) {
            val promoModuleType: HomeModuleType = HomeModuleType.promo
            val carouselData = CarouselData()
            carouselData.setType("promo")
            var promoType = "center_aligned_dynamic_banner"
            // Only the exact choice "Left-aligned" picks the left variant; any other choice keeps
            // the centred one.
            if (features.showFakeDynamicBanner.choice == "Left-aligned") {
                promoType = "left_aligned_dynamic_banner"
            }
            carouselData.setPromos(
                arrayOf(
                    Promo(
                        promoType, arrayOf(
                            PromoLabel(
                                PromoLabel.PromoLabelType.TITLE.type,
                                "Lorem Ipsum", "spl_color_mobile_text_primary"
                            ),
                            PromoLabel(
                                PromoLabel.PromoLabelType.SUBTITLE.type,
                                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Donec nulla sem, egestas et eleifend id, ultricies sit amet magna. ",
                                "spl_color_mobile_text_tertiary"
                            )
                        ), arrayOf<PromoLink>(), 0, true,
                        "spl_color_mobile_background_infonotification", null,
                        "https://help.vendor.example/hc/en-us/articles/1", null
                    )
                )
            )
            setHeaderRow(promoModuleType, carouselData)
        }
        // Iterates over a copy, so listeners that register or unregister inside onHomeLoaded do
        // not disturb the loop.
        val hashSet: HashSet<HomeModuleListener> = HashSet(listeners)
        val it = hashSet.iterator()
        while (it.hasNext()) {
            (it.next() as HomeFragment).onHomeLoaded()
        }
    }

    /**
     * i is an index in the combined list. Resumed fragments rebuild their modules and get an
     * item-removed notification; the others only have modulesRefreshPending set.
     */
    fun notifyModuleRemoved(i: Int) {
        val it = listeners.iterator()
        while (it.hasNext()) {
            val homeFragment: HomeFragment = it.next() as HomeFragment
            Logger.logDebugWithTag(
                "HomeFragment",
                "onHomeModuleRemoved, index = $i"
            )
            if (!homeFragment.isResumed) {
                homeFragment.modulesRefreshPending = true
            } else {
                homeFragment.refreshModules(false)
                homeFragment.adapter.notifyItemRemoved(i)
            }
        }
    }

    /**
     * An index below the header row count clears that header row through setHeaderRow, which sends
     * its own notification. A higher index removes a server module by copying the array without
     * it. Example: with 2 header rows, i = 4 gives moduleIndex 2; out of 5 modules, 0–1 are kept
     * in place and 3–4 shift into 2–3.
     */
    fun removeDiscoverModule(i: Int) {
        if (i < headerRows.size()) {
            setHeaderRow(CarouselData.getTypeFromString(headerRows.valueAt(i).getType()), null)
            return
        }
        // Header rows come before the server modules
        val moduleIndex = i - headerRows.size()
        // Reaching here requires a response with modules; otherwise the !! operators throw.
        val discoverResponse: DiscoverResponse = discoverSource.response!!
        val carouselDataArr: Array<CarouselData> = discoverResponse.discoverModules!!
        val length = carouselDataArr.size
        if (moduleIndex < 0 || moduleIndex >= length) {
            // An out-of-range index is reported and nothing is changed or notified.
            ErrorReporter.fail("Index: $moduleIndex, Length: $length")
            return
        }
        // The new array has the same component type, one element shorter.
        val componentType: Class<*>? = carouselDataArr.javaClass.componentType
        val newLength = length - 1
        val newInstance: Any = java.lang.reflect.Array.newInstance(componentType, newLength)
        System.arraycopy(carouselDataArr, 0, newInstance, 0, moduleIndex)
        // When the last module is removed, there is no tail to copy.
        if (moduleIndex < newLength) {
            System.arraycopy(carouselDataArr, moduleIndex + 1, newInstance, moduleIndex, length - moduleIndex - 1)
        }
        discoverResponse.discoverModules = newInstance as Array<CarouselData>
        // Hands the shortened response back to the discover source before listeners are told.
        discoverSource.update(discoverSource.response, null)
        // Listeners get the original combined index, not moduleIndex.
        notifyModuleRemoved(i)
    }

    /**
     * Removes only the first client_promo_banner in the combined list, whether it is a header row
     * or a server module, and does nothing when there is none.
     */
    fun removeEmptyModule() {
        val carouselDataArr: Array<CarouselData> = buildDiscoverResponse().discoverModules!!
        var i = 0
        while (true) {
            if (i < carouselDataArr.size) {
                if (carouselDataArr.get(i).isType(HomeModuleType.client_promo_banner)) {
                    removeDiscoverModule(i)
                    break
                } else {
                    i++
                }
            } else {
                break
            }
        }
    }

    /**
     * Types not visible in the current category are ignored entirely: no change and no
     * notification. Comparing presence before and after picks one case: absent to absent does
     * nothing; absent to present is an insert at currentIndex; present to present is a change at
     * currentIndex; present to absent is a removal at previousIndex.
     */
    fun setHeaderRow(moduleType: HomeModuleType, carouselData: CarouselData?) {
        if (!isModuleVisible(moduleType)) {
            return
        }
        Logger.logInfoWithTag(
            "HomeScreenController",
            "setHeaderRow: module type " + moduleType.name + ", module row " + (if (carouselData == null) "null" else carouselData.getTitle() + "_" + carouselData.getSubtitle())
        )
        // Read before the mutation, because adding or deleting a row shifts the positions of the
        // rows after it.
        val previousIndex = indexOfHeaderRow(moduleType)
        val previouslyPresent = previousIndex >= 0
        val currentlyPresent = carouselData != null
        // Rows are keyed by their type's position in headerRowTypes, which keeps them ordered
        val slot = Companion.headerRowTypes.indexOf(moduleType)
        if (carouselData != null) {
            headerRows.put(slot, carouselData)
        } else {
            headerRows.delete(slot)
        }
        val currentIndex = indexOfHeaderRow(moduleType)
        Logger.logInfoWithTag(
            "HomeScreenController",
            String.format(
                Locale.US,
                "signalChangeAtIndex: previouslyPresent %s, currentlyPresent %s, previousIndex %d, currentIndex %d",
                previouslyPresent,
                currentlyPresent,
                Integer.valueOf(previousIndex),
                Integer.valueOf(currentIndex)
            )
        )
        // Insert case: the row was absent and is now present.
        if (!previouslyPresent) {
            if (!currentlyPresent) {
                return
            }
            var firstVisiblePosition: Int
            val it = listeners.iterator()
            while (it.hasNext()) {
                val homeFragment: HomeFragment = it.next() as HomeFragment
                Logger.logDebugWithTag(
                    "HomeFragment",
                    "onHomeModuleInserted, index = $currentIndex"
                )
                if (!homeFragment.isResumed) {
                    homeFragment.modulesRefreshPending = true
                } else {
                    homeFragment.refreshModules(false)
                    homeFragment.adapter.notifyItemInserted(currentIndex)
                    // Only a row inserted at the very top needs scroll handling.
                    if (currentIndex == 0) {
                        val layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager? =
                            homeFragment.recyclerView.layoutManager
                        if (layoutManager is LinearLayoutManager) {
                            // The first completely visible row, or -1 when none is.
                            firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        } else {
                            Logger.logWarning("HomeFragment: LinearLayoutManager.mOrientationHelper=null -> assume we are on top")
                            firstVisiblePosition = 0
                        }
                        // Keep the new top row visible when the list was already at the top
                        if (firstVisiblePosition == 0) {
                            homeFragment.recyclerView.scrollToPosition(0)
                        }
                    }
                }
            }
            return
        } else if (currentlyPresent) {
            val it = listeners.iterator()
            while (it.hasNext()) {
                val homeFragment: HomeFragment = it.next() as HomeFragment
                Logger.logDebugWithTag(
                    "HomeFragment",
                    "onHomeModuleChanged, index = $currentIndex"
                )
                if (!homeFragment.isResumed) {
                    homeFragment.modulesRefreshPending = true
                } else {
                    homeFragment.refreshModules(false)
                    homeFragment.adapter.notifyItemChanged(currentIndex)
                }
            }
            return
        }
        // Removal case; the row no longer exists, so its old position is reported.
        notifyModuleRemoved(previousIndex)
    }

    /**
     * CONVERT_FREE shows client_read_free_promo. Any other non-NONE state shows
     * client_promo_banner, unless the account is dunning. Null info, NONE or dunning clears both
     * rows. Inserting one of the two rows leaves the other row as it was.
     */
    fun updatePromoRows(userAccountInfo: UserAccountInfo?) {
        var insertHeaderRow: HomeModuleType? = null
        if (userAccountInfo != null) {
            val promoState: PromoState? = userAccountInfo.getSubscriptionPromoState()
            if (promoState === PromoState.CONVERT_FREE) {
                insertHeaderRow = HomeModuleType.client_read_free_promo
            } else if (promoState !== PromoState.NONE && !userAccountInfo.isDunning()) {
                insertHeaderRow = HomeModuleType.client_promo_banner
            }
        }
        if (insertHeaderRow != null) {
            insertHeaderRow(insertHeaderRow)
        } else {
            setHeaderRow(HomeModuleType.client_promo_banner, null as CarouselData?)
            setHeaderRow(HomeModuleType.client_read_free_promo, null as CarouselData?)
        }
    }

    /**
     * client_document_promo_content_type_description shows only in DOCUMENTS. Every other type
     * always shows when mixedMode is false, and only in MIXED when it is true. Example: in mixed
     * mode with DOCUMENTS current, the document promo shows and client_promo_banner does not.
     */
    fun isModuleVisible(moduleType: HomeModuleType): Boolean {
        return if (moduleType === HomeModuleType.client_document_promo_content_type_description) currentCategory() === ContentCategory2.DOCUMENTS else (!mixedMode || currentCategory() === ContentCategory2.MIXED)
    }

    /**
     * Reloads discover data and clears the header rows. Each stored recent-title id is then
     * posted, the stored list is emptied and the store cleared. Finally account info is refetched
     * so the promo rows come back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(recentTitlesResetEvent: RecentTitlesResetEvent?) {
        discoverSource.reload()
        // setHeaderRow skips types that are invisible in the current category, so their rows stay.
        for (moduleType: HomeModuleType in Companion.headerRowTypes) {
            setHeaderRow(moduleType, null as CarouselData?)
        }
        val sharedPreferences: SharedPreferences =
            recentTitlesStore.storage.preferences as SharedPreferences
        val it = StringUtils2.parseIntList(
            sharedPreferences.getString("recent_titles", "")
        ).iterator()
        while (it.hasNext()) {
            ApiUtils.post(
                SolvirelApiRequest.recentTitles(
                    it.next().toInt()
                )
            ).execute()
        }
        // Runs only after every stored id has been posted.
        sharedPreferences.edit().putString("recent_titles", "").apply()
        recentTitlesStore.clear()
        taskScheduler.fetchAccountInfoWithCallback(
            AccountInfoReceiver { updatePromoRows(it) },
            false,
            false
        )
    }

    /**
     * Only clears the recent-titles store; header rows and discover data are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(preferenceResetEvent: PreferenceResetEvent?) {
        recentTitlesStore.clear()
    }

    /**
     * Refetches account info for the promo rows, then reloads discover data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(emptyHolder3: EmptyHolder3?) {
        taskScheduler.fetchAccountInfoWithCallback(
            AccountInfoReceiver { updatePromoRows(it) },
            false,
            false
        )
        discoverSource.reload()
    }

    /**
     * Same steps as the EmptyHolder3 handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(contentReloadEvent: ContentReloadEvent?) {
        taskScheduler.fetchAccountInfoWithCallback(
            AccountInfoReceiver { updatePromoRows(it) },
            false,
            false
        )
        discoverSource.reload()
    }

    /**
     * Only when the visible screen is not the library, schedules SwitchRunnable2 on the discover
     * source after 4000 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(screenVisibilityEvent: ScreenVisibilityEvent) {
        if (!screenVisibilityEvent.inLibrary) {
            MainThreadPoster.postDelayed(
                SwitchRunnable2(
                    7,
                    discoverSource
                ), 4000L
            )
        }
    }

    /**
     * Like the recent-titles reset, but the stored titles are emptied without being posted and the
     * recent-titles store is not cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(logoutEvent: LogoutEvent?) {
        discoverSource.reload()
        for (moduleType: HomeModuleType in Companion.headerRowTypes) {
            setHeaderRow(moduleType, null as CarouselData?)
        }
        (recentTitlesStore.storage.preferences as SharedPreferences).edit().putString(
            "recent_titles", ""
        ).apply()
        taskScheduler.fetchAccountInfoWithCallback(
            AccountInfoReceiver { updatePromoRows(it) },
            false,
            false
        )
    }

    /**
     * Clearing the banner first means a qualifying account re-inserts it, giving a removal then an
     * insertion rather than a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(promoBannerRefreshEvent: PromoBannerRefreshEvent?) {
        setHeaderRow(HomeModuleType.client_promo_banner, null as CarouselData?)
        taskScheduler.fetchAccountInfoWithCallback(
            AccountInfoReceiver { updatePromoRows(it) },
            false,
            false
        )
    }

    /**
     * Schedules the same delayed SwitchRunnable2 as the visibility handler, with no condition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(delayedRefreshEvent: DelayedRefreshEvent?) {
        MainThreadPoster.postDelayed(
            SwitchRunnable2(
                7,
                discoverSource
            ), 4000L
        )
    }

    companion object {
        /**
         * The order here is both the display order and the slot keys in headerRows. Reordering or
         * inserting entries changes which key each type uses.
         */
        @JvmField
        val headerRowTypes: Array<HomeModuleType> = arrayOf(
            HomeModuleType.client_read_free_promo,
            HomeModuleType.client_email_reminder_banner,
            HomeModuleType.client_jump_back_in,
            HomeModuleType.client_reading_history_intro,
            HomeModuleType.client_promo_banner,
            HomeModuleType.client_document_promo_content_type_description,
            HomeModuleType.client_embedded_message
        )
    }
}
