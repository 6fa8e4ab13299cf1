/*
 * Hosts one fragment picked from the "endpoint" extra of the launching intent. Three exact paths
 * map to dedicated fragments, and any other path gets a ModulesFragment. All intent extras become
 * that fragment's arguments. The fragment is added only on first creation, and the up button
 * closes the activity.
 */
package com.solvirel.app.discover_modules;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.solvirel.app.account.AccountPageFragment;
import com.solvirel.app.discover_modules.curated_list_carousel.CuratedModulesFragment;
import com.solvirel.app.discover_modules.interest_list_content.InterestModulesFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.AppContainer;
import unnamed.ApiRequest3;
import unnamed.BackPressCallback;
import unnamed.ContentIndex;
import unnamed.Logger;
import unnamed.NavigationConfig;
import unnamed.NavigationGraphProvider;
import androidx.fragment.app.FragmentTransaction;

public class ModulesActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    private static final String TAG = "ModulesActivity";
    /**
     * Assigned only when onCreate adds the fragment; after recreation from saved state it stays
     * null because that branch is skipped.
     */
    private Fragment fragment;

    /**
     * Matching is exact string equality; for example, "users/profile" yields AccountPageFragment,
     * while "users/profile/" falls through to ModulesFragment. A null endpoint throws
     * NullPointerException on the path read, after the debug log.
     */
    public static Fragment createFragment(ApiRequest3 endpoint) {
        Logger.logDebugWithTag(TAG, "createFragment with endpoint " + endpoint);
        String path = endpoint.path;
        if ("users/profile".equals(path)) {
            return new AccountPageFragment();
        }
        if ("collections/modules".equals(path)) {
            return new CuratedModulesFragment();
        }
        if ("discover/interest".equals(path)) {
            return new InterestModulesFragment();
        }
        return new ModulesFragment();
    }

    public static Fragment getFragment(ModulesActivity modulesActivity) {
        return modulesActivity.fragment;
    }

    NavigationConfig navGraph;

    @Override
    public ContentIndex getNavigationGraph() {
        return navGraph;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The graph wraps the entries supplied by the app-wide component and is rebuilt on each
        // creation.
        navGraph = new NavigationConfig(
                AppContainer.component.navigationEntries()
        );
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        setContentView(R.layout.framelayout);

        // On recreation the fragment manager restores the earlier fragment, so building one again
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                ApiRequest3 endpoint = (ApiRequest3) intent.getSerializableExtra("endpoint");
                fragment = createFragment(endpoint);
                // The whole extras bundle, endpoint included, becomes the fragment's arguments.
                fragment.setArguments(getIntent().getExtras());
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, fragment, null);
                ft.commit();
            } else {
                // Only logs, so the frame stays empty.
                Logger.logFatalTagged(TAG, "No intent extras passed in");
            }

            // Clears the shared navigation selection, but only on first creation.
            globalNavViewModel.setSelectedItem(null);
        }

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(7, this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        // Home still falls through to the superclass after finish().
        return super.onOptionsItemSelected(menuItem);
    }
}
