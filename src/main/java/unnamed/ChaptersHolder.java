package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.chapters_and_annotations.DocumentChaptersPageFragment;

/**
 * One chapter row of the reader's table of contents (ChapterTocAdapter, layout
 * reader_toc_item_chapter): its title, and the chapters page it belongs to, which the row's click
 * (ClickHandler6 kind 2) reads the document, the chapters and the selected chapter from.
 */
public final class ChaptersHolder extends RecyclerView.ViewHolder {
    public final DocumentChaptersPageFragment fragment;
    public final TextView title;

    public ChaptersHolder(DocumentChaptersPageFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.title = (TextView) view.findViewById(R.id.title);
    }
}
