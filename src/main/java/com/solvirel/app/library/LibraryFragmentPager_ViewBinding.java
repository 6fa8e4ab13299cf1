/*
 * Assigns the ViewPager with id viewPager from source to LibraryFragmentPager and clears it on
 * unbind. The lookup throws when the view is missing or is not a ViewPager, and a second unbind
 * throws IllegalStateException.
 */
package com.solvirel.app.library;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class LibraryFragmentPager_ViewBinding implements Unbinder {
  private LibraryFragmentPager target;

  public LibraryFragmentPager_ViewBinding(LibraryFragmentPager target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LibraryFragmentPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
