package unnamed;

import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;

/**
 * The privacy screen's "allow Facebook tracking" switch (SettingsItemsAdapter's privacy rows): stores
 * the choice as solvirel_preferences' "privacy_type_enabled_allow_facebook_tracking" (PrivacyType's
 * key, read back when the row binds and at start) and applies it at once as SolvirelApp does at
 * start: AppsFlyer anonymizes the user while tracking is off, and the ad tracker follows the choice.
 */
public final class FacebookTrackingListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.get("solvirel_preferences").edit()
                .putBoolean("privacy_type_enabled_allow_facebook_tracking", isChecked)
                .apply();
        AppsFlyerLib.getInstance().anonymizeUser(!isChecked);
        AdTracking.tracker.setEnabled(isChecked);
    }
}
