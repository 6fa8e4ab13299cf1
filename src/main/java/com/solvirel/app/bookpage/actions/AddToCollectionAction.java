/*
 * Book page action that passes the document's server id to the hosting activity's
 * add-to-collection flow.
 */
package com.solvirel.app.bookpage.actions;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.collections.CollectionHost;
import com.solvirel.app.reader0.R;

import rx.Observable;

public class AddToCollectionAction extends BookPageAction {
    public AddToCollectionAction(FragmentActivity activity, Document document, boolean canOpenDocument, BookPageAction.ActionListener actionListener) {
        super(activity, document, canOpenDocument, actionListener);
    }

    @Override
    public Observable<String> getPrimaryText() {
        return Observable.just(getString(R.string.book_page_action_add_to_collection));
    }

    @Override
    public String getSecondaryText() {
        return null;
    }


    @Override
    public void handleClick() {
        // If the activity does not implement CollectionHost the click does nothing, and the
        // listener is not notified either.
        if(activity instanceof CollectionHost) {
            ((CollectionHost) activity).addToCollection(document.getServerId());
            if(listener != null) {
                listener.onActionCompleted(this);
            }
        }
    }
}
