/*
 * Assigns AvailableSoonDocumentViewHolder_Old's availableSoonDocumentView from a source view and
 * nulls it on unbind.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.AvailableSoonDocumentView;

public class AvailableSoonDocumentViewHolder_Old_ViewBinding implements Unbinder {
    private AvailableSoonDocumentViewHolder_Old target;

    public AvailableSoonDocumentViewHolder_Old_ViewBinding(AvailableSoonDocumentViewHolder_Old target, View source) {
        this.target = target;

        // The ID R.id.availableSoonDocument differs from the field name, and the message string
        // names the field, not the ID, when the view is missing or of another type.
        target.availableSoonDocumentView = Utils.findRequiredViewAsType(source, R.id.availableSoonDocument, "field 'availableSoonDocumentView'", AvailableSoonDocumentView.class);
    }

    @Override
    public void unbind() {
        AvailableSoonDocumentViewHolder_Old target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // With target already null, any later unbind throws instead of touching a released holder.
        this.target = null;

        target.availableSoonDocumentView = null;
    }
}
