/*
 * Routes callbacks from many listener interfaces to one target object, choosing by kind where a
 * method serves several cases. Each override casts target to the type its case expects, so a
 * forwarder whose kind and target do not match throws ClassCastException on its first call. Most
 * methods pass straight on to a screen, view model or activity. onAccountInfoLoaded decides the
 * home page's email reminder banner and jump-back-in modules itself, and keeps the banner's show
 * count in shared preferences.
 */
package unnamed

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.json.JSONObject
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.document.EpubReaderActivity
import com.solvirel.app.payment.EndOfPreviewActivity
import com.solvirel.app.viewer.DocumentViewActivity
import com.solvirel.app.viewer.EndOfReadingActivity
import com.solvirel.presentation.discover.ExploreFragment
import com.solvirel.presentation.document.EndOfReadingEpubFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Unbuilt cases, kept out of every build like a twin: the listener methods
 * of unnamed/CallbackForwarder that no file builds, moved here word for word from
 * unnamed/CallbackForwarder.kt with the interfaces they implement (kinds 0-14, 16-19, 21-23; the
 * files that construct CallbackForwarder build kind 20, PurchaseManager's purchases listener, which
 * stays there, and kind 15, which FeaturedDocumentModuleHandler sets as a long-click listener).
 * A case comes back when the job it holds is worked on and its constructor found.
 */
class CallbackForwarderUnbuiltCases(
    val kind: Int,
    val target: Any?,
) : ValueConsumer,
    ScreenEventListener,
    ThumbnailClickListener,
    UpdateCallback,
    OptionsListener,
    Toolbar.OnMenuItemClickListener,
    ItemSelectedListener,
    AccountInfoListener,
    ItemClickListener,
    ActionEventListener,
    DownloadTextListener,
    ValueCallback,
    PlaybackEventListener {

    override fun onThumbnailClicked(view: ThumbnailView, position: Int) {
        when (kind) {
            // Kind 5 targets a ThumbnailPanel and every other kind a ThumbnailStrip; both pass the
            // clicked position on as the selected page.
            5 -> (target as ThumbnailPanel).pageListener.onPageSelected(position)
            else -> (target as ThumbnailStrip).pageListener.onPageSelected(position)
        }
    }

    override fun onOptionsChanged(options: List<OptionItem>) {
        val screen = target as OptionsScreen
        val presenter = screen.presenter as OptionsPresenter
        val selected = ArrayList<OptionType>()
        for (option in options) {
            val key = option.key()
            // Matches the option to its type by enum constant name
            val type = OptionType.entries.firstOrNull { it.name == key }
            // Every option must be a ToggleOptionItem or this cast throws; an option whose key
            // names no OptionType yields null here and is dropped like an unchecked one.
            val checkedType = if ((option as ToggleOptionItem).checked) type else null
            if (checkedType != null) {
                selected.add(checkedType)
            }
        }
        val viewModel = presenter.viewModel
        // The checked types, in the order the options came, go to work launched in the view
        // model's scope, so that work is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch(block = iz7(viewModel, selected, null, 13))
    }

    override fun accept(value: Any?) {
        when (kind) {
            // Every kind treats target as a one-argument function and passes the value through
            // unchanged.
            0 -> (target as (Any?) -> Unit).invoke(value)
            1 -> (target as (Any?) -> Unit).invoke(value)
            else -> (target as (Any?) -> Unit).invoke(value)
        }
    }

    fun apply(value: Any?): Any? =
        (target as (Any?) -> Any?).invoke(value)

    override fun onValue(value: Any?) {
        val callback = target as (Any?) -> Unit
        when (kind) {
            21 -> callback.invoke(value)
            22 -> callback.invoke(value)
            23 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }

    override fun onItemSelected(position: Int, title: String) {
        ExploreFragment.handleItemSelected(target as ExploreController, title, position)
    }

    override fun onAccountInfoLoaded(info: UserAccountInfo?) {
        // Below, billDateSeconds is multiplied by 1000 to compare it with the clock in
        // milliseconds; 16 days is 16 × 86,400,000 = 1,382,400,000 ms, so a bill date 15 days away
        // fails the check.
        val controller = target as HomeModulesController
        // Trial with at least 16 days left before the next bill date
        val isLongTrial = info != null && info.membershipInfo.status.equals("trial") &&
            info.membershipInfo.billDateSeconds != null &&
            info.membershipInfo.billDateSeconds!! * 1000L - System.currentTimeMillis() >= 1382400000L
        val isMixed = controller.contentFilter() != null && controller.contentFilter() == ContentFilter.MIXED
        val userClosed = PreferenceStore.get("solvirel_preferences").getBoolean("email_reminder_user_closed", false)
        val bannerDisabled = PreferenceStore.get("solvirel_preferences").getBoolean("email_reminder_banner_disabled", false)
        // The banner is added only when all four checks pass; a null content filter fails like any
        // filter other than MIXED.
        if (isLongTrial && isMixed && !userClosed && !bannerDisabled) {
            controller.addModule(CarouselData.HomeModuleType.client_email_reminder_banner)
            Analytics.track("EMAIL_REMINDER_BANNER_VIEWED")
            val preferences = PreferenceStore.get("solvirel_preferences")
            val shownCount = preferences.getInt("email_reminder_banner_show_count", 0)
            val editor = preferences.edit()
            // The count starts at 0: the first showing stores 1, and the second stores 2 and also
            // sets the disabled flag, so the check above fails from then on.
            val newCount = shownCount + 1
            editor.putInt("email_reminder_banner_show_count", newCount).apply()
            // The banner is shown at most twice
            if (newCount >= 2) {
                preferences.edit().putBoolean("email_reminder_banner_disabled", true).apply()
            }
            // This path publishes and returns without touching the jump-back-in module.
            controller.publish()
            return
        }
        // When the first discover module is an email reminder, the banner is cleared and this path
        // returns without publishing.
        if (controller.hasDiscoverModules() && ModuleUtils.isEmailReminder(controller.pageState.page.discoverModules[0])) {
            controller.setModule(CarouselData.HomeModuleType.client_email_reminder_banner, null)
            return
        }
        val jumpBackIn = CarouselData.HomeModuleType.client_jump_back_in
        // A new listener joins the source's listeners on every call, and the source's module, if
        // it has one yet, is set under the source's own module type.
        if (controller.isEnabled(jumpBackIn)) {
            val source = controller.jumpBackInSource
            val listener = JumpBackInListener(controller)
            source.listeners.add(listener)
            val module = source.module
            if (module != null) {
                controller.setModule(source.moduleType, module)
            }
            controller.setModule(CarouselData.HomeModuleType.client_email_reminder_banner, null)
            controller.publish()
            return
        }
        // Otherwise the banner is cleared and published, and jump back in is cleared only after
        // publish.
        controller.setModule(CarouselData.HomeModuleType.client_email_reminder_banner, null)
        controller.publish()
        controller.setModule(jumpBackIn, null)
    }

    override fun onItemClicked(position: Int) {
        val viewModel = target as CollectionViewModel
        // getOrNull gives null for a position outside the items, so such a click launches nothing.
        val item = (viewModel.state() as CollectionState).items.getOrNull(position) as CollectionItem?
        if (item != null) {
            val id = item.document.id
            viewModel.viewModelScope.launch(block = fz(viewModel, id, null, 17))
        }
    }

    /**
     * The incoming event is not read; a newly built ItemActionEvent is sent instead.
     */
    override fun onActionEvent(event: com.datadog.android.rum.model.ActionEvent) {
        (target as ActionItemHost).itemActions.notifyItemAction(ItemActionEvent())
    }

    override fun onDownloadTextChanged(text: String) {
        val view = (target as BookPageHolder).buttonsView
        view.setDownloadButtonText(text)
    }

    /**
     * Here the argument is the receiver and target is the update. Kind 11 takes target as a
     * StatusUpdate for onStatus; any other kind takes it as a ProgressUpdate for onProgress.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            11 -> {
                val update = target as StatusUpdate
                (value as UpdateReceiver).onStatus(update)
            }
            else -> {
                val update = target as ProgressUpdate
                (value as UpdateReceiver).onProgress(update)
            }
        }
    }

    override fun onScreenEvent(event: ScreenEvent) {
        // Kinds 3, 7 and 8 post the event to that activity's screenEvents; any other kind treats
        // target as an EpubReaderActivity and hands the event to its static handler.
        when (kind) {
            3 -> (target as DocumentViewActivity).screenEvents.post(event)
            7 -> (target as EndOfPreviewActivity).screenEvents.post(event)
            8 -> (target as EndOfReadingActivity).screenEvents.post(event)
            else -> EpubReaderActivity.handleScreenEvent(target as EpubReaderActivity, event)
        }
    }

    override fun onPlaybackEvent(timeMs: Long, event: PlaybackEvent) {
        PlaybackTimeline.report(timeMs, event, (target as PlaybackScreen).timelineState)
    }

    /**
     * Returns the fragment handler's answer, which tells the toolbar whether the click was
     * consumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean =
        EndOfReadingEpubFragment.handleMenuItemClick(target as EndOfReadingEpubFragment, item)
}
