/*
 * Drives the privacy settings through the Account tab and checks the AppsFlyer device-tracking
 * flag before and after the switch is tapped. openThePrivacySettings taps the privacy row and
 * waits until the shown fragment is the privacy screen and its switch can be found. trackingSwitch
 * looks that switch up by its label on whichever fragment is shown. Going back and reopening must
 * yield a new fragment whose switch reads off.
 */
package com.solvirel.app;

import static com.solvirel.app.AppSteps.accountPageList;
import static com.solvirel.app.AppSteps.findText;
import static com.solvirel.app.AppSteps.idleUntil;
import static com.solvirel.app.AppSteps.listRow;
import static com.solvirel.app.AppSteps.openTheAccountTab;
import static com.solvirel.app.AppSteps.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.appsflyer.AppsFlyerProperties;
import com.solvirel.app.account.SettingsPrivacyFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.standin.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The Account tab's privacy row opens the privacy settings; Facebook tracking, allowed until the user says otherwise,
 * switched off there anonymizes the user in AppsFlyer at once, and the privacy settings opened again show it off.
 */
@RunWith(AppHostRunner.class)
public class FacebookTrackingSwitchedOffInThePrivacySettingsAnonymizesTheUserTest {

    @Test
    public void trackingSwitchedOffAnonymizesTheUserAndStaysOff() throws Exception {
        try (BackendStandIn backend = AppHostRunner.startBackend()) {
            MainMenuActivity main = openTheAccountTab().get();
            Application app = ApplicationProvider.getApplicationContext();
            // Empties the queue of activities recorded as started while the Account tab was
            // opened; the loop stops at the first null.
            while (shadowOf(app).getNextStartedActivity() != null) { }

            Fragment first = openThePrivacySettings(main);
            CompoundButton tracking = trackingSwitch(main);
            assertTrue(tracking.isChecked());
            // With true as the default, an unset property would fail this check, so the flag must
            // already be stored as false.
            assertFalse(AppsFlyerProperties.getInstance().getBoolean(AppsFlyerProperties.DEVICE_TRACKING_DISABLED, true));
            tracking.performClick();
            // The default is false here, so the check passes only if the tap actually stored true.
            assertTrue(AppsFlyerProperties.getInstance().getBoolean(AppsFlyerProperties.DEVICE_TRACKING_DISABLED, false));

            main.getOnBackPressedDispatcher().onBackPressed();
            // Waits for the Account list to return before its privacy row is tapped again.
            idleUntil(() -> accountPageList(main) != null);
            // A different fragment instance shows the switch state is read afresh, not kept from
            // the first screen's views.
            assertNotSame(first, openThePrivacySettings(main));
            assertFalse(trackingSwitch(main).isChecked());
        }
    }

    private static Fragment openThePrivacySettings(MainMenuActivity main) throws InterruptedException {
        listRow(accountPageList(main), main.getString(R.string.privacy)).performClick();
        idleUntil(() -> shown(main) instanceof SettingsPrivacyFragment && trackingSwitch(main) != null);
        return shown(main);
    }

    /**
     * Returns null while the shown fragment has no view yet, so idleUntil can keep polling it; the
     * cast relies on the view carrying the label text being the switch itself.
     */
    private static CompoundButton trackingSwitch(MainMenuActivity main) {
        Fragment privacy = shown(main);
        return privacy.getView() == null ? null
                : (CompoundButton) findText(privacy.getView(), main.getString(R.string.privacy_allow_facebook_tracking));
    }
}
