/*
 * Binds the eleven extra views of AudioOverFlowMenu_Old, all required, after the base
 * overflow-menu binding has filled the shared rows and loaded its animations and strings. unbind
 * clears these fields and then delegates, so the base target check and clearing always run last.
 */
package com.solvirel.app.viewer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public final class AudioOverFlowMenu_Old_ViewBinding extends AbstractOverFlowMenu_ViewBinding {
  /**
   * Its own target reference, separate from the base's private one and typed so the audio-specific
   * fields can be reached.
   */
  private AudioOverFlowMenu_Old target;

  public AudioOverFlowMenu_Old_ViewBinding(AudioOverFlowMenu_Old target, View source) {
    super(target, source);

    this.target = target;

    // If any of these ids is missing from the inflated layout, construction throws an
    // IllegalStateException naming the field.
    target.audioJumpButton = Utils.findRequiredView(source, R.id.menu_item_audio_jump, "field 'audioJumpButton'");
    target.audioJumpIcon = Utils.findRequiredViewAsType(source, R.id.menuItemAudioJumpIcon, "field 'audioJumpIcon'", ImageView.class);
    target.audioJumpText = Utils.findRequiredViewAsType(source, R.id.menuItemAudioJumpText, "field 'audioJumpText'", TextView.class);
    target.tocIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemTocIcon, "field 'tocIcon'", ImageView.class);
    target.tocText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemTocText, "field 'tocText'", TextView.class);
    target.bookmarksIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemBookmarksIcon, "field 'bookmarksIcon'", ImageView.class);
    target.bookmarksText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemBookmarksText, "field 'bookmarksText'", TextView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemShareIcon, "field 'shareIcon'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemShareText, "field 'shareText'", TextView.class);
    target.aboutIcon = Utils.findRequiredViewAsType(source, R.id.overflowMenuItemAboutIcon, "field 'aboutIcon'", ImageView.class);
    // Assigns AudioOverFlowMenu_Old's own aboutText; the base constructor has already put the same
    // view into the hidden base field.
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.menuItemAboutText, "field 'aboutText'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioOverFlowMenu_Old target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioJumpButton = null;
    target.audioJumpIcon = null;
    target.audioJumpText = null;
    target.tocIcon = null;
    target.tocText = null;
    target.bookmarksIcon = null;
    target.bookmarksText = null;
    target.shareIcon = null;
    target.shareText = null;
    target.aboutIcon = null;
    target.aboutText = null;

    // The base unbind keeps its own target, so it runs its own already-cleared check.
    super.unbind();
  }
}
