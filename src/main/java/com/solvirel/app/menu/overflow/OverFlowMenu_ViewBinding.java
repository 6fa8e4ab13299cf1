/*
 * Binds OverFlowMenu to its view. overflowMenuContainer is found as a RecyclerView, and a
 * fly-in-from-top and a fly-out-to-top animation are loaded with the view's context. unbind clears
 * only the container, so both Animation objects stay on the target.
 */
package com.solvirel.app.menu.overflow;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class OverFlowMenu_ViewBinding implements Unbinder {
  private OverFlowMenu target;

  public OverFlowMenu_ViewBinding(OverFlowMenu target, View source) {
    this.target = target;

    target.overflowMenuContainer = Utils.findRequiredViewAsType(source, R.id.overflowMenuContainer, "field 'overflowMenuContainer'", RecyclerView.class);
    Context context = source.getContext();
    target.fromTop = AnimationUtils.loadAnimation(context, R.anim.fly_in_from_top);
    target.toTop = AnimationUtils.loadAnimation(context, R.anim.fly_out_to_top);
  }

  @Override
  public void unbind() {
    OverFlowMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overflowMenuContainer = null;
  }
}
