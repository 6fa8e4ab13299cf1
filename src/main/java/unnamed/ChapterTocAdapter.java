/*
 * Shows a book's chapters as a RecyclerView table of contents, with one row per entry in the
 * fragment's chapters list. Android's onCreateViewHolder and onBindViewHolder forward to
 * createTocViewHolder and bindItem. Each row shows the trimmed title and finds that chapter's
 * index in the fragment's allChapters list. The row is coloured by the fragment's theme, and the
 * accent colour marks the row whose index equals selectedChapter.
 */
package unnamed;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.viewer.chapters_and_annotations.DocumentChaptersPageFragment;

import java.util.ArrayList;

public final class ChapterTocAdapter extends MultiViewTypeAdapter {

    public final DocumentChaptersPageFragment fragment;

    public ChapterTocAdapter(DocumentChaptersPageFragment fragment, ArrayList chapterTocItems) {
        super(fragment, chapterTocItems);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder createTocViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false is required, because RecyclerView attaches the row
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_toc_item_chapter, parent, false);
        return new ChaptersHolder(fragment, view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        final ChaptersHolder holder = (ChaptersHolder) viewHolder;
        // The position indexes the fragment's chapters list, which is the same list getItemCount
        // sizes, so both must change together.
        final Chapter chapter = (Chapter) holder.fragment.chapters.get(position);
        TextView title = holder.title;
        title.setText(chapter.getTitle().trim());

        int flattenedPosition = -1;
        // The search compares by identity (==), so a distinct but equal Chapter object is not
        // found and the index stays -1.
        for (int i = 0; i < holder.fragment.allChapters.size(); i++) {
            if (holder.fragment.allChapters.get(i) == chapter) {
                flattenedPosition = i;
                break;
            }
        }

        ReaderTheme theme = holder.fragment.theme;

        // For example, if this chapter sits at index 4 of allChapters and selectedChapter is 4,
        // the title gets the accent colour; any other index uses primary text.
        if (flattenedPosition == holder.fragment.selectedChapter) {
            ViewThemeHelper.themeText(title, new ThemeColor(theme.getAccentArgb()), null);
        } else {
            ViewThemeHelper.themeText(title, new ThemeColor(theme.getPrimaryTextArgb()), null);
        }

        ViewThemeHelper.themeBackground(holder.itemView, new ThemeColor(holder.fragment.theme.getBackgroundArgb()));

        // The click handler gets the index in allChapters, not the adapter position, and that
        // index may be -1.
        holder.itemView.setOnClickListener(new ClickHandler6(holder, flattenedPosition));
    }

    // ViewHolder bridge methods

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createTocViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        this.bindItem(viewHolder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 0, so createTocViewHolder always receives 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return fragment.chapters.size();
    }
}
