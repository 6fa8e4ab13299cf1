/*
 * Shows the document's chapters in a list and sets the action bar title to the table-of-contents
 * text. Taps are handled by a listener that gets both this fragment and the adapter.
 */
package com.solvirel.app.bookpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solvirel.app.reader0.R;

import unnamed.TableOfContentsListAdapter;
import unnamed.TableOfContentsClickListener;

public class TableOfContentsFragment extends BaseBookPageDetailFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookpage_table_of_contents, container, false);
        final ListView tableOfContentsListview = view.findViewById(R.id.tableOfContents);
        // Each row is inflated from the item layout, with the chapter text in the view whose id is
        // chapterTitle.
        final TableOfContentsListAdapter adapter = new TableOfContentsListAdapter(R.layout.bookpage_table_of_contents_fragment_item,
                getContext(),
                R.id.chapterTitle);

        // With no document the adapter stays empty, and the list is still attached and titled.
        if (document != null) {
            adapter.addAll(document.getChapterDocuments());
        }

        tableOfContentsListview.setAdapter(adapter);
        tableOfContentsListview.setOnItemClickListener(new TableOfContentsClickListener(this, adapter));

        setActionBarTitle(getString(R.string.book_page_table_of_contents));

        return view;
    }
}
