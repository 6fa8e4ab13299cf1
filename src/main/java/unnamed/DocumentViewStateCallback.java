/*
 * A single Function1 callback that updates one list item's view holder, with kind choosing the
 * action. Kind 0 stores the argument as the holder's badge state. Kind 1 shows and binds the
 * restrictions view, or hides it when the argument is null. Any other kind shows the holder's
 * error view and ignores the argument. Every branch returns Unit.
 */
package unnamed;

import android.view.View;

import com.solvirel.presentation.document.DocumentRestrictionsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DocumentViewStateCallback implements Function1 {

    public final int kind;
    public final DocumentListItemViewHolder target;

    public DocumentViewStateCallback(DocumentListItemViewHolder documentListItemViewHolder, int kind) {
        this.kind = kind;
        target = documentListItemViewHolder;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                target.badgeState.setValue((DocumentBadge) p0);
                return Unit.INSTANCE;
            case 1: {
                DocumentRestrictions restrictions = (DocumentRestrictions) p0;
                DocumentRestrictionsView view = target.restrictionsView;
                if (restrictions != null) {
                    view.setVisibility(View.VISIBLE);
                    view.bind(restrictions);
                } else {
                    // GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
                    view.setVisibility(View.GONE);
                }
                return Unit.INSTANCE;
            }
            default:
                ErrorDisplay.show(target.errorView);
                return Unit.INSTANCE;
        }
    }
}
