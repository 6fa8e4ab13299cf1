/*
 * Shows the account settings page. Options loaded by the view model are mapped to row items and
 * diffed into a SettingsAdapter. Loading starts in onCreate and runs again on each
 * PromoBannerRefreshEvent received while the fragment is resumed. The view model's isLoading flag
 * sets the adapter's hideDetails and rebinds only the subscription rows. settingsResult drives the
 * list rebuild. settingsItems is empty as declared, so the base class's first submission shows
 * nothing until results arrive.
 */
package com.solvirel.presentation.settings.fragment

import android.os.Bundle
import android.view.View
import com.solvirel.app.reader0.R
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment
import unnamed.AccountFlowItem
import unnamed.ActiveSubscriptionBlocked
import unnamed.ActiveSubscriptionItem
import unnamed.BuildInfo
import unnamed.BuildMetadataItem
import unnamed.BuildSettingOption
import unnamed.CreditsItem
import unnamed.DiffCallback
import unnamed.EmptyDescriptor
import eventutil.EventBusHelper
import unnamed.Greeting
import unnamed.GreetingSettingOption
import unnamed.MetadataSettingOption
import unnamed.MetadataSettingRow
import unnamed.PlaceholderSettingOption
import unnamed.PlanSettingRow
import unnamed.PromoBannerRefreshEvent
import unnamed.SeamlessSyncToggleItem
import unnamed.SelectSettingOption
import unnamed.SelectSettingRow
import unnamed.SettingItem
import unnamed.SettingOption
import unnamed.SettingsAdapter
import unnamed.SettingsLoadResult
import unnamed.SettingsPageClickAction
import unnamed.ReaderMenuViewModel2
import unnamed.SignOutSettingOption
import unnamed.SubscriptionSettingOption
import unnamed.DispatchLambda3
import unnamed.GenericRoleHandler
import unnamed.Logger
import unnamed.ViewModelLazyProvider
import unnamed.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsTopFragment : SettingsPageFragment() {

    val uniqueFragmentTag: String = "SettingsTopFragment"

    override var settingsItems: List<SettingItem> = emptyList()

    /**
     * Numbered from 100 so they stay clear of the base class's view types 0 and 1.
     */
    companion object {
        const val VIEW_TYPE_GREETING = 100
        const val VIEW_TYPE_BUILD_METADATA = 101
        const val VIEW_TYPE_PROMO_DUNNING = 102
        const val VIEW_TYPE_ACCOUNT_FLOW = 103
        const val VIEW_TYPE_ACTIVE_SUBSCRIPTION_CANNOT_MANAGE_PLANS = 104
        const val VIEW_TYPE_ACTIVE_SUBSCRIPTION_CAN_MANAGE_PLANS = 105
        const val VIEW_TYPE_NO_ACTIVE_SUBSCRIPTION = 106
        const val VIEW_TYPE_MANUAL_TRANSITION = 107
        const val VIEW_TYPE_SEAMLESS_SYNC_TOGGLE = 108
    }

    /**
     * The observers below reach the adapter through "as? SettingsAdapter". Any other adapter type
     * makes those casts null and silently skips the updates.
     */
    override fun createAdapter(): SettingsAdapter = SettingsAdapter(GenericRoleHandler(14, this), DiffCallback(5))
    /**
     * Gives an empty string when the fragment is not attached to an activity.
     */
    override val toolbarTitle: String get() = activity?.getString(R.string.Account).orEmpty()

    val viewModel: ReaderMenuViewModel2 by ViewModelLazyProvider(ReaderMenuViewModel2::class)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadRows()
    }

    /**
     * Can run many times (onCreate and each refresh event). Each earlier job is cancelled first,
     * so only the latest load keeps running.
     */
    private fun loadRows() {
        // Size of the profile image, handed to the settings loader
        val profileImageSize = resources.getDimensionPixelSize(R.dimen.account_profile_image_size)

        with(viewModel) {
            settingsJob?.cancel(null)
            // The load runs on the IO dispatcher. Its errors are passed to DispatchLambda3 instead
            // of reaching the caller.
            settingsJob = launch(
                context = Dispatchers.IO,
                onError = { error -> DispatchLambda3(27, this).invoke(error) }
            ) { loadSettings(profileImageSize) }

            reloadJob?.cancel(null)
            reloadJob = launch { hideAccountDetails(false) }
        }
    }

    /**
     * Unregistering here and registering in onResume means events posted while the page is not in
     * the foreground are not delivered and cause no reload.
     */
    override fun onPause() {
        super.onPause()
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBusHelper.register(this)
    }

    // The subscription changed while the page is shown (UserManager2 posts this when the account
    // info makes the user a subscriber): the rows are loaded again.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PromoBannerRefreshEvent) {
        loadRows()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the observer is dropped with the view and added again
        // when a new view is created.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            (list?.adapter as? SettingsAdapter)?.let { adapter ->
                adapter.hideDetails = isLoading

                // Only the subscription rows depend on this flag
                adapter.differ.currentList.forEachIndexed { idx, setting ->
                    if (setting is PlanSettingRow || setting is ActiveSubscriptionItem) {
                        // Rebinds only matching rows. For example, in the list [greeting, plan
                        // row, build info] only index 1 is redrawn.
                        adapter.notifyItemChanged(idx)
                    }
                }
            }
        }
        // Each new result rebuilds the whole row list through handleViewSettingsLoad.
        viewModel.settingsResult.observe(viewLifecycleOwner) { loadResult: SettingsLoadResult ->
            handleViewSettingsLoad(loadResult.result)
        }
    }

    /**
     * The clicked index is passed unchanged to the view model's onOptionClicked inside a
     * coroutine.
     */
    fun onOptionListInteraction(clickIndex: Int) = with(viewModel) {
        launch { onOptionClicked(clickIndex) }
    }

    private fun handleViewSettingsLoad(settings: List<SettingOption>) {
        // The when is used as a value and has no else branch, so it compiles only while it covers
        // every SettingOption subtype. A new subtype must get a branch here.
        val items: List<SettingItem> = settings.map { optionSetting ->
            when (optionSetting) {
                is PlaceholderSettingOption -> EmptyDescriptor()
                is Greeting -> SettingsPageClickAction(optionSetting, this)
                is BuildInfo -> BuildMetadataItem(optionSetting, this)
                is SelectSettingOption -> SelectSettingRow(optionSetting, this)
                is SignOutSettingOption -> AccountFlowItem(this)
                is ActiveSubscriptionBlocked -> PlanSettingRow(optionSetting, this)
                is SubscriptionSettingOption -> ActiveSubscriptionItem(optionSetting, this)
                is MetadataSettingOption -> MetadataSettingRow(this)
                is GreetingSettingOption -> CreditsItem(this)
                is BuildSettingOption -> SeamlessSyncToggleItem(optionSetting, this)
            }
        }

        Logger.logInfo(uniqueFragmentTag, "Settings options got ${items.size}")

        (list?.adapter as? SettingsAdapter)?.let { adapter ->
            val adapterPrevTypes = adapter.differ.currentList.map { it.javaClass }
            val adapterNewTypes = items.map { it.javaClass }

            // Only the class of the first row is compared. A first row changing from
            // SettingsPageClickAction to EmptyDescriptor counts as changed, two empty lists do
            // not, and an empty list against a non-empty one does.
            val adapterItemsChanged = adapterPrevTypes.firstOrNull() != adapterNewTypes.firstOrNull()
            // Jump back to the top once the new list is shown if the first item's type changed
            adapter.differ.submitList(items) {
                // Runs after the differ commits the new list, so the scroll applies to the new
                // contents.
                if (adapterItemsChanged) {
                    list?.scrollToPosition(0)
                }
            }
        }
    }
}
