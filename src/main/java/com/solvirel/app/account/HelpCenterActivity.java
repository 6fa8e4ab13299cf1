/*
 * Activity that hosts HelpCenterFragment in a single frame, sliding in from the right on entry and
 * out to the right on finish. The intent's extras become the fragment's arguments, so flags such
 * as HelpCenterFragment.ARG_CONTACT_US pass straight through. The up button behaves like back.
 */
package com.solvirel.app.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.ContentIndex;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

/**
 * Wrapper activity that hosts HelpCenterFragment
 */
public class HelpCenterActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    public LayoutSpec navigationGraph;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationGraph = new LayoutSpec(5);
        overridePendingTransition(R.anim.slide_in_from_right, 0);

        setContentView(R.layout.framelayout);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a second copy.
        if(savedInstanceState == null) {
            Fragment fragment = HelpCenterFragment.create(getIntent().getExtras());
            final FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.frame, fragment, null);
            t.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow reuses back handling, so both routes go through finish and its exit
                // animation.
                onBackPressed();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void finish() {
        // Called after super.finish so this exit animation replaces the default one.
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }

    @Nullable
    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }
}
