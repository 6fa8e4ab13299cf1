/*
 * Binds sixteen views of a ReaderOverFlowMenu, covering highlight, bookmark, toc, notes and
 * bookmarks, share, about, scroll direction and the container, by resource id from an inflated
 * source view. The constructor first hands the same target and source to the parent binding, then
 * fills this class's fields. Unbind runs in the opposite order: it clears its own fields and only
 * then calls the parent's unbind. The target field is the shared state that marks whether this
 * binding is still live.
 */
package com.solvirel.app.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

public final class ReaderOverFlowMenu_ViewBinding extends AbstractOverFlowMenu_ViewBinding {
    /**
     * This class's own typed reference to the menu, used only to clear its fields and to detect a
     * repeated unbind.
     */
    private ReaderOverFlowMenu target;

    public ReaderOverFlowMenu_ViewBinding(ReaderOverFlowMenu target, View source) {
        // The parent constructor receives the same target and source and runs before any lookup
        // below.
        super(target, source);

        this.target = target;

        // Fields bound with findRequiredView stay plain View, while the others are cast to
        // SolvirelImageView, TextView or ImageView, and a missing id or a view of the wrong type
        // makes butterknife throw during construction.
        target.highlightItem = Utils.findRequiredView(source, R.id.overflowMenuItemHighlight, "field 'highlightItem'");
        target.highlightIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemHighlightImage, "field 'highlightIcon'", SolvirelImageView.class);
        target.highlightText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemHighlightText, "field 'highlightText'", TextView.class);
        target.bookmarkIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkImage, "field 'bookmarkIcon'", SolvirelImageView.class);
        target.bookmarkText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkText, "field 'bookmarkText'", TextView.class);
        target.tocIcon = Utils.findRequiredViewAsType(source, R.id.overflowTocIcon, "field 'tocIcon'", SolvirelImageView.class);
        target.tocText = Utils.findRequiredViewAsType(source, R.id.overflowTocText, "field 'tocText'", TextView.class);
        target.notesAndBookmarksIcon = Utils.findRequiredViewAsType(source, R.id.notesAndBookmarksIcon, "field 'notesAndBookmarksIcon'", SolvirelImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.overflowShareIcon, "field 'shareIcon'", SolvirelImageView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.overflowShareText, "field 'shareText'", TextView.class);
        target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.overflowAboutIcon, "field 'aboutIcon'", SolvirelImageView.class);
        target.notesAndBookmarksText = Utils.findRequiredViewAsType(source, R.id.notes_and_bookmarks_textview, "field 'notesAndBookmarksText'", TextView.class);
        target.scrollDirectionItem = Utils.findRequiredView(source, R.id.overflowMenuItemScrollDirection, "field 'scrollDirectionItem'");
        target.scrollDirectionText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemScrollDirectionText, "field 'scrollDirectionText'", TextView.class);
        target.scrollDirectionIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemScrollDirectionIcon, "field 'scrollDirectionIcon'", ImageView.class);
        target.overflowContainer = Utils.findRequiredView(source, R.id.overflowContainer, "field 'overflowContainer'");
    }

    @Override
    public void unbind() {
        ReaderOverFlowMenu target = this.target;
        // Because this.target is nulled before the fields are cleared, a second unbind call fails
        // here and never reaches the parent's unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.highlightItem = null;
        target.highlightIcon = null;
        target.highlightText = null;
        target.bookmarkIcon = null;
        target.bookmarkText = null;
        target.tocIcon = null;
        target.tocText = null;
        target.notesAndBookmarksIcon = null;
        target.shareIcon = null;
        target.shareText = null;
        target.aboutIcon = null;
        target.notesAndBookmarksText = null;
        target.scrollDirectionItem = null;
        target.scrollDirectionText = null;
        target.scrollDirectionIcon = null;
        target.overflowContainer = null;

        // The parent's unbind is called last, after all sixteen fields of this class are null.
        super.unbind();
    }
}
