/*
 * Fills the unsaved overlay and its title on a SaveForLaterItemViewHolder by id and nulls them on
 * unbind. Both lookups are optional, so a layout without these ids leaves the fields null, and the
 * holder's setters guard against that.
 */
package com.solvirel.app.discover_modules.save_for_later;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.TextView;

public class SaveForLaterAdapter$SaveForLaterItemViewHolder_ViewBinding implements Unbinder {
  private SaveForLaterAdapter.SaveForLaterItemViewHolder target;

  public SaveForLaterAdapter$SaveForLaterItemViewHolder_ViewBinding(SaveForLaterAdapter.SaveForLaterItemViewHolder target, View source) {
    this.target = target;

    target.unsavedOverlay = source.findViewById(R.id.unsavedOverlay);
    target.unsavedItemTitle = Utils.findOptionalViewAsType(source, R.id.unsavedItemTitle, "field 'unsavedItemTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SaveForLaterAdapter.SaveForLaterItemViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unsavedOverlay = null;
    target.unsavedItemTitle = null;
  }
}
