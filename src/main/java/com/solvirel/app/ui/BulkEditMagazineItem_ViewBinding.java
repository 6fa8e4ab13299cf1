/*
 * Binds BulkEditMagazineItem's thumbnail, title, subtitle and follow icon views by id. It then
 * reads two color ints from resources for the selected and unselected backgrounds. unbind clears
 * only the four views; the colors are primitives and keep their values.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class BulkEditMagazineItem_ViewBinding implements Unbinder {
  private BulkEditMagazineItem target;

  public BulkEditMagazineItem_ViewBinding(BulkEditMagazineItem target, View source) {
    this.target = target;

    target.bulkEditThumbnail = Utils.findRequiredViewAsType(source, R.id.bulkEditThumbnail, "field 'bulkEditThumbnail'", OldThumbnailView.class);
    target.bulkEditTitle = Utils.findRequiredViewAsType(source, R.id.bulkEditTitle, "field 'bulkEditTitle'", TextView.class);
    target.bulkEditSubtitle = Utils.findRequiredViewAsType(source, R.id.bulkEditSubtitle, "field 'bulkEditSubtitle'", TextView.class);
    target.followIcon = Utils.findRequiredViewAsType(source, R.id.followIcon, "field 'followIcon'", FollowIcon.class);
    Context context = source.getContext();
    // ContextCompat.getColor resolves the color against the view's context and returns a packed
    // ARGB int, read once at bind time.
    target.selectedBackground = ContextCompat.getColor(context, R.color.snow_300);
    target.unselectedBackground = ContextCompat.getColor(context, R.color.white);
  }

  @Override
  public void unbind() {
    BulkEditMagazineItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bulkEditThumbnail = null;
    target.bulkEditTitle = null;
    target.bulkEditSubtitle = null;
    target.followIcon = null;
  }
}
