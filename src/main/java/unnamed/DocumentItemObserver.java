/*
 * Routes a value to one view of a document list item, chosen by kind. Kind 0 binds a Boolean save
 * state to the save icon, 1 sets the header badge, 2 sets the tertiary text, and any other kind
 * sets the primary text. Each call returns Unit.
 */
package unnamed;

import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;

import component.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DocumentItemObserver implements Function1 {
    public final int kind;
    public final DataHolder holder;

    public DocumentItemObserver(DataHolder dataHolder, int i) {
        kind = i;
        holder = dataHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = kind;
        if (i == 0) {
            // The argument must be a non-null Boolean, because null throws NullPointerException
            // when it is unboxed.
            boolean booleanValue = ((Boolean) obj).booleanValue();
            AnnotationQueryHelper.bindSaveState((SaveIcon) holder.quaternary, booleanValue);
            return Unit.INSTANCE;
        } else if (i == 1) {
            ((DocumentHeader) holder.secondary).setBadge((DocumentBadge) obj);
            return Unit.INSTANCE;
        } else if (i == 2) {
            ((TextView) holder.tertiary).setText((String) obj);
            return Unit.INSTANCE;
        } else {
            ((TextView) holder.primary).setText((String) obj);
            return Unit.INSTANCE;
        }
    }
}
