/*
 * Shows a dialog explaining why a document cannot be opened and, for access level codes 0 and 1,
 * lets the user ask the server for the document again. showUnavailableModal stores the document's
 * server id in the dialog arguments. BookPageDialogReceiver reads the id back from that Bundle
 * when a result arrives, so the id reaches the receiver only through the Bundle.
 */
package com.solvirel.app.bookpage;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.ApiClient;
import com.solvirel.api.ApiRequests;
import com.solvirel.api.models.Document;
import com.solvirel.app.ui.ToastUtils;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;

import unnamed.Logger;
import unnamed.DialogBuilder;

import unnamed.DocumentUtils;

import resources.R;

public abstract class BookPageUtils {

    public static void showUnavailableModal(FragmentActivity activity, Document doc) {
        // Without restrictions there is no message to build, so the call only logs an error and
        // returns.
        if (!doc.hasRestrictions()) {
            Logger.error("document.restrictions null on showUnavailableModal");
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Bundle bundle = new Bundle();
        // BookPageDialogReceiver reads this key to know which document to request.
        bundle.putInt("SERVER_ID", doc.getServerId());
        final String message = DocumentUtils.getUnavailableMessage(activity, doc.getRestrictions(), doc.getDocumentType());

        DialogBuilder formDialogBuilder = new DefaultFormDialog.Builder()
                .setTitle(activity.getString(R.string.book_page_bukabu_popup_title))
                .setArguments(bundle)
                .setMessage(message)
                .setPositiveButton(R.string.ok)
                .setCancelable(true);

        // For access level codes 0 and 1, offer a retry that refreshes the document
        int accessLevelCode = doc.getRestrictions().getAccessLevel().getCode();
        if (accessLevelCode == 0 || accessLevelCode == 1) {
            formDialogBuilder.setNegativeButton(R.string.ok);
            // A class is passed rather than an instance, so the receiver gets its data only from
            // the Bundle and the activity handed to it.
            formDialogBuilder.setReceiver(BookPageDialogReceiver.class);
            formDialogBuilder.setPositiveButton(R.string.popup_book_unavailable_try_again);
        }
        formDialogBuilder.show(activity.getSupportFragmentManager(), "BookPageUtils");
    }

    public static class BookPageDialogReceiver implements unnamed.DialogListener {
        @Override
        public void onDialogResult(int which, Bundle bundle, FragmentActivity activity) {
            // Only result code 801 triggers the request; any other result is ignored.
            if (which == 801) {
                int documentServerId = bundle.getInt("SERVER_ID");
                // Requests the full document info for the stored server id, and the toast is shown
                // right after this call.
                ApiClient.get(ApiRequests.FullDocumentInfo.create(documentServerId)).execute();
                ToastUtils.showToast(R.string.popup_book_unavailable_book_refreshed, Toast.LENGTH_LONG);
            }
        }
    }
}
