/*
 * Binds every overflow menu row, label and icon as a required view. It then uses the source view's
 * context to load a fly-in and a fly-out animation and two bookmark label strings into the target.
 * unbind nulls only the view fields, so the animations and strings stay set on the target
 * afterwards. Subclass bindings run this constructor first and this unbind last.
 */
package com.solvirel.app.viewer;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DownloadIcon;
import com.solvirel.app.ui.SaveForLaterOverFlowMenuItem;

public class AbstractOverFlowMenu_ViewBinding implements Unbinder {
  private AbstractOverFlowMenu target;

  public AbstractOverFlowMenu_ViewBinding(AbstractOverFlowMenu target, View source) {
    this.target = target;

    // findRequiredView returns a plain View for whole rows; the AsType variant also casts, and
    // throws when the view has another class.
    target.addRemoveBookmarkMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemAddRemoveBookmark, "field 'addRemoveBookmarkMenuItem'");
    target.saveForLaterOverFlowMenuItem = Utils.findRequiredViewAsType(source, R.id.saveForLaterMenuItem, "field 'saveForLaterOverFlowMenuItem'", SaveForLaterOverFlowMenuItem.class);
    target.addRemoveBookmarkMenuItemText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkText, "field 'addRemoveBookmarkMenuItemText'", TextView.class);
    target.addRemoveBookmarkMenuItemImage = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAddRemoveBookmarkImage, "field 'addRemoveBookmarkMenuItemImage'", ImageView.class);
    target.offlineManagementMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemOfflineManagement, "field 'offlineManagementMenuItem'");
    target.offlineManagementText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemOfflineManagementText, "field 'offlineManagementText'", TextView.class);
    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuDownloadIcon, "field 'downloadIcon'", DownloadIcon.class);
    target.tocMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemToc, "field 'tocMenuItem'");
    target.bookmarksButton = Utils.findRequiredView(source, R.id.overflowMenuItemBookmarks, "field 'bookmarksButton'");
    target.shareMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemShare, "field 'shareMenuItem'");
    target.aboutMenuItem = Utils.findRequiredView(source, R.id.overflowMenuItemAbout, "field 'aboutMenuItem'");
    // The audio menu binding looks up this same id again for its own aboutText field.
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.menuItemAboutText, "field 'aboutText'", TextView.class);

    // Because the context comes from the inflated source, the animations and strings resolve
    // against that view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // AnimationUtils.loadAnimation builds a new Animation object on each call, so each bound menu
    // gets its own pair.
    target.fromTop = AnimationUtils.loadAnimation(context, R.anim.fly_in_from_top);
    target.toTop = AnimationUtils.loadAnimation(context, R.anim.fly_out_to_top);

    // Set up bookmark text
    target.removeBookmark = res.getString(R.string.remove_bookmark);
    target.addBookmark = res.getString(R.string.create_a_bookmark);
  }

  @Override
  public void unbind() {
    AbstractOverFlowMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // fromTop, toTop, removeBookmark and addBookmark are not reset here.
    target.addRemoveBookmarkMenuItem = null;
    target.saveForLaterOverFlowMenuItem = null;
    target.addRemoveBookmarkMenuItemText = null;
    target.addRemoveBookmarkMenuItemImage = null;
    target.offlineManagementMenuItem = null;
    target.offlineManagementText = null;
    target.downloadIcon = null;
    target.tocMenuItem = null;
    target.bookmarksButton = null;
    target.shareMenuItem = null;
    target.aboutMenuItem = null;
    target.aboutText = null;
  }
}
