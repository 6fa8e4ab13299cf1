/*
 * Builds the account and settings screen: onCreateView inflates and binds the layout, then shows
 * or hides each row by login state and by whether the build is a release, attaching click handlers
 * that log an Analytics.Settings event and open a sub-screen. onCreate must run first, since it
 * injects languagePrefs and registers the fragment on the default EventBus until onDestroy.
 * Language changes leave through a ListPickerDialog targeted at this fragment, come back in
 * onActivityResult, and end in applyLanguage, which resets shared app state and restarts the task
 * at the splash screen. Session events and the member's dunning state decide whether the promo
 * container is visible.
 */
package com.solvirel.app.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.solvirel.api.models.Session
import com.solvirel.api.models.User
import com.solvirel.api.models.UserAccountInfo
import unnamed.Logger
import com.solvirel.app.SolvirelApp
import com.solvirel.app.SessionManager
import com.solvirel.app.configuration.ConfigurationActivity
import com.solvirel.app.discover_modules.promo.PromoController
import com.solvirel.app.discover_modules.promo.PromoViewHolder
import com.solvirel.app.features.DevFeaturesCategoryListActivity
import com.solvirel.app.analytics.Analytics
import com.solvirel.app.di.EventBus2
import com.solvirel.app.events.SessionEvent
import unnamed.hide
import unnamed.show
import com.solvirel.app.reader0.R
import com.solvirel.app.referrals.ReferralsActivity
import com.solvirel.app.preferences.LanguagePrefs
import com.solvirel.app.ui.ReaderActivity
import com.solvirel.app.ui.RoundedImageView
import com.solvirel.app.ui.SplashActivity
import com.solvirel.app.ui.base.BaseFragment
import com.solvirel.app.ui.base.LicensesDialog
import com.solvirel.app.ui.dialogs.ListPickerDialog
import com.solvirel.app.util.ImageUrlUtils
import com.solvirel.app.util.SingleFragmentActivity
import com.solvirel.app.util.Navigator
import com.solvirel.app.util.LoginLauncher
import com.solvirel.app.util.AppInfo
import com.solvirel.app.util.DeviceUtils
import com.solvirel.app.util.Platform
import com.solvirel.app.update.AppUpdates
import com.solvirel.app.discover_modules.history.ReadingHistoryFragment
import com.solvirel.app.home.HomeManager
import com.solvirel.app.configuration.ServerSwitcher
import com.solvirel.app.build.AppBuildConfig
import com.solvirel.api.ServerConfig
import com.solvirel.dataviewer.DataViewerActivity
import com.squareup.picasso.Picasso
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class SettingsTopLevelFragment : BaseFragment() {

    @BindView(R.id.deviceIdText)
    lateinit var deviceIdText: TextView
    @BindView(R.id.appVersionText)
    lateinit var appVersionText: TextView
    @BindView(R.id.appEnvironmentText)
    lateinit var appEnvironmentText: TextView
    @BindView(R.id.help)
    lateinit var help: TextView
    @BindView(R.id.notifications)
    lateinit var notifications: TextView
    @BindView(R.id.privacy)
    lateinit var privacy: TextView
    @BindView(R.id.openSourceLicenses)
    lateinit var openSourceLicenses: TextView
    @BindView(R.id.currentServer)
    lateinit var currentServer: View
    @BindView(R.id.currentServerValue)
    lateinit var currentServerValue: TextView
    @BindView(R.id.devFeatures)
    lateinit var devFeatures: View
    @BindView(R.id.audiobookSettings)
    lateinit var audiobookSettings: TextView
    @BindView(R.id.currentLanguage)
    lateinit var currentLanguage: TextView
    @BindView(R.id.languageSettings)
    lateinit var languageSettings: View
    @BindView(R.id.dataViewer)
    lateinit var dataViewer: View
    @BindView(R.id.frameItemUpdates)
    lateinit var frameItemUpdates: View
    @BindView(R.id.accountInfo)
    lateinit var accountInfo: TextView
    @BindView(R.id.manageDownloads)
    lateinit var manageDownloads: TextView
    @BindView(R.id.readingHistory)
    lateinit var readingHistory: TextView
    @BindView(R.id.remoteFeatureFlags)
    lateinit var remoteFeatureFlags: View
    @BindView(R.id.solvirelLogo)
    lateinit var solvirelLogo: View
    @BindView(R.id.bearIcon)
    lateinit var bearIcon: View
    @BindView(R.id.inviteFriends)
    lateinit var inviteFriends: TextView
    @BindView(R.id.userInfoContainer)
    lateinit var userInfoContainer: View
    @BindView(R.id.profileImageView)
    lateinit var profileImage: RoundedImageView
    @BindView(R.id.profileImgRoundedBack)
    lateinit var roundedBack: ImageView
    @BindView(R.id.userGreeting)
    lateinit var userGreeting: TextView
    @BindView(R.id.buildInfoText)
    lateinit var buildInfoText: TextView

    /**
     * Filled by the EventBus2 component injection in onCreate; setupLanguageSettings,
     * onActivityResult and applyLanguage all read it.
     */
    lateinit var languagePrefs: LanguagePrefs
    /**
     * Created in onCreateView from the inflated root; onEventMainThread later reads its container
     * to show or hide the promo.
     */
    lateinit var promoViewHolder: PromoViewHolder

    /**
     * clearViewCache empties it when the view is destroyed; while it is still null, the ?. call
     * does nothing.
     */
    private var viewCache:HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for the framework to call onCreateOptionsMenu on this fragment, which is where
        // the search item is hidden.
        setHasOptionsMenu(true)
        // Paired with the unregister in onDestroy; between the two calls, posted SessionEvents
        // reach onEventMainThread.
        EventBus.getDefault().register(this)
        // Must stay in onCreate, ahead of onCreateView, because setupLanguageSettings dereferences
        // the injected languagePrefs.
        EventBus2.getComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        hideSearchItem(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun hideSearchItem(menu: Menu) {
        val searchItem = menu.findItem(R.id.menu_item_search)
        // If the menu has no search item, findItem returns null and the menu is left unchanged.
        searchItem?.isVisible = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val theView = inflater.inflate(R.layout.settings_toplevel, container, false)
        ButterKnife.bind(this, theView)
        setActionBarTitle()
        val sessionManager = SessionManager.get()
        // Logged-in users get the personal rows wired up; signed-out users have those rows and the
        // greeting block hidden entirely.
        if (sessionManager.isLoggedIn) {
            setupInviteFriends()
            setupManageDownloads()
            setupReadingHistory()
            setupAccountInfo()
            setupProfileImage()
        } else {
            hide(inviteFriends)
            hide(manageDownloads)
            hide(accountInfo)
            hide(userInfoContainer)
            hide(readingHistory)
        }
        notifications.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("notifications")
                // Where per-app notification settings are supported, the system settings screen is
                // opened for this package; otherwise the in-app NotificationSettingsFragment is
                // pushed instead.
                if (Platform.supportsAppNotificationSettings()) {
                    val intent = Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("android.provider.extra.APP_PACKAGE", SolvirelApp.instance.packageName)
                    }
                    this@SettingsTopLevelFragment.startActivity(intent)
                } else {
                    Navigator.open(this@SettingsTopLevelFragment, NotificationSettingsFragment())
                }
            }
        })
        help.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("faq_and_support")
                // Login state is read again at click time rather than reused from view creation,
                // so a user who signs in later reaches the help center instead of the login flow.
                val sessionManager = SessionManager.get()
                if (sessionManager.isLoggedIn) {
                    HelpCenterActivity.start(activity)
                } else {
                    LoginLauncher.launch(activity, false)
                }
            }
        })
        audiobookSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Navigator.open(this@SettingsTopLevelFragment, AudiobookSettingsFragment())
            }
        })
        setupLanguageSettings()
        privacy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("privacy")
                Navigator.open(this@SettingsTopLevelFragment, PrivacyFragment())
            }
        })

        // The build type is shown upper-cased, so a build type of "debug" appears as "DEBUG"
        // inside the formatted string.
        appEnvironmentText.text = resources.getString(R.string.settings_build_environment, AppBuildConfig.getBuildType().toUpperCase())
        appVersionText.text = resources.getString(R.string.settings_version, AppInfo.versionName(activity))

        // Non-release builds show build details and the device ID; release builds hide those rows
        // along with the environment line.
        if (!AppBuildConfig.isRelease()) {
            show(buildInfoText)
            // A dirty tree adds a suffix, so revision "abc123" is shown as "abc123 (dirty)".
            val gitRevision = AppBuildConfig.gitRevision() + (if (AppBuildConfig.isGitDirty()) " (dirty)" else "")
            val gitBranch = AppBuildConfig.gitBranch()
            val buildDate = AppBuildConfig.buildDate()
            val product = AppBuildConfig.product()
            buildInfoText.text = "Git Revision: $gitRevision \nGit Branch: $gitBranch \nBuild date: $buildDate\n Product: $product"

            val deviceId = DeviceUtils.deviceId()
            show(deviceIdText)
            deviceIdText.text = "Device ID: $deviceId"
            // Long-pressing copies the device ID captured above to the clipboard; returning true
            // marks the long click as consumed.
            deviceIdText.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    val clipboard = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("Device ID", deviceId))
                    Toast.makeText(activity, "Device ID copied to clipboard", Toast.LENGTH_SHORT).show()
                    return true
                }
            })
        } else {
            hide(appEnvironmentText)
            hide(buildInfoText)
            hide(deviceIdText)
        }

        // The updates row appears only when in-app updates are enabled for this build; tapping it
        // asks AppUpdates to prompt the user.
        if (AppBuildConfig.isAppUpdateEnabled()) {
            show(frameItemUpdates)
            frameItemUpdates.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    AppUpdates.promptUpdate(activity!!)
                }
            })
        } else {
            hide(frameItemUpdates)
        }
        openSourceLicenses.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The origin is recorded before the dialog opens, in the same way the logo and
                // bear touch listeners record their own origins.
                ConfigurationActivity.setOrigin(ConfigurationActivity.Origin.OPEN_SOURCE_LICENSES)
                Analytics.Settings.track("open_source_licences")
                LicensesDialog().show(fragmentManager!!, "license")
            }
        })
        // The rows for switching server, dev features, the data viewer and remote feature flags
        // are shown only outside release builds.
        if (!AppBuildConfig.isRelease()) {
            show(currentServer)
            currentServerValue.text = ServerConfig.currentServer()
            currentServer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The Runnable re-reads the current server after the switcher finishes, so the
                    // label reflects the new choice without rebuilding the view.
                    ServerSwitcher.show(activity, object : Runnable {
                        override fun run() {
                            currentServerValue.text = ServerConfig.currentServer()
                        }
                    })
                }
            })
            show(devFeatures)
            devFeatures.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DevFeaturesCategoryListActivity.start(context!!)
                }
            })
            show(dataViewer)
            dataViewer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Shared preference file names handed to the data viewer for inspection.
                    val listOfPrefs = arrayListOf(
                        "solvirel_preferences",
                        "fontSizeStyleTheme",
                        "fontSizeStyleTheme_EPUB",
                        "fontSizeStyleTheme_PDF",
                        "app_updates_preferences",
                        "FILENAME_KEYS",
                        "no_backup")
                    // Both the context and the external files directory can be null; listOfNotNull
                    // then yields an empty list, so the viewer is started with no file paths.
                    val documentDir = context?.getExternalFilesDir(null)?.absolutePath
                    val listOfFiles = ArrayList(listOfNotNull(documentDir))
                    DataViewerActivity.start(activity, listOfPrefs, listOfFiles)
                }
            })
            show(remoteFeatureFlags)
            remoteFeatureFlags.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Navigator.open(this@SettingsTopLevelFragment, RemoteFeatureFlagsFragment())
                }
            })
        } else {
            hide(devFeatures)
            hide(currentServer)
            hide(dataViewer)
            hide(remoteFeatureFlags)
        }

        // Both listeners only record an origin on touch-down and return false, so the views'
        // normal touch handling still runs.
        solvirelLogo.setOnTouchListener(SolvirelLogoTouchListener)
        bearIcon.setOnTouchListener(BearTouchListener)

        promoViewHolder = PromoViewHolder(theView)
        // When the layout has no promo container the method returns here and promo setup is
        // skipped; the promo holder has already been assigned by this point.
        val container = promoViewHolder.container ?: return theView
        // Missing account info counts as not in dunning, so the promo stays hidden.
        val shouldShowPromo = SessionManager.get().userAccountInfo?.let { it.membershipInfo.isInDunning } ?: false
        if (shouldShowPromo) {
            show(container)
            PromoController.bind(promoViewHolder, activity!!)
        } else {
            hide(container)
        }
        return theView
    }

    /**
     * Draws a rounded teal background with a white stroke behind the profile picture, then insets
     * the picture by the stroke width so the stroke stays visible as a border; with a 3px border
     * the image is padded 3px on every side.
     */
    private fun setupProfileImage() {
        val userProfile = buildUserProfile()
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.hero_profile_image_corner_radius).toFloat()
        val profileImageSize = resources.getDimensionPixelSize(R.dimen.account_profile_image_size)
        val profileImageBorderWidth = resources.getDimensionPixelSize(R.dimen.profile_image_border_width)
        val fillDrawable = GradientDrawable().apply {
            setCornerRadius(cornerRadius)
            setColor(ContextCompat.getColor(context!!, R.color.teal_regular))
            setStroke(profileImageBorderWidth, ContextCompat.getColor(context!!, R.color.white))
        }
        roundedBack.background = fillDrawable
        profileImage.setPadding(profileImageBorderWidth,profileImageBorderWidth,profileImageBorderWidth,profileImageBorderWidth)
        profileImage.setCornerRadius(cornerRadius)
        // Requests a square image of profileImageSize pixels in cropped mode, with the URL built
        // from the user's serverId.
        Picasso.with(context)
                .load(ImageUrlUtils.buildUrl(userProfile.serverId, profileImageSize, profileImageSize, userProfile.getImageServerTypeName(), ImageUrlUtils.ImageScaleMode.CROPPED))
                .a(R.drawable.default_user_profile)
                .into(profileImage)

        userGreeting.setTextColor(ContextCompat.getColor(context!!, R.color.asbestos))
        userGreeting.text = buildGreeting(userProfile)
    }

    /**
     * Builds a User from the cached session's id, name and username only, so the greeting and
     * image follow the current session.
     */
    private fun buildUserProfile(): User {
        val session: Session = SessionManager.get().session
        return User().apply {
            id = session.userId
            name = session.name
            username = session.username
        }
    }

    /**
     * Prefers the first word of the full name, then the username, then a generic greeting; for
     * example, "Ana Maria Lopez" yields a greeting for "Ana".
     */
    private fun buildGreeting(user: User): String {
        if (user.name.isNotBlank()) {
            // Splitting on single spaces and dropping trailing empty tokens turns "Ana " into
            // ["Ana"]; index 0 exists because the name is not blank.
            val nameTokens = user.name.split(" ").dropLastWhile { it.isEmpty() }
            return getString(R.string.settings_account_greeting, nameTokens[0])
        }
        // With a blank name, the username is used only if it is non-empty; with neither, the
        // fallback string with no name is used.
        return if (user.username.isNotEmpty()) {
            getString(R.string.settings_account_greeting, user.username)
        } else {
            getString(R.string.settings_account_greeting_fallback)
        }
    }

    private fun setupAccountInfo() {
        accountInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("account")
                Navigator.open(this@SettingsTopLevelFragment, SettingsAccountFragment())
            }
        })
    }

    private fun setupLanguageSettings() {
        // Shows the label for the currently stored language code as the row's value.
        currentLanguage.text = languagePrefs!!.getLanguageLabel(languagePrefs!!.currentLanguageCode())
        languageSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("language_settings")
                // The dialog targets this fragment with TARGET_FRAGMENT_REQUEST_CODE, so the
                // user's choice returns through onActivityResult; the values and labels passed
                // here must stay in the same order as getLanguageCodes.
                ListPickerDialog.Builder()
                        .setValues(languagePrefs!!.getLanguageNames())
                        .setLabels(languagePrefs!!.getLanguageLabels())
                        .setTitle(R.string.language_picker_title)
                        .setDescription(R.string.language_picker_description)
                        .setPositiveButton(R.string.OK)
                        .setNegativeButton(R.string.Cancel)
                        .setCancelable(true)
                        .setTargetFragment(TARGET_FRAGMENT_REQUEST_CODE, this@SettingsTopLevelFragment)
                        .show(fragmentManager, "LanguagePreferences")
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying this fragment's request code and result code 801 are handled;
        // anything else is passed over.
        if (requestCode == TARGET_FRAGMENT_REQUEST_CODE && resultCode == 801) {
            // Missing data or a missing extra both become -1, which is logged as a warning instead
            // of being applied.
            val selectedLanguageIndex = data?.getIntExtra("SELECTED_INDEX", -1) ?: -1
            if (selectedLanguageIndex > -1) {
                // The dialog index is used directly on the code list, so picking the third entry
                // selects getLanguageCodes()[2].
                val languageCode = languagePrefs!!.getLanguageCodes().get(selectedLanguageIndex)
                Analytics.Settings.setLanguage(languageCode)
                applyLanguage(languageCode)
            } else {
                Logger.warn(TAG, "Missing language selection from dialog callback.")
            }
        }
    }

    /**
     * Persists the language, resets ServerConfig, resets and refreshes home data, then applies the
     * stored code as the resources' locale and restarts the task at SplashActivity.
     */
    private fun applyLanguage(languageCode: String) {
        languagePrefs!!.setLanguage(languageCode)
        ServerConfig.reset()
        val homeManager = HomeManager.getInstance()
        homeManager.reset()
        homeManager.refresh()

        // Built from currentLanguageCode after setLanguage, so the locale reflects the value just
        // stored.
        val locale = Locale(languagePrefs!!.currentLanguageCode())
        val res = resources
        res.configuration.setLocale(locale)
        // If the fragment is detached, the language is still saved and state is still reset, but
        // no restart happens.
        activity?.let { activity ->
            val intent = Intent(activity, SplashActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP removes activities above an existing SplashActivity and
            // hands it this intent instead of creating another; finishing the current activity
            // then leaves the splash screen in front.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            activity.finish()
        }
    }

    private fun setupManageDownloads() {
        manageDownloads.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("manage_offline_data")
                Navigator.open(this@SettingsTopLevelFragment, SettingsManageDownloadsFragment())
            }
        })
    }

    /**
     * While logged in, tapping opens ReadingHistoryFragment in a SingleFragmentActivity titled and
     * subtitled from resources, then records settings as the entry point.
     */
    private fun setupReadingHistory() {
        if (SessionManager.get().isLoggedIn) {
            show(readingHistory)
            readingHistory.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    Analytics.Settings.track("reading_history")
                    SingleFragmentActivity.Builder.of(ReadingHistoryFragment::class.java)
                            .setTitle(activity!!.getString(R.string.reading_history))
                            .setSubtitle(activity!!.getString(R.string.jump_back_in_no_decoration))
                            .start(activity)
                    Analytics.EntryPoints.track(Analytics.EntryPoints.EntryPoint.settings)
                }
            })
        } else {
            hide(readingHistory)
        }
    }

    private fun setupInviteFriends() {
        inviteFriends.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Analytics.Settings.track("invite_friends")
                ReferralsActivity.start(activity, Analytics.Referrals.ReferralSource.settings)
            }
        })
        // The label is refreshed whenever SessionManager reports updated user info; the activity
        // check skips the update while the fragment is detached.
        SessionManager.get().addUserListener(object : SessionManager.UserListener {
            override fun onUserUpdated(userAccountInfo: UserAccountInfo?) {
                activity?.let { _ ->
                    //If we can't figure out whether the user can be showered in credit or not, be a pessimist and don't show it
                    inviteFriends.setText(if (userAccountInfo?.isReferralCreditable == true) {
                        R.string.SettingsInviteFriendsCreditable
                    } else {
                        R.string.SettingsInviteFriends
                    })
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume because login state can change while another screen is in
        // front.
        refreshAccountInfoVisibility()
    }

    private fun refreshAccountInfoVisibility() {
        val sessionManager = SessionManager.get()
        accountInfo.visibility = if (sessionManager.isLoggedIn) View.VISIBLE else View.GONE
    }

    /**
     * The cast throws unless the hosting activity is a ReaderActivity.
     */
    private fun setActionBarTitle() {
        (activity as ReaderActivity).toolbar.setTitle(R.string.Account)
    }

    /**
     * EventBus delivers each SessionEvent here on the main thread because of the onEventMainThread
     * name; visibility follows SessionManager.shouldShowPromo, and a null container leaves nothing
     * to change.
     */
    fun onEventMainThread(event: SessionEvent) {
        val sessionManager = SessionManager.get()
        val promoContainer = promoViewHolder.container
        if (sessionManager.shouldShowPromo()) {
            promoContainer?.let {
                show(it)
            }
        } else {
            promoContainer?.let {
                hide(it)
            }
        }
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        /**
         * Labels the warning logged when the language dialog returns no selection.
         */
        private val TAG = "LanguagePreferences"
        /**
         * Used both when targeting the language dialog and in onActivityResult, to recognise the
         * picker's result.
         */
        private val TARGET_FRAGMENT_REQUEST_CODE = 0x27
    }
}
