/*
 * Binds the LockableViewPager and ProgressBar of BulkEditFragmentPager from source and nulls them
 * on unbind. Each lookup throws if its id is missing or has another view type. unbind can run only
 * once, since it clears target and rejects a null target.
 */
package com.solvirel.app.magazines.bulk_edit;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.LockableViewPager;

public final class BulkEditFragmentPager_ViewBinding implements Unbinder {
  private BulkEditFragmentPager target;

  public BulkEditFragmentPager_ViewBinding(BulkEditFragmentPager target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LockableViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BulkEditFragmentPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.progressBar = null;
  }
}
