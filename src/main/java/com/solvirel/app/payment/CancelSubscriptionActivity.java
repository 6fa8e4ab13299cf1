/*
 * Shows CancelSubscriptionFragment as the whole content of a screen with an up arrow, locking
 * tablets to sensor portrait. The launching intent's extras become the fragment's arguments, and
 * an analytics session spans each start/stop cycle.
 */
package com.solvirel.app.payment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.app.scranalytics.Analytics;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.util.DisplayUtils;

public class CancelSubscriptionActivity extends SolvirelActionBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.CancelSubscription);

        // Only tablets are locked; phones keep whatever orientation applies otherwise.
        if (DisplayUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the existing fragment, so one is added
        // only when the content area is empty; this avoids a second copy.
        if (fm.findFragmentById(android.R.id.content) == null) {
            CancelSubscriptionFragment cancellation = new CancelSubscriptionFragment();
            cancellation.setArguments(getIntent().getExtras());

            // commitAllowingStateLoss lets the replace go through even after state was saved, at
            // the price of the change being lost if the activity is later restored.
            fm.beginTransaction().replace(android.R.id.content, cancellation).commitAllowingStateLoss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Analytics.startSession(this);
    }

    @Override
    protected void onStop() {
        // The session ends before super.onStop, mirroring onStart, where it begins after
        // super.onStart.
        Analytics.endSession(this);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Up simply closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
