/*
 * Lists data-viewer entries in a RecyclerView. onCreate builds an adapter with an empty list,
 * copies the string-list extras into prefsFiles and directories, and only then calls loadItems,
 * which subclasses override to fill adapter.items. The base loadItems adds two labelled entries
 * that open viewer tasks 0 and 1.
 */
package com.solvirel.dataviewer;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

import java.util.ArrayList;

import unnamed.OpenViewerTask;
import unnamed.DataViewerItem;
import unnamed.MultiViewTypeAdapter;

public class DataViewerActivity extends Activity {
    /**
     * Stays null when the intent has no extras or the key is absent, so each loadItems override
     * must check for null.
     */
    public ArrayList prefsFiles;
    public ArrayList directories;
    public RecyclerView recyclerView;
    public MultiViewTypeAdapter adapter;

    public DataViewerActivity() {
    }

    public void loadItems() {
        // overridden in child classes
        DataViewerItem prefsItem = new DataViewerItem("Shared Preferences");
        prefsItem.onClick = new OpenViewerTask(this, 0);
        ((ArrayList) adapter.items).add(prefsItem);
        DataViewerItem dirItem = new DataViewerItem("App File Directories");
        dirItem.onClick = new OpenViewerTask(this, 1);
        ((ArrayList) adapter.items).add(dirItem);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_viewer_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.dataViewerRecyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new MultiViewTypeAdapter();
        // Must be set before loadItems runs, because each loadItems casts this list and appends to
        // it.
        this.adapter.items = new ArrayList<>();
        this.adapter.source = this;
        this.recyclerView.setAdapter(this.adapter);
        Bundle args = this.getIntent().getExtras();
        if (args != null) {
            prefsFiles = args.getStringArrayList("ARG_PREFS_FILES");
            directories = args.getStringArrayList("ARG_DIRECTORIES");
        }
        loadItems();
    }
}
