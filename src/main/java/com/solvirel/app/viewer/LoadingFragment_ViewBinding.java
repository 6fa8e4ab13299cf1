/*
 * Binds four views of a LoadingFragment out of an inflated view hierarchy by resource id when
 * constructed, and clears the same four fields again in unbind, so the fragment holds no view
 * references after unbinding.
 */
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
     * Butterknife's findRequired helpers throw when an id is missing, naming the quoted field in
     * the message.
     */
    public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
        this.target = target;

        target.mBookCoverImage = Utils.findRequiredViewAsType(source, R.id.bookCoverImage, "field 'mBookCoverImage'", OldThumbnailView.class);
        target.mBookWindshieldWiper = Utils.findRequiredView(source, R.id.bookWindshieldWiper, "field 'mBookWindshieldWiper'");
        target.mBookOutline = Utils.findRequiredViewAsType(source, R.id.bookOutline, "field 'mBookOutline'", ImageView.class);
        target.mBookOutlineContainer = Utils.findRequiredView(source, R.id.bookOutlineContainer, "field 'mBookOutlineContainer'");
    }

    @Override
    public void unbind() {
        LoadingFragment target = this.target;
        // The first call nulls this.target, so a second call throws here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBookCoverImage = null;
        target.mBookWindshieldWiper = null;
        target.mBookOutline = null;
        target.mBookOutlineContainer = null;
    }
}
