/*
 * Finds the selection and offline overlay views of a list item and stores them on a
 * ListItemSelectionOverlay, then clears them on unbind. A missing id aborts binding with
 * IllegalStateException, and so does a selectionIcon that is not an ImageView.
 */
package com.solvirel.app.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class ListItemSelectionOverlay_ViewBinding implements Unbinder {
    private ListItemSelectionOverlay target;

    public ListItemSelectionOverlay_ViewBinding(ListItemSelectionOverlay target, View source) {
        this.target = target;

        // Three of the four fields are plain View references, and only selectionIconView is
        // type-checked.
        target.selectionOverlayLayoutView = Utils.findRequiredView(source, R.id.selectionOverlayLayout, "field 'selectionOverlayLayoutView'");
        target.selectionOverlayView = Utils.findRequiredView(source, R.id.selectionOverlay, "field 'selectionOverlayView'");
        target.selectionIconView = Utils.findRequiredViewAsType(source, R.id.selectionIcon, "field 'selectionIconView'", ImageView.class);
        target.offlineOverlayView = Utils.findRequiredView(source, R.id.offlineOverlay, "field 'offlineOverlayView'");
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so a second call reaches the guard and throws.
        ListItemSelectionOverlay target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectionOverlayLayoutView = null;
        target.selectionOverlayView = null;
        target.selectionIconView = null;
        target.offlineOverlayView = null;
    }
}
