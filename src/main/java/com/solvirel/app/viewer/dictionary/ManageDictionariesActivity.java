/*
 * Shows the dictionary list fragment in an otherwise empty frame, with an up arrow that closes the
 * screen.
 */
package com.solvirel.app.viewer.dictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;

public class ManageDictionariesActivity extends SolvirelActionBarActivity {

    /**
     * Lets callers open the screen without building the intent themselves.
     */
    public static void start(final Context context) {
        context.startActivity(new Intent(context, ManageDictionariesActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.empty_framelayout);

        // On recreation the fragment manager restores the existing fragment, so adding only on
        // first creation keeps a second list from stacking in the frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frame, DictionaryListFragment.newInstance())
                    .commit();

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow just finishes, returning to whatever started this screen; every other
            // item returns false so it is not consumed here.
            case android.R.id.home:
                finish();
                return true;
        }

        return false;
    }
}
