/*
 * Binds the single required ContentStateView of the library empty-state row into its holder and
 * nulls it on unbind. Construction throws if the id is missing, and unbinding twice throws.
 */
package com.solvirel.app.discover_modules.library_empty_state;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.ContentStateView;

public final class LibraryEmptyStateViewHolder_ViewBinding implements Unbinder {
  private LibraryEmptyStateViewHolder target;

  public LibraryEmptyStateViewHolder_ViewBinding(LibraryEmptyStateViewHolder target,
                                                 View source) {
    this.target = target;

    // The cast targets component.ContentStateView, so a view of any other class under this id also
    // fails here.
    target.contentStateView = Utils.findRequiredViewAsType(source, R.id.contentStateView, "field 'contentStateView'", ContentStateView.class);
  }

  @Override
  public void unbind() {
    LibraryEmptyStateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentStateView = null;
  }
}
