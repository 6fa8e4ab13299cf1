/*
 * Base for book-page detail screens. It reads the Document from the "document" argument, hides the
 * global navigation while resumed and shows it again on stop, and sets an up-enabled action bar
 * title.
 */
package com.solvirel.app.bookpage;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.fragments.SolvirelFragmentImpl;

import unnamed.AbstractModelBase;
import androidx.appcompat.app.ActionBar;

public abstract class BaseBookPageDetailFragment extends SolvirelFragmentImpl {

    public Document document;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
        // The instance is retained, so the parsed document survives configuration changes without
        // being read again.
        setRetainInstance(true);

        if (getArguments() != null) {
            document = getArguments().getParcelable("document");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        FragmentActivity activity = getActivity();
        if (activity instanceof SolvirelActionBarActivity) {
            ((SolvirelActionBarActivity) activity).hideGlobalNav();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        AbstractModelBase.showGlobalNav(getActivity());
    }

    public final void setActionBarTitle(String title) {
        if (getActivity() == null) {
            // Silently does nothing while detached, because no action bar is reachable.
            return;
        }

        // Casts the host to SolvirelActionBarActivity; any other activity throws ClassCastException.
        ActionBar actionBar = ((SolvirelActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(title);
    }
}
