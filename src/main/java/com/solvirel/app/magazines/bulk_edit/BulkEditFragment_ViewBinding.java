/*
 * Fills BulkEditFragment's recyclerView from source, and its verticalDivider drawable from
 * source's context through ContextCompat. unbind nulls recyclerView only and may run once; a
 * second call finds target null and throws IllegalStateException.
 */
package com.solvirel.app.magazines.bulk_edit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class BulkEditFragment_ViewBinding implements Unbinder {
  private BulkEditFragment target;

  public BulkEditFragment_ViewBinding(BulkEditFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.verticalDivider = androidx.core.content.ContextCompat.getDrawable(source.getContext(), R.drawable.module_vertical_divider);
  }

  @Override
  public void unbind() {
    BulkEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
