/*
 * Looks up the hero document card's child views in a root view and stores them in a
 * HeroDocumentViewHolder's fields, then clears them on unbind. The constructor does every lookup
 * at once. Unbind may run at most once after that, because it drops its own reference first and
 * throws if that reference is already gone.
 */
package com.solvirel.app.discover_modules.hero_document;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveButton;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.presentation.thumbnail.ThumbnailView;

public final class HeroDocumentViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings have been cleared.
   */
  private HeroDocumentViewHolder target;

  public HeroDocumentViewHolder_ViewBinding(HeroDocumentViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from source or the view is not of the given
    // class; the quoted string names the field in that error.
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.heroDocumentThumbnail, "field 'thumbnail'", ThumbnailView.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.heroDocumentModuleTitle, "field 'moduleTitle'", TextView.class);
    target.documentTitle = Utils.findRequiredViewAsType(source, R.id.heroDocumentTitle, "field 'documentTitle'", TextView.class);
    target.documentAuthor = Utils.findRequiredViewAsType(source, R.id.heroDocumentAuthor, "field 'documentAuthor'", TextView.class);
    target.enterReaderCta = Utils.findRequiredViewAsType(source, R.id.heroDocumentReaderCta, "field 'enterReaderCta'", Button.class);
    // Optional lookups leave the field null when the layout lacks the id, so the holder must
    // null-check saveButton, documentRating, saveIcon and documentSummary before use.
    target.saveButton = Utils.findOptionalViewAsType(source, R.id.heroDocumentSaveCta, "field 'saveButton'", SaveButton.class);
    target.documentRating = Utils.findOptionalViewAsType(source, R.id.heroDocumentRatingBar, "field 'documentRating'", RatingBar.class);
    target.saveIcon = Utils.findOptionalViewAsType(source, R.id.heroDocumentSaveIcon, "field 'saveIcon'", SaveIcon.class);
    target.documentSummary = Utils.findOptionalViewAsType(source, R.id.heroDocumentSummary, "field 'documentSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    HeroDocumentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the check above instead of
    // clearing again.
    this.target = null;

    // Nulling each bound field lets the views be collected even while the holder itself stays
    // referenced.
    target.thumbnail = null;
    target.moduleTitle = null;
    target.documentTitle = null;
    target.documentAuthor = null;
    target.enterReaderCta = null;
    target.saveButton = null;
    target.documentRating = null;
    target.saveIcon = null;
    target.documentSummary = null;
  }
}
