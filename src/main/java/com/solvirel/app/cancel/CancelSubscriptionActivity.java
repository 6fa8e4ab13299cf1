package com.solvirel.app.cancel;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.BaseActivity;

import unnamed.ContentIndex;
import core.common.contract.navigation.NavigationHost;
import core.common.di.DependencyInjector;
import core.common.features.navigation.NavigationGraphImpl;

/**
 * Holds one CancelSubscriptionFragment in R.id.frame and hands out the injected navigation graph.
 */
public class CancelSubscriptionActivity extends BaseActivity implements NavigationHost {
    private CancelSubscriptionFragment fragment;

    NavigationGraphImpl navigationGraph;

    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This fills navigationGraph, so it has to run before anything calls getNavigationGraph.
        DependencyInjector.getComponent().inject(this);

        setContentView(R.layout.framelayout);

        getSupportActionBar().c(true);
        getSupportActionBar().c(R.string.CancelSubscription);

        final FragmentManager fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the old fragment, so a new one is added only
        // when the frame is empty; otherwise two would stack.
        if (fm.findFragmentById(R.id.frame) == null) {
            fragment = new CancelSubscriptionFragment();
            fragment.setArguments(getIntent().getExtras());
            final FragmentTransaction ft = fm.beginTransaction();
            ft.a(R.id.frame, fragment);
            ft.a();
        } else {
            fragment = (CancelSubscriptionFragment) fm.findFragmentById(R.id.frame);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the activity.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
