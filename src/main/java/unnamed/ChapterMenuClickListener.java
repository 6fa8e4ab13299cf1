/*
 * Opens a popup menu anchored to the clicked row, with one item per ChapterMenuOption. Each item
 * is labeled from the option's string resource, filled with the document's content-type text, and
 * item clicks go to a ChapterMenuItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;

public final class ChapterMenuClickListener implements View.OnClickListener {
    public final MultiViewTypeAdapter fragmentHolder;
    public final SortViewHolder viewHolder;

    public ChapterMenuClickListener(MultiViewTypeAdapter fragmentHolder, SortViewHolder viewHolder) {
        this.fragmentHolder = fragmentHolder;
        this.viewHolder = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The adapter's source must be a ChaptersAndAnnotationsPageFragment.
        ChaptersAndAnnotationsPageFragment chaptersAndAnnotationsPageFragment = (ChaptersAndAnnotationsPageFragment) this.fragmentHolder.source;
        Context context = chaptersAndAnnotationsPageFragment.getContext();
        // A fragment with no context gets no menu.
        if (context != null) {
            // Wraps the context in the fragment's theme style so the popup matches it.
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(context, chaptersAndAnnotationsPageFragment.theme.getStyleRes()), this.viewHolder.itemView);
            for (ChapterMenuOption chapterMenuOption : ChapterMenuOption.values()) {
                // The ordinal serves as both item id and order, so items follow enum order and a
                // click can be mapped back to its option by id.
                int ordinal = chapterMenuOption.ordinal();
                popupMenu.getMenu().add(0, ordinal, ordinal, chaptersAndAnnotationsPageFragment.requireContext().getString(chapterMenuOption.labelRes, DocumentUtils.getContentTypeText(DocumentUtils.toDocument(chaptersAndAnnotationsPageFragment.document))));
            }
            popupMenu.setOnMenuItemClickListener(new ChapterMenuItemClickListener(this));
            popupMenu.show();
        }
    }
}
