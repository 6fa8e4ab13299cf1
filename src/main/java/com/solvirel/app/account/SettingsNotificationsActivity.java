/*
 * Hosts the notification settings screen. onCreate builds a new LayoutSpec that getNavigationGraph
 * returns, inflates a frame layout, and titles the action bar with the up button hidden. It then
 * logs an opened event and places a SettingsNotificationsFragment in the frame.
 */
package com.solvirel.app.account;

import android.os.Bundle;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.AnalyticsEventHub;
import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;
import androidx.fragment.app.FragmentTransaction;

public class SettingsNotificationsActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    public LayoutSpec navGraph;

    @Override
    public final ContentIndex getNavigationGraph() {
        return this.navGraph;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.navGraph = new LayoutSpec(13);
        setContentView(R.layout.framelayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle(R.string.notification_settings);
        AnalyticsEventHub.logEvent("NOTIFICATIONS_ACTIVITY_OPENED");
        // setContentView must run before this transaction, because replace needs the frame
        // container from that layout.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame, new SettingsNotificationsFragment(), null);
        fragmentTransaction.commit();
    }
}
