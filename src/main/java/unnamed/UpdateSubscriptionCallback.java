/*
 * Reacts to the result of a subscription request made from UpdateSubscriptionActivity, and both
 * callbacks branch on mode. Every UI step first checks that the activity is not destroyed or
 * finishing. The success branches update the stored account, post EventBus events and replace the
 * activity with a DefaultFormDialogActivity. The failure branches either show a dialog over the
 * activity or open a message form.
 */
package unnamed;

import android.os.Bundle;

import com.solvirel.api.ApiCallback;
import com.solvirel.api.FailureInfo;

import org.greenrobot.eventbus.EventBus;

import com.solvirel.api.models.UserAccountInfo;
import com.solvirel.app.account.UpdateSubscriptionActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialogActivity;

public final class UpdateSubscriptionCallback extends ApiCallback<Object> {
    // 0 handles the renewal request, any other value the unpause request
    public final int mode;
    public final UpdateSubscriptionActivity activity;

    public UpdateSubscriptionCallback(UpdateSubscriptionActivity updateSubscriptionActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = updateSubscriptionActivity;
    }

    @Override
    public final void onFailure(FailureInfo failureInformation) {
        switch (this.mode) {
            case 0:
                // In mode 0 a failure keeps the activity open. It only dismisses the progress
                // dialog and shows a purchase-failed dialog.
                if (!GeneralUtils.isDestroyedOrFinishing(this.activity)) {
                    UiUtils.dismissProgressDialog(this.activity.getSupportFragmentManager());
                    DialogBuilder dialogBuilder = new DialogBuilder(24);
                    dialogBuilder.setTitleId(R.string.payment_purchase_failed_title);
                    dialogBuilder.setMessageId(R.string.payment_purchase_failed);
                    dialogBuilder.setPositiveButtonId(R.string.OK);
                    dialogBuilder.show2(this.activity.getSupportFragmentManager(), "UpdateSubscriptionActivity");
                }
                return;
            default:
                if (!GeneralUtils.isDestroyedOrFinishing(this.activity)) {
                    UiUtils.dismissProgressDialog(this.activity.getSupportFragmentManager());
                    ApiStatus error = failureInformation.data;
                    // Prefers a non-empty message from the server, then falls back to a network or
                    // unknown-cause string. For example, a network error with no data shows
                    // error_network_failure.
                    String message = error != null && !StringUtils.isNullOrEmpty(error.getMessage())
                            ? failureInformation.data.getMessage()
                            : this.activity.getString(failureInformation.isNetworkError()
                                    ? R.string.error_network_failure : R.string.error_unknown_cause);
                    Bundle bundle = new Bundle();
                    bundle.putString("MSG_STR", message);
                    bundle.putBoolean("SEND_ANALYTICS", true);
                    // The message form opens with analytics enabled, and the activity then closes.
                    DefaultFormDialogActivity.start(this.activity, bundle);
                    this.activity.finish();
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    Void result = (Void) obj;
                    // The promo state is cleared and the event posted before the activity check,
                    // so they happen even if the activity has gone.
                    UserAccountInfo info = UserManager2.instance.getAccountInfo();
                    if (info != null) {
                        info.clearSubscriptionPromoState();
                    }
                    EventBus.getDefault().post(new SubscriptionRenewedEvent());
                    if (!GeneralUtils.isDestroyedOrFinishing(this.activity)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("TITLE_ID", R.string.renew_success_title);
                        bundle.putInt("MSG_ID", R.string.renew_success_message);
                        DefaultFormDialogActivity.start(this.activity, bundle);
                        this.activity.finish();
                    }
                    return;
                }
            default:
                {
                    Void result = (Void) obj;
                    if (!GeneralUtils.isDestroyedOrFinishing(this.activity)) {
                        UiUtils.dismissProgressDialog(this.activity.getSupportFragmentManager());
                        UserManager2 userManager = UserManager2.instance;
                        // Flags a refresh, clears the promo state, unpauses the account and
                        // persists it before queuing the database task and posting events.
                        userManager.setRefreshNeeded(true);
                        UserAccountInfo info = userManager.getAccountInfo();
                        if (info != null) {
                            info.clearSubscriptionPromoState();
                            info.setPaused(false);
                        }
                        userManager.persist();
                        // The database task runs with no callback, and the code goes on to post
                        // events and start the dialog without waiting for it.
                        DatabaseWorker.postDatabaseTask(new AccountStateChange(false, true, false), null);
                        EventBus.getDefault().post(PromoBannerRefreshEvent.INSTANCE);
                        EventBus.getDefault().post(SubscriptionStateChangedEvent.INSTANCE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("TITLE_ID", R.string.unpause_success_title);
                        bundle.putInt("MSG_ID", R.string.unpause_success_message);
                        DefaultFormDialogActivity.start(this.activity, bundle);
                        this.activity.finish();
                    }
                    return;
                }
        }
    }
}
