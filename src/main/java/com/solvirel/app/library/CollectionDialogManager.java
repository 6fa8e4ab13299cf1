/*
 * Runs the add-to-collection flow for documents and the create-collection dialog. A logged-out
 * user is sent to an auth flow instead. For a logged-in user, the user's collections are loaded
 * first. If that list is empty, all collections are loaded as a second try, and if that is also
 * empty the create dialog opens. The documents travel in the dialog's argument Bundle, so the
 * static DialogReceiver can create the collection with them when the dialog returns.
 */
package com.solvirel.app.library;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.dialogs.DefaultFormDialog;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager2;

import unnamed.DocumentUtils;

import unnamed.DocumentsDbAdapter;

import unnamed.AccountFlowAction;
import unnamed.AppScreen;
import unnamed.AuthFlowBuilder;
import unnamed.DialogBuilder;

import collections.CollectionManager;

public class CollectionDialogManager {

    /**
     * Built once per manager from the activity; it runs both collection loads in the add flow.
     */
    private final CollectionManager collections;
    private FragmentActivity activity;

    public CollectionDialogManager(FragmentActivity activity) {
        this.activity = activity;
        collections = new CollectionManager(activity);
    }

    public void addDocumentIdsToCollection(int[] ids) {
        // The ids are resolved through the local documents database, in the order given.
        List<Document> docs = DocumentUtils.toDocuments(DocumentsDbAdapter.getDefaultInstance().getDocumentsInOrder(ids));
        startAddToCollection(docs);
    }

    public void startAddToCollection(final List<Document> docsToAdd) {
        final UserManager2 session = UserManager2.instance;
        // Logged-out users get an auth flow tagged with the add-to-collection action, and the
        // documents are not passed on to it.
        if (session.isLoggedIn()) {
            collections.loadCollections(session.getUserId(),
                    loadedCollections -> refreshAndAddToCollection(docsToAdd, loadedCollections));
        } else {
            AuthFlowBuilder flow = new AuthFlowBuilder(activity, AppScreen.LIBRARY_COLLECTIONS);
            flow.setAction(AccountFlowAction.ADD_TO_COLLECTION);
            flow.show();
        }
    }

    /**
     * The loader hands over a raw List. A null or empty list triggers loadAllCollections;
     * otherwise the picker opens straight away.
     */
    private void refreshAndAddToCollection(final List<Document> docsToAdd, List collections) {
        if (CollectionUtils.isEmpty(collections)) {
            this.collections.loadAllCollections(
                    updatedCollection -> addToCollection(docsToAdd, updatedCollection));
        } else {
            AddToCollectionDialogFragment.present(activity, collections, docsToAdd);
        }
    }

    private void addToCollection(List<Document> docs, List collections) {
        if (CollectionUtils.isEmpty(collections)) {
            // Still no collections, so the create dialog opens with state loss allowed, because
            // this path is reached from a load callback.
            showCollectionDialog(docs, true);
        } else {
            AddToCollectionDialogFragment.present(activity, collections, docs);
        }
    }

    public void promptNewCollection(List<Document> docs) {
        showCollectionDialog(docs, false);
    }

    public void showCollectionDialog(List<Document> docs, boolean allowStateLoss) {
        Bundle bundle = new Bundle();
        // The list is copied into a new ArrayList for putParcelableArrayList, and a null list is
        // stored as null.
        bundle.putParcelableArrayList("documents", docs != null ? new ArrayList<>(docs) : null);

        DialogBuilder builder = new DefaultFormDialog.Builder()
                .setArguments(bundle)
                .setShowInput(true)
                .setShowToggle(true)
                .setHeaderResource(R.string.img_newcollection)
                .setMessageResource(R.string.create_new_desc)
                .setTitleResource(R.string.create_new_title)
                .setNegativeButton(R.string.cancel)
                .setPositiveButton(R.string.create)
                .setCancelable(true)
                .setReceiver(DialogReceiver.class);

        // Only the path from addToCollection passes true; promptNewCollection uses the normal
        // show.
        if (allowStateLoss) {
            builder.showAllowingStateLoss(activity.getSupportFragmentManager(), "CollectionDialogManager");
        } else {
            builder.show(activity.getSupportFragmentManager(), "CollectionDialogManager");
        }
    }

    public static class DialogReceiver implements unnamed.DialogListener {
        @Override
        public void onDialogResult(int which, Bundle bundle, FragmentActivity activity) {
            if (which == 801) {
                // Missing form text gives an empty collection name, and a missing toggle gives a
                // collection that is not private.
                String collectionName = bundle.getString("FORM_DATA", "");
                boolean isPrivate = bundle.getBoolean("TOGGLE_POSITION", false);
                ArrayList<Document> docs = bundle.getParcelableArrayList("documents");

                // This static receiver holds no manager, so it builds a new CollectionManager from
                // the activity it is given.
                CollectionManager mgr = new CollectionManager(activity);
                mgr.createCollection(collectionName, isPrivate, docs);
            }
        }
    }
}
