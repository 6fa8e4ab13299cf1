/*
 * Binds a collection list row's title and bottom caption TextViews from its root view into the
 * holder, and releases them on unbind.
 */
package com.solvirel.app.discover_modules.library_collection_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class CollectionListItemViewHolder_ViewBinding implements Unbinder {
  private CollectionListItemViewHolder target;

  public CollectionListItemViewHolder_ViewBinding(CollectionListItemViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.collectionTitle, "field 'title'", TextView.class);
    // Both lookups are required, so an item layout lacking either id throws here rather than
    // leaving a null field.
    target.captionBottom = Utils.findRequiredViewAsType(source, R.id.collectionCaption, "field 'captionBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectionListItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.captionBottom = null;
  }
}
