/*
 * Hosts a single GalaxyGiftsFragment and gives it the launching intent's extras as its arguments.
 * Callers open it through start(), which launches it for a result with request code 10, and
 * pressing back returns RESULT_CANCELED. It also exposes the LayoutSpec made in onCreate as its
 * navigation graph.
 */
package com.solvirel.app.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;

import com.solvirel.app.ui.SolvirelActionBarActivity;

import com.solvirel.app.reader0.R;

import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

/**
 * Hosts the Galaxy Gifts promo; started for result with request code 10.
 */
public class GalaxyGiftsActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    private final String logTag = "GalaxyGiftsActivity";

    /**
     * Null until onCreate runs, so getNavigationGraph returns null before that.
     */
    LayoutSpec navigationGraph;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GalaxyGiftsActivity.class);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty graph of its own, naming no container (kind 0), as the app's other hosts have.
        navigationGraph = new LayoutSpec(0);

        setContentView(R.layout.activity_galaxy_gifts);

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // another here would stack a duplicate in the container.
        if (savedInstanceState == null) {
            GalaxyGiftsFragment f = new GalaxyGiftsFragment();
            f.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.galaxy_gifts_fragment_container, f, logTag).commit();
        }

        // The callback is enabled from the start, so back always reports a cancelled result and
        // closes the screen rather than popping fragments.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }
}
