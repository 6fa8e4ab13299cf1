/*
 * Connects the fragment's recyclerView field to its view in an inflated layout, and clears it
 * again on unbind. The lookup happens at once in the constructor, and unbind may run only once.
 */
package com.solvirel.app.abtests;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class ManageABTestsFragment_ViewBinding implements Unbinder {
  private ManageABTestsFragment fragment;

  public ManageABTestsFragment_ViewBinding(ManageABTestsFragment fragment, View source) {
    this.fragment = fragment;

    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManageABTestsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the stored fragment first makes any later unbind fail the null check above.
    this.fragment = null;

    fragment.recyclerView = null;
  }
}
