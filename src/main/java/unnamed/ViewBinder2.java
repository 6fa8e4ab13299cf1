/*
 * Function1 that writes one value into one view of a FollowingListItemHolder, with index choosing
 * both the view and the value's expected type. Indexes 0 to 7 each have their own branch, any
 * other index sets labelText, and every branch returns Unit.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;

import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewBinder2 implements Function1 {
    public final int index;
    public final FollowingListItemHolder holder;

    public ViewBinder2(FollowingListItemHolder holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                this.holder.primaryText.setText((String) obj);
                return Unit.INSTANCE;
            case 1:
                this.holder.secondaryText.setText((String) obj);
                return Unit.INSTANCE;
            case 2:
                this.holder.button.setText((String) obj);
                return Unit.INSTANCE;
            // Indexes 3 and 4 unbox a Boolean, so a null value throws.
            case 3:
                this.holder.selectionOverlay.setSelected(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 4:
                Object selectionOverlay = this.holder.selectionOverlay;
                Boolean shown = Boolean.valueOf(((Boolean) obj).booleanValue());
                int visibility = View.VISIBLE;
                // true shows the overlay; false uses GONE, so the hidden overlay takes up no
                // layout space.
                if (!shown.booleanValue()) {
                    visibility = View.GONE;
                }
                ((ListItemSelectionOverlay) selectionOverlay).setVisibility(visibility);
                return Unit.INSTANCE;
            case 5:
                DocumentBadge documentBadge = (DocumentBadge) obj;
                DocumentHeader documentHeader = this.holder.documentHeader;
                // A null badge hides the header and skips bindItem; a non-null badge shows the
                // header and binds to it.
                documentHeader.setVisibility(documentBadge != null ? View.VISIBLE : View.GONE);
                if (documentBadge != null) {
                    documentHeader.bindItem(documentBadge);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 6:
                String text = (String) obj;
                TextView textView = this.holder.optionalText;
                textView.setText(text != null ? text : "");
                // Null text is set as empty. The view is shown only for non-empty text: null and
                // "" give GONE, while "a" gives VISIBLE.
                textView.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            case 7:
                // The value must be a ThumbnailModel or null, or the cast fails.
                this.holder.thumbnail.setModel((ThumbnailModel) obj);
                return Unit.INSTANCE;
            default:
                this.holder.labelText.setText((String) obj);
                return Unit.INSTANCE;
        }
    }
}
