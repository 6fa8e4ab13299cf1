package com.solvirel.app.viewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.OldThumbnailView;

public class LoadingFragment_ViewBinding implements Unbinder {
    private LoadingFragment target;

    /**
     * Each required lookup fails at bind time if the layout lacks that id or the view has the
     * wrong type, rather than leaving a null field.
     */
    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
        this.target = target;

        target.bookCoverImage = Utils.findRequiredViewAsType(source, R.id.bookCoverImage, "field 'bookCoverImage'", OldThumbnailView.class);
        target.bookWindshieldWiper = Utils.findRequiredView(source, R.id.bookWindshieldWiper, "field 'bookWindshieldWiper'");
        target.bookOutline = Utils.findRequiredViewAsType(source, R.id.bookOutline, "field 'bookOutline'", ImageView.class);
        target.bookOutlineContainer = Utils.findRequiredView(source, R.id.bookOutlineContainer, "field 'bookOutlineContainer'");
    }

    @Override
    public void unbind() {
        LoadingFragment target = this.target;
        // Unbinding is one-shot; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bookCoverImage = null;
        target.bookWindshieldWiper = null;
        target.bookOutline = null;
        target.bookOutlineContainer = null;
    }
}
