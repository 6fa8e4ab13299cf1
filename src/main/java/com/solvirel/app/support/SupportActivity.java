/*
 * Hosts the support screen in one frame, adding a SupportWebFragment when the launching intent
 * carries a DIRECT_ENTRY_URL extra and the FAQ SupportFragment otherwise. After recreation the
 * fragment manager restores the added fragment, and the activity only looks it up again to refill
 * webFragment. The back callback reads that field, so back walks the web page's history before
 * leaving.
 */
package com.solvirel.app.support;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentTransaction;
import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;

public class SupportActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {

    public static final int defaultCode = 0;
    /**
     * Handed out by getNavigationGraph, so it is null until onCreate has run.
     */
    public LayoutSpec navigationGraph;

    /**
     * Non-null only while a SupportWebFragment fills the frame; the FAQ list leaves it null.
     */
    public SupportWebFragment webFragment = null;

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationGraph = new LayoutSpec(15);

        setContentView(R.layout.framelayout_with_offline_view);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final String pageTitle = getIntent().getStringExtra("PAGE_TITLE");
        if (pageTitle != null && !pageTitle.isEmpty())
        {
            this.setTitle(pageTitle);
        }

        // Only a fresh start adds a fragment, because on recreation the manager has already
        // re-added the saved one and a second add would stack two in the frame.
        if (savedInstanceState == null) {
            final String url = getIntent().getStringExtra("DIRECT_ENTRY_URL");
            Fragment fragmentToLoad;

            if (url != null) {
                SupportWebFragment webFragment = new SupportWebFragment();
                fragmentToLoad = webFragment;
                Bundle args = new Bundle();
                args.putString("DIRECT_ENTRY_URL", url);
                webFragment.setArguments(args);
                this.webFragment = webFragment;
            } else {
                fragmentToLoad = new SupportFragment();
            }

            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.frame, fragmentToLoad, null);
            ft.commit();
        } else {
            // The field does not survive recreation, so it is rebound from whatever fragment now
            // sits in the frame.
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frame);
            this.webFragment = restored instanceof SupportWebFragment ? (SupportWebFragment) restored : null;
        }

        // Back steps through the web page's own history first; with none left (or on the FAQ
        // screen) it goes back as the activity would without this callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                SupportWebFragment page = SupportActivity.this.webFragment;
                if (page != null && page.webView != null && page.webView.canGoBack()) {
                    page.webView.goBack();
                } else {
                    // Disabling this callback before re-dispatching lets the dispatcher fall
                    // through to the default handling instead of calling this method again.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        switch(id) {
            case android.R.id.home: {
                // Home pops one back stack entry if there is any and otherwise finishes; every
                // other item returns false.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                return true;
            }
        }
        return false;
    }
}
