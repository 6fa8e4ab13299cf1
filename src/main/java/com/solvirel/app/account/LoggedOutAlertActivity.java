/*
 * Alert activity that shows a cancellable dialog about the logged-in user's deletion, with a Log
 * In button. Results go to the static DialogListener: one result id starts the login flow, another
 * switches to the home tab, and any other id does nothing.
 */
package com.solvirel.app.account;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.AlertActivity;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.AccountFlowAction;
import unnamed.AccountFlowPage;
import unnamed.AppScreen;
import unnamed.AuthFlowBuilder;
import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.DialogBuilder;
import unnamed.NavTab;
import unnamed.NavigationGraphProvider;

public class LoggedOutAlertActivity extends AlertActivity implements NavigationGraphProvider {
    public LayoutSpec navigationGraph;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The navigation graph is created before the dialog is shown and is returned by
        // getNavigationGraph.
        navigationGraph = new LayoutSpec(7);

        final DialogBuilder builder = new DialogBuilder(24);
        builder.setTitleId(R.string.loggedin_user_deleted_title);
        builder.setMessageId(R.string.loggedin_user_deleted);
        builder.setPositiveButtonId(R.string.LogIn);
        builder.setCancellable(true);
        builder.args.putBoolean("FINISH_ON_DISMISS", true);
        // The listener is given as a class, not an instance. DialogListener is static, so it holds
        // no reference to this activity and gets the activity as a parameter instead.
        builder.setListenerClass(DialogListener.class);
        builder.show2(getSupportFragmentManager(), "LoggedOutAlertActivity");
    }

    public static class DialogListener implements unnamed.DialogListener {

        @Override
        public void onDialogResult(int dialogId, Bundle extras, FragmentActivity activity) {
            if (dialogId == 801) {
                // Starts authentication at the login page with skipping disabled, tagged with the
                // INVALID_SESSION screen.
                AuthFlowBuilder authFlowBuilder = new AuthFlowBuilder(activity, AppScreen.INVALID_SESSION);
                authFlowBuilder.allowSkip = Boolean.FALSE;
                authFlowBuilder.setAction(AccountFlowAction.AUTHENTICATION);
                authFlowBuilder.setInitialPage(AccountFlowPage.LOGIN);
                authFlowBuilder.show();
            } else if (dialogId == 804) {
                SolvirelActionBarActivity.goToMainMenuTab(activity, NavTab.HOME, null);
            }
        }
    }

    @Nullable
    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }
}
