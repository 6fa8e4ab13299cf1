/*
 * Binds FollowingListFragment to its root view. recyclerView is looked up by id and cast, and
 * columns is read from the integer resource magazine_list_columns, so the count follows whichever
 * resource qualifier matches the current configuration.
 */
package com.solvirel.app.magazines.following_list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class FollowingListFragment_ViewBinding implements Unbinder {
  private FollowingListFragment target;

  public FollowingListFragment_ViewBinding(FollowingListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Resources come from the source view's context, so the column count matches the configuration
    // that inflated this view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.columns = res.getInteger(R.integer.magazine_list_columns);
  }

  @Override
  public void unbind() {
    FollowingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // columns is a primitive and keeps its value after unbind; only the view reference is
    // cleared.
    target.recyclerView = null;
  }
}
