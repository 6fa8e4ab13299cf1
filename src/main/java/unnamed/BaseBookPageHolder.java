package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.bookpage.BookPageFragment;

/**
 * A row of the book page list. It keeps the page it belongs to; subclasses bind their row's data
 * and tell whether they have anything to show. A row without content gets no divider.
 */
public class BaseBookPageHolder extends RecyclerView.ViewHolder {
    public final BookPageFragment fragment;
    /** The same page as fragment. */
    public final BookPageFragment bookPage;

    public BaseBookPageHolder(BookPageFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        this.bookPage = fragment;
    }

    /** Binds the row's data (the document, or the list the row shows); plain rows bind nothing. */
    public void bind(Object data) {
    }

    public boolean hasContent() {
        return true;
    }

    public boolean hasDivider() {
        return hasContent();
    }
}
