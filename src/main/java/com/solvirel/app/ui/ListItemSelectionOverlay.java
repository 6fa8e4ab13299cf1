/*
 * Overlay for list items, inflated from list_item_overlay, that shows an offline overlay and a
 * selection layer with an icon. setOfflineState controls only the offline view. setSelection makes
 * the selection layer visible and switches the icon's selected state, its spoken description and
 * the tint view together.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solvirel.app.SolvirelApp;
import com.solvirel.app.reader0.R;

public class ListItemSelectionOverlay
extends RelativeLayout {
    public View offlineOverlayView;
    public View selectionOverlayLayoutView;
    public View selectionOverlayView;
    public ImageView selectionIconView;

    public ListItemSelectionOverlay(Context context) {
        super(context);
        this.inflateViews();
    }

    public ListItemSelectionOverlay(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.inflateViews();
    }

    public ListItemSelectionOverlay(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.inflateViews();
    }

    public final void inflateViews() {
        // Attached directly to this layout; the four views are looked up once and reused by the
        // setters.
        LayoutInflater.from(this.getContext()).inflate(R.layout.list_item_overlay, this, true);
        this.selectionOverlayLayoutView = this.findViewById(R.id.selectionOverlayLayout);
        this.selectionOverlayView = this.findViewById(R.id.selectionOverlay);
        this.selectionIconView = (ImageView) this.findViewById(R.id.selectionIcon);
        this.offlineOverlayView = this.findViewById(R.id.offlineOverlay);
    }

    public void setOfflineState(boolean availableOffline, boolean online) {
        // The offline overlay is shown only when the item is neither available offline nor online.
        int visibility = !availableOffline && !online ? View.VISIBLE : View.GONE;
        this.offlineOverlayView.setVisibility(visibility);
    }

    public void setSelection(boolean selected) {
        // The layer becomes visible on the first call and nothing here hides it again, so
        // unselected items still show the icon in its unselected state.
        this.selectionOverlayLayoutView.setVisibility(View.VISIBLE);
        if (selected) {
            this.selectionIconView.setSelected(true);
            // The content description changes with the state so screen readers announce whether
            // the item is selected.
            this.selectionIconView.setContentDescription(SolvirelApp.appContext.getString(R.string.item_selected));
            this.selectionOverlayView.setVisibility(View.VISIBLE);
        } else {
            this.selectionIconView.setSelected(false);
            this.selectionIconView.setContentDescription(SolvirelApp.appContext.getString(R.string.item_not_selected));
            this.selectionOverlayView.setVisibility(View.GONE);
        }
    }
}
