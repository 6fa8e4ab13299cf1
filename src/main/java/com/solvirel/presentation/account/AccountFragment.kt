package com.solvirel.presentation.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solvirel.app.reader0.R
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch
import unnamed.AccountFlowPage
import unnamed.AnalyticsTracker5
import unnamed.AppContainer
import unnamed.AppScreen
import unnamed.FooterButtonState
import unnamed.Logger
import unnamed.LogoutAction
import unnamed.NavigationCase
import unnamed.Navigator
import unnamed.PlanAction
import unnamed.Repository
import unnamed.UserManager2

/**
 * The Account settings page (IntentNavDestination.Account: the "Account settings" row of the Account tab), written
 * from its callers (AccountFragmentInvoker's account action, as the older SettingsAccountFragment's log-out item):
 * signed in, its account action asks to log out (the logout case, CaseHandler case 2 as LogoutUseCase builds it, with
 * REQUESTED: the confirmation, LogoutConfirmationDialogPresenter); signed out, it opens the account flow's login page.
 * Signed in, its footer offers to delete the account (AccountInfoViewModel's footer button Sentinel4.DeleteAccount:
 * PlanAction.DeleteAccount, labelled settings_delete_account; that view model, which would load the rows and choose
 * the footer, is left out): the tap runs CaseToHandleSettingsDeleteAccount (NavigationCase caseId 1).
 */
class AccountFragment : Fragment() {

    private val logout by lazy { AppContainer.component.logoutUseCaseProvider.get() }

    /** CaseToHandleSettingsDeleteAccount, built from the application component as DeleteAccountViewModel builds its cases. */
    private val settingsDeleteAccount by lazy {
        val component = AppContainer.component
        NavigationCase(
            component.repositoryProvider.get() as Repository,
            component.navigatorProvider.get() as Navigator,
            component.loggerProvider.get() as Logger,
            component.analyticsTracker5Provider.get() as AnalyticsTracker5,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(inflater.context)
        page.orientation = LinearLayout.VERTICAL
        val accountAction = Button(inflater.context)
        accountAction.id = R.id.logout
        accountAction.setText(if (UserManager2.instance.isLoggedIn) R.string.logout else R.string.log_in)
        accountAction.setOnClickListener { onAccountActionClicked(this) }
        page.addView(accountAction)
        if (UserManager2.instance.isLoggedIn) {
            val deleteAccount = FooterButtonState(getString(R.string.settings_delete_account), PlanAction.DeleteAccount)
            val footerAction = Button(inflater.context)
            footerAction.text = deleteAccount.text
            footerAction.setOnClickListener { dispatchViewAction(this, deleteAccount.ctaAction) }
            page.addView(footerAction)
        }
        return page
    }

    companion object {
        /**
         * A footer or row action of the page (AccountHandler case 0). Only the delete-account footer is built here:
         * it runs CaseToHandleSettingsDeleteAccount (the alert for a running membership, else the delete sheet).
         */
        @JvmStatic
        fun dispatchViewAction(fragment: AccountFragment, action: PlanAction) {
            if (action == PlanAction.DeleteAccount) {
                fragment.lifecycleScope.launch { fragment.settingsDeleteAccount.run(Unit) }
            }
        }

        @JvmStatic
        fun onAccountActionClicked(fragment: AccountFragment) {
            fragment.lifecycleScope.launch {
                if (UserManager2.instance.isLoggedIn) {
                    fragment.logout.execute(LogoutAction.REQUESTED)
                } else {
                    (AppContainer.component.navigatorProvider.get() as Navigator).navigate(
                        NavigationDestinations.AccountFlow(AppScreen.ACCOUNT_SETTINGS, null, AccountFlowPage.LOGIN)
                    )
                }
            }
        }
    }
}
