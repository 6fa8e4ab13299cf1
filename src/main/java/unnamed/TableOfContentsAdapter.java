/*
 * Shows the chapters of the table of contents fragment in a RecyclerView, one text row per
 * ChapterText. Each row is inflated from the chapter layout, given its title from the list, and
 * colored from the fragment's ReaderTheme. The section that automatic playback marks as active
 * gets the accent color. The adapter keeps a reference to the caller's list rather than a copy, so
 * the caller must notify the adapter after changing that list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.TableOfContentsFragment;

import java.util.ArrayList;

public final class TableOfContentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TableOfContentsFragment fragment;
    public final ArrayList<ChapterText> items;

    public TableOfContentsAdapter(TableOfContentsFragment fragment, ArrayList<ChapterText> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from each chapter's index, not its position. It only takes effect when
        // stable ids are enabled on the adapter.
        return items.get(position).getIndex();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TableOfContentsViewHolder viewHolder = (TableOfContentsViewHolder) holder;
        TextView textView = viewHolder.titleView;
        textView.setText(items.get(position).getTitle());
        TableOfContentsFragment tableOfContentsFragment = fragment;
        // The LiveData value is read at bind time and compared with the adapter position. A row is
        // highlighted only when its position equals that number, for example position 2 with
        // active section 2. A null value leaves every row in the primary color.
        Integer activeSection = tableOfContentsFragment.getViewModel().automaticPlaybackActiveSection.getValue();
        ReaderTheme readerTheme = (ReaderTheme) tableOfContentsFragment.getTheme();
        // The active section is shown in the highlighted text color
        if (activeSection == null || position != activeSection.intValue()) {
            ViewThemeHelper.themeText(textView, new ThemeColor(readerTheme.getPrimaryTextArgb()), null);
        } else {
            ViewThemeHelper.themeText(textView, new ThemeColor(readerTheme.getAccentArgb()), null);
        }
        View itemView = viewHolder.itemView;
        // The background is themed on every bind, so recycled rows pick up the current theme.
        ViewThemeHelper.themeBackground(itemView, readerTheme.itemBackground());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(fragment.getContext()).inflate(R.layout.reader_toc_item_chapter, viewGroup, false);
        int missingId = R.id.textChapter;
        component.TextView textView = (component.TextView) ViewFinder.findChildView(R.id.textChapter, inflate);
        // The binding needs the chapter TextView. If it is missing, the resource name is reported
        // and null is returned instead of a holder.
        if (textView != null) {
            return new TableOfContentsViewHolder(this, new InterestSectionHeaderBinding((FrameLayout) inflate, textView, 1));
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        ErrorReporter.fail("Missing required view with ID: ".concat(resourceName));
        return null;
    }
}
