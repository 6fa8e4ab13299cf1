/*
 * Wires a TableOfContentsHolder to its layout. The constructor looks up three required child views
 * of source by id, casting each to its expected type, and copies a boolean resource into
 * isWideLayout. unbind nulls the three view fields and can run only once per binding.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

import component.Button;

public class TableOfContentsHolder_ViewBinding implements Unbinder {
  private TableOfContentsHolder target;

  public TableOfContentsHolder_ViewBinding(TableOfContentsHolder target, View source) {
    this.target = target;

    target.moreButton = Utils.findRequiredViewAsType(source, R.id.moreButton, "field 'moreButton'", Button.class);
    target.moduleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitle, "field 'moduleTitle'", TextView.class);
    target.tableOfContents = Utils.findRequiredViewAsType(source, R.id.chaptersList, "field 'tableOfContents'", LinearLayout.class);
    // Read from resources rather than looked up as a view, so unbind leaves it set.
    target.isWideLayout = source.getContext().getResources().getBoolean(R.bool.is_wide_layout);
  }

  @Override
  public void unbind() {
    TableOfContentsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreButton = null;
    target.moduleTitle = null;
    target.tableOfContents = null;
  }
}
