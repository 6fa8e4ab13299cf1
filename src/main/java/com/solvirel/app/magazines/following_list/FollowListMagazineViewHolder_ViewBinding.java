/*
 * Wires FollowListMagazineViewHolder to its row view. The constructor stores the holder and fills
 * followItem, and it throws if the layout lacks that id or the view is not a FollowItem. unbind
 * clears both references.
 */
package com.solvirel.app.magazines.following_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.FollowItem;

public class FollowListMagazineViewHolder_ViewBinding implements Unbinder {
  private FollowListMagazineViewHolder target;

  public FollowListMagazineViewHolder_ViewBinding(FollowListMagazineViewHolder target, View source) {
    this.target = target;

    target.followItem = Utils.findRequiredViewAsType(source, R.id.followItem, "field 'followItem'", FollowItem.class);
  }

  @Override
  public void unbind() {
    FollowListMagazineViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followItem = null;
  }
}
