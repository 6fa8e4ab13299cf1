/*
 * Hosts UnpauseSubscriptionFragment with opening and closing animations turned off.
 */
package com.solvirel.app.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

/**
 * Activity wrapper for {@link com.solvirel.app.account.UnpauseSubscriptionFragment}
 */
public class UnpauseSubscriptionActivity extends FragmentActivity {

    /**
     * Starts this activity from the given activity with a plain explicit intent and no extras.
     */
    public static void start(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, UnpauseSubscriptionActivity.class);
        currentActivity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing zero for both animations makes the activity appear with no transition.
        overridePendingTransition(0, 0);
        // The fragment manager restores the fragment after recreation, so it is shown only on
        // first creation to avoid showing it twice.
        if (savedInstanceState == null) {
            UnpauseSubscriptionFragment.show(getSupportFragmentManager(), true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // This must come after super.finish() so the closing transition is also suppressed.
        overridePendingTransition(0, 0);
    }
}
