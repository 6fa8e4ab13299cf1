package com.solvirel.app.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

public final class ReaderOverFlowMenu_ViewBinding extends AbstractOverFlowMenu_ViewBinding {
    private ReaderOverFlowMenu target;

    public ReaderOverFlowMenu_ViewBinding(ReaderOverFlowMenu target, View source) {
        // The base binding binds the shared menu fields first; this class binds only the
        // reader-specific ones.
        super(target, source);

        // Kept apart from the base class's target so each level clears its own fields.
        this.target = target;

        target.highlightMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemHighlight, "field 'highlightMenuItem'");
        target.highlightIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemHighlightImage, "field 'highlightIcon'", SolvirelImageView.class);
        target.highlightText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemHighlightText, "field 'highlightText'", TextView.class);
        target.addBookmarkIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkImage, "field 'addBookmarkIcon'", SolvirelImageView.class);
        target.addBookmarkText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkText, "field 'addBookmarkText'", TextView.class);
        target.tocIcon = Utils.findRequiredViewAsType(source, R.id.overflowTocIcon, "field 'tocIcon'", SolvirelImageView.class);
        target.tocText = Utils.findRequiredViewAsType(source, R.id.overflowTocText, "field 'tocText'", TextView.class);
        target.notesAndBookmarksIcon = Utils.findRequiredViewAsType(source, R.id.notesAndBookmarksIcon, "field 'notesAndBookmarksIcon'", SolvirelImageView.class);
        target.shareIcon = Utils.findRequiredViewAsType(source, R.id.overflowShareIcon, "field 'shareIcon'", SolvirelImageView.class);
        target.shareText = Utils.findRequiredViewAsType(source, R.id.overflowShareText, "field 'shareText'", TextView.class);
        target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.overflowAboutIcon, "field 'aboutIcon'", SolvirelImageView.class);
        target.notesAndBookmarksText = Utils.findRequiredViewAsType(source, R.id.notes_and_bookmarks_textview, "field 'notesAndBookmarksText'", TextView.class);
        target.scrollDirectionContainer = Utils.findRequiredView(source, R.id.overflowMenuItemScrollDirection, "field 'scrollDirectionContainer'");
        target.scrollDirectionText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemScrollDirectionText, "field 'scrollDirectionText'", TextView.class);
        target.scrollDirectionIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemScrollDirectionIcon, "field 'scrollDirectionIcon'", ImageView.class);
        target.container = Utils.findRequiredView(source, R.id.overflowContainer, "field 'container'");
    }

    @Override
    public void unbind() {
        ReaderOverFlowMenu target = this.target;
        // A second unbind throws here, before any field or the base binding is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.highlightMenuItem = null;
        target.highlightIcon = null;
        target.highlightText = null;
        target.addBookmarkIcon = null;
        target.addBookmarkText = null;
        target.tocIcon = null;
        target.tocText = null;
        target.notesAndBookmarksIcon = null;
        target.shareIcon = null;
        target.shareText = null;
        target.aboutIcon = null;
        target.notesAndBookmarksText = null;
        target.scrollDirectionContainer = null;
        target.scrollDirectionText = null;
        target.scrollDirectionIcon = null;
        target.container = null;

        // Base fields are cleared last, after this class's own fields are nulled and target is
        // released.
        super.unbind();
    }
}
