/*
 * Book page action that leads the user toward the full title. Users who are not logged in or not
 * subscribed are sent into the account flow, to listen to an audiobook or redeem a book.
 * Subscribers with a redeemable document go to redemption. Anything else gets a toast and an error
 * log. The listener is notified as soon as the flow is started, not when the title is obtained.
 */
package com.solvirel.app.bookpage.actions;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import unnamed.Logger;
import com.solvirel.app.UserSession;
import unnamed.AccountFlowAction;
import com.solvirel.app.account.AccountFlowActivity;
import com.solvirel.app.account.AccountFlowSource;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.payment.RedeemTitleActivity;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastHelper;

import rx.Observable;

public class GetFullTitleAction extends BookPageAction {

    public GetFullTitleAction(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener actionListener) {
        super(activity, document, canOpenDocument, actionListener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return Observable.just(activity.getString(R.string.start_full_title));
    }

    @Override
    public String getSecondaryText() {
        return null;
    }

    @Override
    public void handleClick() {
        checkPreconditionsAndStartNecessaryFlow();
        // Runs on every branch, including those that only launch another activity or show a toast.
        notifyCompleted();
    }

    private void checkPreconditionsAndStartNecessaryFlow() {
        UserSession userSession = UserSession.getInstance();
        if (!userSession.isLoggedIn() || !userSession.isSubscriber()) {
            // Both failing conditions, logged out or not subscribed, lead to the same account
            // flow, with the action chosen by whether the document is an audiobook.
            final Intent intent = new AccountFlowActivity.Builder(
                    activity,
                    AccountFlowSource.bookpage)
                    .setAction(document.isAudioBook() ? AccountFlowAction.LISTEN_TO_AUDIOBOOK : AccountFlowAction.REDEEM_BOOK)
                    .setDocumentId(document.getServerId())
                    .build();
            // The result for request code 18 is delivered to the hosting activity's
            // onActivityResult.
            activity.startActivityForResult(intent, 18);
        } else {
            // Subscriber status is checked again here, though this branch is reached only by a
            // logged-in subscriber.
            if (document.isRedeemable(userSession.isSubscriber())) {
                RedeemTitleActivity.startFromActivity(this.activity, document.getServerId(), false, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource.book_page);
            } else {
                ToastHelper.show(R.string.book_page_full_title_redeemed, Toast.LENGTH_SHORT);
                Logger.error("Non-redeemable showing get full title action. Doc id: " + document.getServerId() + " User id: " + UserSession.getInstance().getUserId());

            }
        }
    }
}
