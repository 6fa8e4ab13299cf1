/*
 * Confirms and then renews or unpauses a subscription through dialogs, without setting a content
 * view. On first creation it picks a dialog from intent extras. The dialog reports its result to a
 * static listener class, which runs the matching request method when the result is 801 and
 * otherwise finishes the activity. Each request method shows a progress dialog and posts an API
 * call whose result goes to an UpdateSubscriptionCallback built with 0 for renewal or 1 for
 * unpause. Enter and exit transitions are turned off.
 */
package com.solvirel.app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.ApiClient;
import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.reader0.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest3;
import unnamed.ApiUtils;
import unnamed.Logger;
import unnamed.ContentIndex;
import unnamed.DateUtils;
import unnamed.DialogListener;
import unnamed.DocumentRequestBuilder;
import unnamed.DialogBuilder;
import unnamed.NavigationGraphProvider;
import unnamed.RenewalAction;
import unnamed.LayoutSpec;
import unnamed.UiUtils;
import unnamed.UpdateSubscriptionCallback;
import unnamed.UserManager2;

public class UpdateSubscriptionActivity extends FragmentActivity implements NavigationGraphProvider {

    /**
     * Also used as the fragment tag for both confirmation dialogs.
     */
    private static final String TAG = "UpdateSubscriptionActivity";
    /**
     * Key written by launch and read by createLegacyDialog.
     */
    private static final String EXTRA_ACTION = "subscription_action";
    /**
     * Set only on the legacy path, from the intent extra.
     */
    private RenewalAction currentAction;

    LayoutSpec navGraph;

    @Override
    public ContentIndex getNavigationGraph() {
        return this.navGraph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Like the app's other activities, this one owns an empty navigation graph of its own.
        this.navGraph = new LayoutSpec(5);
        // Zero resource ids remove the enter animation; finish does the same for the exit.
        overridePendingTransition(0, 0);

        // Runs only on first creation, so a recreated activity does not build the dialog again.
        if (savedInstanceState == null) {
            createDialog();
        }
    }

    private void createDialog() {
        // Extras are checked by presence only: renew wins when both flags are set, and with
        // neither flag the typed extra decides.
        if (getIntent().hasExtra("renew_clean_nav")) {
            showRenewDialog();
        } else if (getIntent().hasExtra("resume_clean_nav")) {
            showUnpauseDialog();
        } else {
            createLegacyDialog();
        }
    }

    private void createLegacyDialog() {
        // Checking the type first makes a missing or wrongly typed extra finish the activity
        // instead of failing at the cast.
        if (getIntent().hasExtra(EXTRA_ACTION) && getIntent().getSerializableExtra(EXTRA_ACTION) instanceof RenewalAction) {
            currentAction = (RenewalAction)getIntent().getSerializableExtra(EXTRA_ACTION);
            // Dispatch is by ordinal: constant 0 unpauses, constant 1 renews, and any later
            // constant returns without a dialog or a finish.
            switch(currentAction.ordinal()) {
                case 0:
                    showUnpauseDialog();
                    return;
                case 1:
                    showRenewDialog();
                    return;
                default:
                    return;
            }
        } else {
            Logger.logFatalTagged(TAG, "No action specified for UpdateSubscriptionActivity or argument is not of correct type, finishing activity");
            finish();
        }
    }

    private void doSubscriptionRenewal() {
        UiUtils.showProgressDialog(getSupportFragmentManager(),
                R.string.api_request_progress_dialog_text);
        // restore_page is added below only when both this pending data and the account's
        // resubscribe reason are non-empty; e.g. a logged-in user with no pending data sends
        // {"logged_in":true} alone.
        String savedPage = UserManager2.instance.pendingAccountData;
        final boolean isUserLoggedIn = UserManager2.instance.isLoggedIn();

        // We will attempt restoring a user to his reading position (page in doc)
        String resumePage = null;
        UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        if (accountInfo != null && accountInfo.getResubscribeReason() != null) {
            resumePage = accountInfo.getResubscribeReason();
        }

        JSONObject metadata = new JSONObject();
        try {
            metadata.put("logged_in", isUserLoggedIn);
            if (!TextUtils.isEmpty(savedPage) && !TextUtils.isEmpty(resumePage)) {
                metadata.put("restore_page", resumePage);
            }
        } catch (JSONException e) {
        }

        ApiRequest3 request = new DocumentRequestBuilder("payments/renew", Void.class, false);
        request.addParam(metadata.toString(), "metadata");

        ApiClient.post(request)
                .enqueue(new UpdateSubscriptionCallback(this, 0));
    }

    private void doUnpauseSubscription() {
        UiUtils.showProgressDialog(getSupportFragmentManager(),
                R.string.unpause_progress_text);
        ApiClient.post(ApiRequest3.unpauseRequest)
                .enqueue(new UpdateSubscriptionCallback(this, 1));
    }

    /**
     * The bill-date message is used only when the account, its membership info and a positive end
     * value all exist; e.g. an end value of 0, or no account info, gives the plain message. The
     * end value is narrowed with intValue before formatting.
     */
    private String getMessageForRenewDialog() {
        String message;
        UserAccountInfo accountInfo = UserManager2.instance.getAccountInfo();
        if (accountInfo != null &&
                accountInfo.getMembershipInfo() != null &&
                accountInfo.getMembershipInfo().getEndDateSeconds() != null &&
                accountInfo.getMembershipInfo().getEndDateSeconds().intValue() > 0) {
            String nextBillDate = DateUtils.formatDate(accountInfo.getMembershipInfo().getEndDateSeconds().intValue());
            message = getString(R.string.renew_order_dialog_message_with_bill_date, nextBillDate);
        } else {
            message = getString(R.string.renew_order_dialog_message);
        }

        return message;
    }

    /**
     * Static and handed to the dialog as a class, so it holds no activity; the activity arrives as
     * a parameter and is cast, which requires the dialog to have been shown from this activity.
     */
    public static class UnpauseDialogListener implements DialogListener {
        @Override
        public final void onDialogResult(int which, Bundle extras, FragmentActivity activity) {
            // Only 801 proceeds; any other result finishes the activity.
            if (which == 801) {
                UpdateSubscriptionActivity.unpauseSubscription((UpdateSubscriptionActivity) activity);
            } else {
                activity.finish();
            }

        }
    }

    /**
     * Same pattern as UnpauseDialogListener, routing 801 to renewal instead.
     */
    public static class RenewalDialogListener implements DialogListener {
        @Override
        public final void onDialogResult(int which, Bundle extras, FragmentActivity activity) {
            if (which == 801) {
                UpdateSubscriptionActivity.renewSubscription((UpdateSubscriptionActivity) activity);
            } else {
                activity.finish();
            }
        }
    }

    /**
     * Static bridges that let the nested listeners reach the private request methods.
     */
    public static void renewSubscription(UpdateSubscriptionActivity activity) {
        activity.doSubscriptionRenewal();
    }

    public static void unpauseSubscription(UpdateSubscriptionActivity activity) {
        activity.doUnpauseSubscription();
    }

    /**
     * Sets only the typed extra, so the new activity takes the legacy path in createDialog.
     */
    public static void launch(Activity callingActivity, RenewalAction action) {
        Intent renewSubscriptionIntent = new Intent(callingActivity, UpdateSubscriptionActivity.class);
        renewSubscriptionIntent.putExtra(EXTRA_ACTION, action);
        callingActivity.startActivity(renewSubscriptionIntent);
    }

    private void showRenewDialog() {
        DialogBuilder dialog = new DialogBuilder(24);
        dialog.setTitleId(R.string.renew_order_dialog_title);
        dialog.setMessageString(getMessageForRenewDialog());
        dialog.setReceiverClassName(RenewalDialogListener.class);
        dialog.setPositiveMessageId(R.string.renew_order_dialog_positive_button_text);
        dialog.setNegativeMessageId(R.string.Cancel);
        dialog.showAllowingStateLoss(getSupportFragmentManager(), TAG);
    }

    private void showUnpauseDialog() {
        DialogBuilder dialog = new DialogBuilder(24);
        dialog.setMessageString(getString(R.string.unpause_confirmation));
        dialog.setTitleId(R.string.unpause_dialog_title);
        dialog.setReceiverClassName(UnpauseDialogListener.class);
        dialog.setPositiveMessageId(R.string.unpause_dialog_accept);
        dialog.setNegativeMessageId(R.string.Cancel);
        dialog.showAllowingStateLoss(getSupportFragmentManager(), TAG);
    }

    @Override
    public void finish() {
        // Called right after super.finish, as overridePendingTransition requires, to drop the exit
        // animation.
        super.finish();
        this.overridePendingTransition(0, 0);
    }
}
