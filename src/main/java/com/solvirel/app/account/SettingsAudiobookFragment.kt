/*
 * Builds the audiobook settings page from three rows: a sleep timer action, an autoplay toggle
 * backed by the view model, and a Waze connection toggle. The base page renders items. Each row
 * change reaches the adapter by looking up that row's position in the list. The sleep timer length
 * arrives over EventBus while the page is started. The Waze toggle may first pass through a
 * Bluetooth permission request, whose result re-enters the toggle; it then connects, opens an
 * authorize screen, or shows an upgrade dialog.
 */
package com.solvirel.app.account

import unnamed.AccountFlowAction
import accountflow.AccountFlowSource
import analytics.AnalyticsEvents
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.solvirel.app.MainMenuActivity
import com.solvirel.app.SolvirelApp
import com.solvirel.app.scranalytics.EventParams
import com.solvirel.app.scranalytics.EventTracker
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import com.solvirel.app.waze.WazePermissionActivity
import com.solvirel.presentation.settings.basefragment.SettingsPageFragment
import unnamed.Logger
import unnamed.UserManager2
import device.DeviceUtils
import di.AppInjector
import events.SleepTimerLengthChangedEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import res.R
import settingsitems.SettingsItem
import settingsitems.ToggleItem
import viewmodel.AudiobookSettingsViewModel
import waze.WazeManager
import waze.WazeState

class SettingsAudiobookFragment : SettingsPageFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the autoplay rows read and write one shared
     * instance.
     */
    private val viewModel: AudiobookSettingsViewModel by viewModels()

    /**
     * Filled by the injection in init; used for the Waze access check and for account info.
     */
    @Inject
    lateinit var userManager: UserManager2

    /**
     * Registered in a property initializer because activity result launchers must be registered
     * before the fragment is created. The result re-enters wazeItem.onToggle with a null view, so
     * it relies on the switch cached by an earlier toggle. On a grant the permission check now
     * passes and the connection path runs.
     */
    private val permissionLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                wazeItem.onToggle(null, this, true)
            } else {
                // Re-entering with false leaves the switch off and launches no new request.
                wazeItem.onToggle(null, this, false)
                Toast.makeText(requireContext(), R.string.authorize_bluetooth_permission, Toast.LENGTH_SHORT).show()
            }
        }

    private val pageName = "SettingsAudiobook"

    companion object {
        private const val TAG = "SettingsAudiobookFragment"
    }

    /**
     * Injection runs in the constructor, so userManager is set before any lifecycle callback or
     * toggle uses it.
     */
    init {
        AppInjector.getComponent().inject(this)
    }

    override val title: String
        get() = getString(R.string.audiobooks)

    /**
     * The order fixes adapter positions: items.indexOf gives 0 for the sleep timer, 1 for autoplay
     * and 2 for Waze. The getter builds the list on each read, so the item properties declared
     * further down are already set by then.
     */
    override val items: List<SettingsItem>
        get() = listOf(sleepTimerItem, autoplayItem, wazeItem)

    /**
     * Delivered on the main thread, so touching the adapter here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(sleepTimerLengthChanged: SleepTimerLengthChangedEvent) {
        val millis = sleepTimerLengthChanged.getLengthMillis()
        // Integer division keeps whole minutes and truncates: 1,500,000 ms gives 25, and 90,000 ms
        // gives 1.
        sleepTimerItem.sleepTimerMinutes = (millis / 60000).toInt()
        // Rebinding the row makes it read the new value through getValueText.
        recyclerView.adapter?.notifyItemChanged(items.indexOf(sleepTimerItem))
    }

    override fun onStart() {
        super.onStart()
        // Subscribed only between onStart and onStop, so a length change posted while the page is
        // stopped does not update the row. Pairing register with unregister also avoids a second
        // registration when the fragment restarts.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Reads its stored minutes once, when the fragment is constructed; later updates come only
     * from the event handler above.
     */
    private val sleepTimerItem = SleepTimerItem()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Settings load before observing starts. The observer is bound to viewLifecycleOwner, so
        // it is removed with the view rather than piling up when the view is recreated.
        viewModel.loadSettings()

        viewModel.getAutoplayEnabled().observe(viewLifecycleOwner) {
            refreshAutoplayItem(it)
        }
    }

    private fun refreshAutoplayItem(enabled: Boolean) {
        // Only triggers a rebind; the row's isChecked then reads the current LiveData value.
        recyclerView.adapter?.notifyItemChanged(items.indexOf(autoplayItem))
    }

    private val autoplayItem = object : ToggleItem {
        override val isEnabled: Boolean = true
        override val description: String
            get() = getString(R.string.sports_autoplay_title)

        override fun onToggle(view: View?, fragment: SettingsPageFragment, setOn: Boolean) {
            // The new state is saved through the view model; the analytics event records it as the
            // text true or false, with source settings.
            viewModel.setAutoplayEnabled(setOn)
            EventTracker.track(
                "AUTOPLAY_TOGGLED",
                EventParams.of(
                    "source",
                    "settings",
                    "is_enabled",
                    setOn.toString()
                )
            )
        }

        // Reads the LiveData's current value, which the observer in onViewCreated keeps in step
        // with the row.
        override fun isChecked(): Boolean = viewModel.getAutoplayEnabled().value as Boolean
    }

    private val wazeItem = object : ToggleItem {
        override val isEnabled: Boolean = true
        override val description: String
            get() = SolvirelApp.instance.getString(R.string.settings_audiobook_connect_to_waze)

        // Keeps the switch from the last call that supplied a view, so permission results, which
        // pass a null view, can still reset it.
        private var switchView: SwitchCompat? = null
        private val label = ""

        override fun onToggle(view: View?, fragment: SettingsPageFragment, setOn: Boolean) {
            if (view != null) {
                switchView = view as SwitchCompat
            }
            when {
                switchView != null -> {
                    // Only devices that need the Bluetooth connect permission take the permission
                    // path; other devices go straight to the connection logic.
                    if (DeviceUtils.requiresBluetoothConnectPermission()) {
                        toggleWithPermission(switchView!!, fragment, setOn)
                    } else {
                        toggleWazeConnection(switchView!!, fragment, setOn)
                    }
                }
                else -> Logger.i(TAG, "SwitchView is null for CONNECT_WAZE ToggleItem")
            }
        }

        // Reflects the live Waze connection rather than the last toggle, so a rebind shows whether
        // connecting succeeded.
        override fun isChecked(): Boolean = WazeManager.isConnected()

        // Only a granted permission goes on to connect. Otherwise the switch is reset off, and the
        // request is launched only when turning on and no rationale is due; its result re-enters onToggle.
        private fun toggleWithPermission(compat: SwitchCompat, fragment: SettingsPageFragment, setOn: Boolean) {
            if (ContextCompat.checkSelfPermission(
                    this@SettingsAudiobookFragment.requireContext(),
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                toggleWazeConnection(compat, fragment, setOn)
            } else if (shouldShowRequestPermissionRationale(android.Manifest.permission.BLUETOOTH_CONNECT)) {
                compat.isChecked = false
                Toast.makeText(requireContext(), R.string.authorize_bluetooth_permission, Toast.LENGTH_SHORT).show()
            } else {
                compat.isChecked = false
                if (setOn) {
                    permissionLauncher.launch(android.Manifest.permission.BLUETOOTH_CONNECT)
                }
            }
        }

        private fun toggleWazeConnection(compat: SwitchCompat, fragment: SettingsPageFragment, setOn: Boolean) {
            // Tracked before any branch, so the event fires even when access is missing and only a
            // dialog appears.
            AnalyticsEvents.WazeEvent.WAZE_CONNECTION_PERMISSION_TOGGLED.track(setOn)
            when {
                setOn -> {
                    when {
                        // Turning on has three outcomes. With access and Waze permission,
                        // onboarding starts. With access but no permission, the authorize screen
                        // opens. Without access, the upgrade dialog appears.
                        userManager.hasWazeAccess() -> {
                            when {
                                WazeManager.hasPermission() -> {
                                    WazeManager.initialize()
                                    WazeManager.setState(WazeState.ON_BOARDING)
                                }
                                else -> {
                                    // The authorize launcher is used only when the host is
                                    // MainMenuActivity, because the safe call skips evaluating its
                                    // argument otherwise. The switch is reset off since no
                                    // connection exists yet.
                                    WazeManager.initialize()
                                    (fragment.activity as? MainMenuActivity)?.getWazePermissionLauncher()?.a(WazePermissionActivity.createAuthorizeIntent(fragment.activity as MainMenuActivity))
                                    compat.isChecked = false
                                }
                            }
                        }
                        else -> {
                            // The first value is the dialog message and the second is the positive
                            // button label.
                            val wazeDialogTexts = buildWazeDialogTexts()
                            // The listener is passed as a class, not an instance; it gets the
                            // activity in onResponse.
                            DefaultFormDialog.Builder()
                                .setTitle(R.string.waze_feature_dialog_body)
                                .setMessage(wazeDialogTexts.first)
                                .setPositiveButton(wazeDialogTexts.second)
                                .setNegativeButton(R.string.cancel_button)
                                .setResponseListener(WazeDialogResponseListener::class.java)
                                .show(fragment.parentFragmentManager, TAG)
                        }
                    }
                }
                else -> {
                    // Disconnecting needs the host activity, and the Waze state is cleared after
                    // the disconnect.
                    fragment.requireActivity().let { WazeManager.disconnect(it) }
                    WazeManager.clearState()
                }
            }
        }
    }

    /**
     * Picks the message and button texts for the no-access dialog. The upgrade count is checked
     * before the paused flag, so a paused account with upgrades available gets the upgrade text.
     * Example: info present, count 0 and paused gives the paused-subscription message with a
     * restart button, while missing info falls back to not-authorized with upgrade.
     */
    private fun buildWazeDialogTexts(): Pair<Int, Int> {
        // Account info comes from the injected manager, while the upgrade count comes from
        // UserManager2.instance.
        val info = userManager.getAccountInfo()
        return when {
            info != null -> {
                when {
                    (UserManager2.instance.getUpgradeCount(info)) > 0 -> Pair(R.string.waze_not_premium_plus, R.string.upgrade)
                    info.isPaused() -> Pair(R.string.settings_paused_subscription, R.string.restart_sub)
                    else -> Pair(R.string.waze_not_authorized, R.string.upgrade)
                }
            }
            else -> Pair(R.string.waze_not_authorized, R.string.upgrade)
        }
    }

    /**
     * Nested rather than inner, so it holds no fragment reference. Only request code 801 acts: it
     * starts the account flow with the WAZE source and START_WAZE action, with finish-on-complete
     * set. Any other code does nothing.
     */
    class WazeDialogResponseListener : DefaultFormDialog.ResponseListener {
        override fun onResponse(requestCode: Int, data: Bundle, activity: FragmentActivity) {
            when {
                requestCode == 801 -> {
                    AccountFlowActivity.Builder(activity, AccountFlowSource.WAZE).setFinishOnComplete(true).setAction(AccountFlowAction.START_WAZE).start()
                }
            }
        }
    }
}
