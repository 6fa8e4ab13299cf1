/*
 * Book-page action that saves a document to the device. Its label is fixed. Its secondary text
 * shows the file size once FileSizeLoader knows it. A click first runs
 * canStoreOtherwiseStartPrerequisiteFlow, which either allows the download or opens another flow
 * (toast, redeem screen or account flow). Only when it allows the download does
 * LibraryServices.toggleOffline run, and its callback notifies the listener.
 */
package com.solvirel.app.bookpage.actions;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import com.solvirel.app.account.AccountFlowActivity;
import unnamed.AccountFlowAction;
import com.solvirel.app.account.AccountFlowSource;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.data.DocumentStore;
import com.solvirel.app.payment.RedeemTitleActivity;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.util.DeviceInfo;
import com.solvirel.app.util.MainThreadTask;
import com.solvirel.app.util.NetworkUtils;
import com.solvirel.app.UserSession;

import rx.Observable;

public class StoreOfflineAction extends BookPageAction {

    private final FileSizeLoader fileSizeLoader = new FileSizeLoader(this);
    /**
     * Built in the constructor from the DocumentStore singleton and reused for every click.
     */
    LibraryServices libraryServices;

    public StoreOfflineAction(FragmentActivity activity, Document document, boolean isFromReader, BookPageAction.ActionListener listener) {
        super(activity, document, isFromReader, listener);
        libraryServices = new LibraryServices(DocumentStore.getInstance());
    }

    @Override
    public Observable<String> getPrimaryText() {
        return justFromStringRes(R.string.book_page_action_store_offline);
    }

    @Override
    public String getSecondaryText() {
        long fileSize = fileSizeLoader.getFileSize();
        // A size of zero or below yields null, so no secondary line is shown until the loader has
        // a positive size.
        if (fileSize > 0) {
            return activity.getString(R.string.book_page_action_store_to_device_size, DeviceInfo.formatFileSize(fileSize));
        }
        return null;
    }

    @Override
    public void handleClick() {
        if (canStoreOtherwiseStartPrerequisiteFlow()) {
            storeToDevice();
        }
    }

    /**
     * The checks run in order: connectivity, restrictions present, logged-in subscriber,
     * redeemable. Each false path calls notifyCompleted itself. The true path leaves notification
     * to storeToDevice's callback.
     */
    boolean canStoreOtherwiseStartPrerequisiteFlow() {
        if (!isInternetConnected()) {
            ToastHelper.show((document.isNonUgc() ? R.string.loading_error_book : R.string.loading_error), Toast.LENGTH_LONG);
            notifyCompleted();
            return false;
        }

        // Missing restrictions stop the flow with no message to the user.
        if (document.getRestrictions() == null) {
            notifyCompleted();
            return false;
        }

        UserSession userSession = UserSession.getInstance();
        if (userSession.isLoggedIn() && userSession.isSubscriber()) {
            // A subscriber whose document is redeemable goes to the redeem screen instead of
            // downloading.
            if (document.isRedeemable(true)) {
                RedeemTitleActivity.startFromActivityWithOptions(activity, document.getServerId(), true,
                        isFromReader, false, Analytics.CreditPurchaseAnalytics.CreditPurchaseSource.store_to_device);
                notifyCompleted();
                return false;
            }
            return true;
        } else {
            // Anyone not logged in, or logged in without a subscription, gets the account flow
            // with the DOWNLOAD action and this document's id, started for a result with request
            // code 18.
            Intent intent = new AccountFlowActivity.Builder(activity, AccountFlowSource.bookpage)
                    .setAction(AccountFlowAction.DOWNLOAD)
                    .setDocumentId(document.getServerId())
                    .build();
            activity.startActivityForResult(intent, 18);
            notifyCompleted();
            return false;
        }
    }

    /**
     * Package-private and non-final, so a subclass can replace the connectivity check.
     */
    boolean isInternetConnected() {
        return NetworkUtils.isConnected();
    }

    private void storeToDevice() {
        libraryServices.toggleOffline(document, Analytics.LibraryStateAnalytics.LibrarySource.toggle_offline, new MainThreadTask() {
            @Override
            public void run() {
                notifyCompleted();
            }
        });
    }
}
