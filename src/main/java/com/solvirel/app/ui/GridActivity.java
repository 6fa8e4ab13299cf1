/*
 * Hosts a GridFragment of documents in a single frame. Static helpers pack a title, optional
 * header text, the document list, a referrer and a page-view id into the launching Intent.
 * onCreate passes the Intent extras unchanged to the fragment as its arguments, so the bundle keys
 * written in startGridWithHeader are the keys the fragment receives.
 */
package com.solvirel.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.solvirel.api.models.Document;
import com.solvirel.app.navigation.ActivityLauncher;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.fragments.GridFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class GridActivity extends SolvirelActionBarActivity
{
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.framelayout_with_offline_view);
        refreshOfflineView();

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would discard that restored state.
        if (bundle == null)
        {
            GridFragment fragment = new GridFragment();
            fragment.setArguments(this.getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        refreshOfflineView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The action-bar home button closes this screen directly.
                finish();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean isOfflineViewEnabled()
    {
        return false;
    }

    public static void startGrid(Activity from, String title, Document[] documents, UUID pageViewId, String referrer)
    {
        // The header text is null, so the "header_text" key holds null in the bundle.
        startGridWithHeader(from, title, null, documents, pageViewId, referrer);
    }

    public static void startGridWithHeader(Activity from, String title, String headerText, Document[] documents, UUID pageViewId, String referrer)
    {
        // Copies the array into an ArrayList because the bundle stores parcelable lists, not
        // arrays; a null documents array throws NullPointerException here.
        ArrayList<Document> mDocuments = new ArrayList<>(Arrays.asList(documents));
        final Intent intent = new Intent(from, GridActivity.class);

        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("header_text", headerText);
        bundle.putParcelableArrayList("documents", mDocuments);
        bundle.putString("referrer", referrer);
        // UUID is Serializable, so it travels through putSerializable.
        bundle.putSerializable("page_view_id", pageViewId);

        intent.putExtras(bundle);
        ActivityLauncher.launch(from, intent, false);
    }
}
