/*
 * Activity that hosts a GridCollectionFragment in a single frame and passes it the launching
 * intent's extras. It reads its title and search flag from that intent, the Up button finishes it,
 * and its navigation graph is a LayoutSpec created in onCreate.
 */
package com.solvirel.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.GridCollectionFragment;

import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;
import unnamed.PolymorphicHolder;
import androidx.fragment.app.FragmentTransaction;

public class GridPaginationActivity
extends SolvirelActionBarActivity
implements NavigationGraphProvider {
    public final PolymorphicHolder homeClickListener = new PolymorphicHolder(21, this);
    public LayoutSpec navigationGraph;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.navigationGraph = new LayoutSpec(4);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        String title = this.getIntent().getStringExtra("collection_title");
        // An absent or empty collection_title extra leaves the default title.
        if (!TextUtils.isEmpty(title)) {
            this.setTitle(title);
        }
        this.setContentView(R.layout.framelayout);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment itself.
        if (bundle == null) {
            Fragment fragment = new GridCollectionFragment();
            fragment.setArguments(this.getIntent().getExtras());
            FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, fragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items other than Up go to the superclass, and its result is returned unchanged.
        if (menuItem.getItemId() != android.R.id.home) {
            if (!super.onOptionsItemSelected(menuItem)) return false;
            return true;
        }
        ((GridPaginationActivity) this.homeClickListener.payload).finish();
        return true;
    }

    /**
     * Defaults to false when the intent lacks ARG_SHOW_SEARCH.
     */
    @Override
    public final boolean shouldShowSearch() {
        return this.getIntent().getBooleanExtra("ARG_SHOW_SEARCH", false);
    }

    /**
     * Null until onCreate has run.
     */
    @Override
    public final ContentIndex getNavigationGraph() {
        return this.navigationGraph;
    }
}
