/*
 * Shows the cancel-subscription screen. onCreate builds the navigation graph, sets a frame layout
 * with a titled, up-enabled action bar, and puts a CancelSubscriptionFragment into R.id.frame with
 * the launching intent's extras as its arguments. getNavigationGraph hands that graph to callers,
 * and the up button just finishes the activity.
 */
package com.solvirel.app.cancel;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

public class CancelSubscriptionActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    private CancelSubscriptionFragment fragment;

    LayoutSpec navigationGraph;

    @Override
    public ContentIndex getNavigationGraph() {
        // Null until onCreate has run.
        return navigationGraph;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fills navigationGraph, so it has to run before anything calls getNavigationGraph.
        // An empty graph of its own whose container is R.id.frame (kind 5).
        navigationGraph = new LayoutSpec(5);

        setContentView(R.layout.framelayout);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.CancelSubscription);

        final FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the fragment into the frame. So
        // a new one is added only when the frame is empty; otherwise the existing one is reused
        // and no second copy is stacked.
        if (fm.findFragmentById(R.id.frame) == null) {
            fragment = new CancelSubscriptionFragment();
            fragment.setArguments(getIntent().getExtras());
            final FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.frame, fragment);
            ft.commit();
        } else {
            fragment = (CancelSubscriptionFragment) fm.findFragmentById(R.id.frame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
