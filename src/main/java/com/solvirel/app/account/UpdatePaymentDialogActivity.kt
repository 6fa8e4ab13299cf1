package com.solvirel.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.solvirel.app.reader0.BuildConfig
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.dialogs.DefaultFormDialog
import unnamed.AnalyticsEventHub
import unnamed.DialogBuilder
import unnamed.ContentIndex
import unnamed.NavigationGraphProvider
import unnamed.PreferencesViewModel
import unnamed.LayoutSpec
import unnamed.MultiRoleHelper
import unnamed.UserManager2

class UpdatePaymentDialogActivity : AppCompatActivity(), NavigationGraphProvider {

    private val viewModel: PreferencesViewModel by viewModels()
    private lateinit var navGraph: LayoutSpec
    override val navigationGraph: ContentIndex
        get() = navGraph

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navGraph = LayoutSpec(16)
        setContentView(R.layout.framelayout)

        // Draw behind a transparent status bar
        window.apply {
            // statusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is off, so that flag
            // is cleared next to it. The layout flags let content extend under the status bar.
            attributes = attributes.apply {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                flags = flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
                statusBarColor = Color.TRANSPARENT
            }
        }

        // use legacy (pre-lockshock) language if the user is not in the dunning lockshock state
        val titleId: Int
        val subTitleId: Int
        val primaryActionId: Int
        val cancelActionId: Int
        if (!UserManager2.instance.hasPaymentIssue()) {
            titleId = R.string.dunning_alert_title
            subTitleId = R.string.dunning_alert_subtitle
            primaryActionId = R.string.Update
            cancelActionId = R.string.Cancel
        } else {
            // if the user is in the dunning lockshock state, pick the primary action
            // depending on whether this build can use Google Play billing or not
            val canUseGooglePlayBilling = BuildConfig.CAN_USE_GOOGLE_PLAY_BILLING
            // With no account info, billMethod is null and tiered is false. Null counts as "not
            // google_play" below.
            val billMethod = UserManager2.instance.accountInfo?.membershipInfo?.billMethod
            val tiered = UserManager2.instance.accountInfo?.membershipInfo?.isTieredPlanUser == true
            // The first matching branch wins. For example, a Google Play build with null account
            // info gets the incompatible-build action. A build without Google Play billing and
            // null account info gets the regular lock action.
            primaryActionId = when {
                // a user with a non-Google Play bill method while using a Google Play billing build
                canUseGooglePlayBilling && billMethod != "google_play"
                    -> R.string.dunning_lock_module_action_incompatible_build
                // a user with a Google Play bill method while using a build without Google Play billing
                !canUseGooglePlayBilling && billMethod == "google_play"
                    -> R.string.dunning_lock_module_action_incompatible_build
                // a user with a tiered plan
                tiered
                    -> R.string.dunning_lock_module_action_incompatible_build
                // if none of these match, we should be in a state that can update card info
                else -> R.string.dunning_lock_module_action
            }
            titleId = R.string.dunning_alert_title_lock_shock
            subTitleId = R.string.dunning_alert_subtitle_lock_shock
            cancelActionId = R.string.dunning_alert_action_cancel_lock_shock
        }
        val dialogBuilder = DialogBuilder(24)
        dialogBuilder.setTitle(titleId)
        dialogBuilder.setMessage(subTitleId)
        dialogBuilder.setPositiveButton(primaryActionId)
        dialogBuilder.setNegativeButton(cancelActionId)
        dialogBuilder.setListener(MultiRoleHelper(this))
        // The tag identifies this dialog fragment in supportFragmentManager. A dialog restored on
        // recreation is kept and only gets back its listener, which does not survive recreation.
        val restored = supportFragmentManager.findFragmentByTag("UpdatePaymentDialog") as? DefaultFormDialog
        if (restored != null) {
            restored.resultListener = MultiRoleHelper(this)
        } else {
            dialogBuilder.show(supportFragmentManager, "UpdatePaymentDialog")
            // This is logged each time a new dialog is shown, not on recreation.
            AnalyticsEventHub.logEvent("DUNNING_ALERT_SHOWN")
        }
    }

    companion object {
        /**
         * The request code the dialog is started with. ArticleReaderFragment reloads its content
         * on a result carrying it (its REQUEST_UPDATE_PAYMENT_DIALOG, 17).
         */
        const val REQUEST_CODE = 17

        /** Starts the update-payment dialog over [activity], for a result with [REQUEST_CODE]. */
        @JvmStatic
        fun show(activity: Activity) {
            activity.startActivityForResult(Intent(activity, UpdatePaymentDialogActivity::class.java), REQUEST_CODE)
        }
    }
}
