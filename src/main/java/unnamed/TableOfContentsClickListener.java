/*
 * Opens the fragment's document for direct reading at the start page of the tapped
 * table-of-contents entry, tagging the launch with the "table_of_contents" referrer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.solvirel.app.bookpage.TableOfContentsFragment;

public final class TableOfContentsClickListener implements AdapterView.OnItemClickListener {
   public final TableOfContentsListAdapter adapter;
   public final TableOfContentsFragment fragment;

   public TableOfContentsClickListener(TableOfContentsFragment fragment, TableOfContentsListAdapter adapter) {
      this.fragment = fragment;
      this.adapter = adapter;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The entry is read from the adapter at the tapped position, so the list and the adapter
      // must share positions.
      DocumentSelection item = this.adapter.getItem(position);
      TableOfContentsFragment fragment = this.fragment;
      DocumentLauncher launcher = DocumentLauncher.create(fragment.requireActivity());
      launcher.setDocument(fragment.document);
      launcher.referrer = "table_of_contents";
      launcher.jumpToPage = item.getReaderPageStart();
      launcher.directReading = true;
      launcher.launch();
   }
}
