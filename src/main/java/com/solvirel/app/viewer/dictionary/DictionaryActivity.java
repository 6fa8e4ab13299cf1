/*
 * Hosts one dictionary fragment inside the empty frame layout and supplies a navigation graph to
 * callers through NavigationGraphProvider. On first creation it copies the intent's
 * INITIAL_LOOKUP_TEXT into the fragment's EXTRA_LOOKUP argument. Fragments for cross-reference
 * links are later added to the same frame by the fragment itself.
 */
package com.solvirel.app.viewer.dictionary;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

import unnamed.ContentIndex;
import unnamed.LayoutSpec;
import unnamed.NavigationGraphProvider;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows dictionary definitions for a lookup text.
 */
public class DictionaryActivity extends SolvirelActionBarActivity implements NavigationGraphProvider {
    public static final int defaultFlag = 0;
    public LayoutSpec navigationGraph;

    @Override
    public final ContentIndex getNavigationGraph() {
        return navigationGraph;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built on every creation, including recreation, so getNavigationGraph returns null only
        // if it is called before onCreate.
        this.navigationGraph = new LayoutSpec(2);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.empty_framelayout);

        // After a configuration change the fragment manager restores the existing fragment, so
        // adding one here again would stack a duplicate in the frame.
        if (savedInstanceState == null) {
            final String xrefText = getIntent().getStringExtra("INITIAL_LOOKUP_TEXT");
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            final Fragment dictionaryFragment = new DictionaryFragmentOld();
            final Bundle args = new Bundle();
            args.putString("EXTRA_LOOKUP", xrefText);
            dictionaryFragment.setArguments(args);
            // (the compiled form's doAddOp(frame, fragment, null, OP_ADD) and commit)
            fragmentTransaction.add(R.id.frame, dictionaryFragment, null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void handleRequestedOrientation() {
        // do nothing, the requested orientation is left as is
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The up arrow finishes the whole activity, even when cross-reference fragments sit on
            // the back stack.
            case android.R.id.home:
                finish();
                return true;
            default:
                return false;
        }
    }
}
