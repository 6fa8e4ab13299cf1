/*
 * Click handler that captures a document, its row handler, view holder, list position and adapter
 * when it is built. On each click it hands all of them to
 * LibraryItemModuleHandler.toggleLibraryStatus.
 */
package unnamed;

import android.view.View;

import com.solvirel.api.models.Document;

public final class DocumentClickListener implements View.OnClickListener {
    public final BaseCarouselAdapter adapter;
    public final int position;
    public final Document document;
    public final ContextBoundHandler row;
    public final LibraryItemModuleHandler owner;
    public final DocumentListItemViewHolder holder;

    public DocumentClickListener(Document document, LibraryItemModuleHandler owner, DocumentListItemViewHolder holder, ContextBoundHandler row, int position, BaseCarouselAdapter adapter) {
        this.document = document;
        this.owner = owner;
        this.holder = holder;
        this.row = row;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View is ignored. Everything the toggle uses comes from fields fixed at
        // construction.
        LibraryItemModuleHandler.toggleLibraryStatus(this.document, this.owner, this.holder, this.row, this.position, this.adapter);
    }
}
