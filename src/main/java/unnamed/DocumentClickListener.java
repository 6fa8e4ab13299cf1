package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;

/**
 * Captures document, owner, holder, handler, position and adapter when built, then passes them to
 * toggleLibraryStatus on each click. The position is fixed at construction and not read again.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final BaseCarouselAdapter callback;
    public final int position;
    public final Document document;
    public final ContextBoundHandler analytics;
    public final LibraryItemModuleHandler owner;
    public final DocumentListItemViewHolder tracker;

    public DocumentClickListener(Document document, LibraryItemModuleHandler libraryItemModuleHandler, DocumentListItemViewHolder documentListItemViewHolder, ContextBoundHandler contextBoundHandler, int position, BaseCarouselAdapter baseCarouselAdapter) {
        this.document = document;
        this.owner = libraryItemModuleHandler;
        this.tracker = documentListItemViewHolder;
        this.analytics = contextBoundHandler;
        this.position = position;
        this.callback = baseCarouselAdapter;
    }

    @Override
    public final void onClick(View view) {
        LibraryItemModuleHandler.toggleLibraryStatus(this.document, this.owner, this.tracker, this.analytics, this.position, this.callback);
    }
}
