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
import unnamed.AppContainer
import unnamed.AppScreen
import unnamed.LogoutAction
import unnamed.Navigator
import unnamed.UserManager2

/**
 * The Account settings page (IntentNavDestination.Account: the "Account settings" row of the Account tab), written
 * from its callers (AccountFragmentInvoker's account action, as the older SettingsAccountFragment's log-out item):
 * signed in, its account action asks to log out (the logout case, CaseHandler case 2 as LogoutUseCase builds it, with
 * REQUESTED: the confirmation, LogoutConfirmationDialogPresenter); signed out, it opens the account flow's login page.
 */
class AccountFragment : Fragment() {

    private val logout by lazy { AppContainer.component.logoutUseCaseProvider.get() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = LinearLayout(inflater.context)
        page.orientation = LinearLayout.VERTICAL
        val accountAction = Button(inflater.context)
        accountAction.id = R.id.logout
        accountAction.setText(if (UserManager2.instance.isLoggedIn) R.string.logout else R.string.log_in)
        accountAction.setOnClickListener { onAccountActionClicked(this) }
        page.addView(accountAction)
        return page
    }

    companion object {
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
