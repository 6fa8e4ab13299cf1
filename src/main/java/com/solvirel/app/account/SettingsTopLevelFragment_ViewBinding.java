/*
 * Binds views from a fragment's layout into fields of a SettingsTopLevelFragment and later
 * releases them. The constructor finds each view by resource id inside the given root view and
 * writes it straight into the fragment's fields, so those fields must be visible from this
 * package. unbind is meant to run once after construction and nulls the same fields, so the
 * fragment stops holding views from a layout it no longer shows.
 */
package com.solvirel.app.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.RoundedImageView;

public final class SettingsTopLevelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private SettingsTopLevelFragment target;

  /**
   * Every lookup here is required: if source has no view with the id, ButterKnife throws
   * IllegalStateException naming the quoted field, so a layout missing any of these ids fails
   * right here instead of leaving a null field to be hit later.
   */
  public SettingsTopLevelFragment_ViewBinding(SettingsTopLevelFragment target, View source) {
    this.target = target;

    target.userInfoContainer = Utils.findRequiredView(source, R.id.userInfoContainer, "field 'userInfoContainer'");
    // The typed lookup also casts the found view to the given class and throws
    // IllegalStateException on a mismatch, so changing a widget's type in the layout means
    // changing the class argument too.
    target.userGreeting = Utils.findRequiredViewAsType(source, R.id.userGreeting, "field 'userGreeting'", TextView.class);
    target.roundedBack = Utils.findRequiredViewAsType(source, R.id.profileImgRoundedBack, "field 'roundedBack'", ImageView.class);
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImageView, "field 'profileImage'", RoundedImageView.class);
    target.inviteFriends = Utils.findRequiredViewAsType(source, R.id.inviteFriends, "field 'inviteFriends'", TextView.class);
    target.notifications = Utils.findRequiredViewAsType(source, R.id.notifications, "field 'notifications'", TextView.class);
    target.readingHistory = Utils.findRequiredViewAsType(source, R.id.readingHistory, "field 'readingHistory'", TextView.class);
    target.manageDownloads = Utils.findRequiredViewAsType(source, R.id.manageDownloads, "field 'manageDownloads'", TextView.class);
    target.accountInfo = Utils.findRequiredViewAsType(source, R.id.accountInfo, "field 'accountInfo'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
    target.audiobookSettings = Utils.findRequiredViewAsType(source, R.id.audiobookSettings, "field 'audiobookSettings'", TextView.class);
    // Untyped lookup, so any View at this id is accepted without a type check.
    target.languageSettings = Utils.findRequiredView(source, R.id.languageSettings, "field 'languageSettings'");
    target.currentLanguage = Utils.findRequiredViewAsType(source, R.id.currentLanguage, "field 'currentLanguage'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
    target.frameItemUpdates = Utils.findRequiredView(source, R.id.frameItemUpdates, "field 'frameItemUpdates'");
    target.openSourceLicenses = Utils.findRequiredViewAsType(source, R.id.openSourceLicenses, "field 'openSourceLicenses'", TextView.class);
    target.currentServer = Utils.findRequiredView(source, R.id.currentServer, "field 'currentServer'");
    target.currentServerValue = Utils.findRequiredViewAsType(source, R.id.currentServerValue, "field 'currentServerValue'", TextView.class);
    target.devFeatures = Utils.findRequiredView(source, R.id.devFeatures, "field 'devFeatures'");
    target.dataViewer = Utils.findRequiredView(source, R.id.dataViewer, "field 'dataViewer'");
    target.remoteFeatureFlags = Utils.findRequiredView(source, R.id.remoteFeatureFlags, "field 'remoteFeatureFlags'");
    target.solvirelLogo = Utils.findRequiredView(source, R.id.solvirelLogo, "field 'solvirelLogo'");
    target.bearIcon = Utils.findRequiredView(source, R.id.bearIcon, "field 'bearIcon'");
    target.appEnvironmentText = Utils.findRequiredViewAsType(source, R.id.appEnvironmentText, "field 'appEnvironmentText'", TextView.class);
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.appVersionText, "field 'appVersionText'", TextView.class);
    target.buildInfoText = Utils.findRequiredViewAsType(source, R.id.buildInfoText, "field 'buildInfoText'", TextView.class);
    target.deviceIdText = Utils.findRequiredViewAsType(source, R.id.deviceIdText, "field 'deviceIdText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is cleared next but the fragment is still needed
    // for the nulling below.
    SettingsTopLevelFragment target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so a binding added above must also be
    // added to this list or the fragment keeps that view alive.
    target.userInfoContainer = null;
    target.userGreeting = null;
    target.roundedBack = null;
    target.profileImage = null;
    target.inviteFriends = null;
    target.notifications = null;
    target.readingHistory = null;
    target.manageDownloads = null;
    target.accountInfo = null;
    target.help = null;
    target.audiobookSettings = null;
    target.languageSettings = null;
    target.currentLanguage = null;
    target.privacy = null;
    target.frameItemUpdates = null;
    target.openSourceLicenses = null;
    target.currentServer = null;
    target.currentServerValue = null;
    target.devFeatures = null;
    target.dataViewer = null;
    target.remoteFeatureFlags = null;
    target.solvirelLogo = null;
    target.bearIcon = null;
    target.appEnvironmentText = null;
    target.appVersionText = null;
    target.buildInfoText = null;
    target.deviceIdText = null;
  }
}
