/*
 * Shows the referrals screen, logging a page-display event with the source page passed at launch.
 * It opens a ReferralsFragment in a single frame and can push ReferralsDetailsFragment over it on
 * the back stack, which the up button pops before it finishes.
 */
package com.solvirel.app.referrals;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import org.jetbrains.annotations.NotNull;

import analytics.Analytics;

import unnamed.AppContainer;

import graphs.AppNavigationGraph;

import unnamed.ContentIndex;
import unnamed.NavigationGraphProvider;

import referralsui.ReferralsDetailsFragment;
import referralsui.ReferralsFragment;

public class ReferralsActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    /**
     * The source travels as the enum name under the "source" extra, which trackPageDisplay reads
     * back.
     */
    public static void start(Activity activity, Analytics.Referrals.SourcePage sourcePage) {
        Intent i = new Intent(activity, ReferralsActivity.class);
        i.putExtra("source", sourcePage.name());
        activity.startActivityForResult(i, 3);
    }

    public void trackPageDisplay() {
        Analytics.Referrals.REFERRALS_PAGE_DISPLAY.track(getIntent().getStringExtra("source"));
    }

    AppNavigationGraph navigationGraph;
    @NotNull
    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracking runs unconditionally, so the event is logged again on every recreation.
        trackPageDisplay();
        super.onCreate(savedInstanceState);
        AppContainer.component.inject(this);
        setContentView(R.layout.framelayout);
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would duplicate it.
        if (savedInstanceState == null) {
            Fragment activity = new ReferralsFragment();
            activity.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, activity).commit();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns from the details page first and closes the screen only when the back stack is
        // empty.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

    public void showFragmentWithAnimation() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Showing details slides content leftwards, and popping it slides back rightwards.
        transaction.setCustomAnimations(R.anim.fly_in_from_right, R.anim.fly_out_to_left, R.anim.fly_in_from_left, R.anim.fly_out_to_right);
        transaction.replace(R.id.frame, new ReferralsDetailsFragment(), null);
        // Back-stack entry lets up and back return to the list instead of finishing.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
