/*
 * Binds FollowingListFooterViewHolder's exploreButton as a plain View, with no type cast, and
 * unbind nulls it. The target field is cleared first, so a repeated unbind throws
 * IllegalStateException.
 */
package com.solvirel.app.magazines.following_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class FollowingListFooterViewHolder_ViewBinding implements Unbinder {
  private FollowingListFooterViewHolder target;

  public FollowingListFooterViewHolder_ViewBinding(FollowingListFooterViewHolder target,
      View source) {
    this.target = target;

    target.exploreButton = Utils.findRequiredView(source, R.id.exploreButton, "field 'exploreButton'");
  }

  @Override
  public void unbind() {
    FollowingListFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exploreButton = null;
  }
}
