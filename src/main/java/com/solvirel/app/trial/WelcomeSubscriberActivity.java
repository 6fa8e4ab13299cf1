/*
 * Opens an activity whose only content is the WelcomeSubscriberDialog, with both the opening and
 * closing transitions turned off. Start launches it from any activity.
 */
package com.solvirel.app.trial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class WelcomeSubscriberActivity extends FragmentActivity {

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, WelcomeSubscriberActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Remove entrance animation
        overridePendingTransition(0, 0);

        // After recreation the fragment manager restores the dialog by itself. Showing it only
        // when there is no saved state avoids stacking a second copy.
        if (savedInstanceState == null) {
            final WelcomeSubscriberDialog modal = new WelcomeSubscriberDialog();

            modal.show(getSupportFragmentManager(), "welcome_subscriber_modal");
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Remove exit animation
        overridePendingTransition(0, 0);
    }
}
