package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;

/**
 * The saved carousel's clicks (SavedCarouselAdapter); kind says which view was clicked. The position
 * is read from the holder at click time, so it follows later inserts and moves.
 * - 0: the overlay of a removed document opens it.
 * - 1: an article cell opens the article for reading.
 * - 2, 3: the unsave button of an article cell (2) or of another cell (3) asks to remove the
 *   document from the library; this listener is then the confirmation dialog's callback.
 */
public final class SavedCarouselClickListener implements View.OnClickListener, IndexCallback {
    public final SavedCarouselAdapter adapter;
    public final SavedCarouselViewHolder holder;
    public final int kind;
    /** The document and position the pending removal confirmation is about. */
    public Document pendingDocument;
    public int pendingPosition = -1;

    public SavedCarouselClickListener(SavedCarouselAdapter adapter, SavedCarouselViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        // A holder no longer bound to a position has nothing to act on.
        if (position < 0 || position >= this.adapter.documents.length) {
            return;
        }
        switch (this.kind) {
            case 0:
                this.adapter.saveDocument(position, false);
                return;
            case 1:
                this.adapter.saveDocument(position, true);
                return;
            default: {
                FragmentActivity activity = this.adapter.fragment.getActivity();
                // No dialog once the fragment is detached or its activity is going away.
                if (activity == null || GeneralUtils.isDestroyedOrFinishing(activity)) {
                    return;
                }
                this.pendingDocument = this.adapter.documents[position];
                this.pendingPosition = position;
                new SurveyRuntime(24).confirmUnsave(activity, this, this.pendingDocument);
            }
        }
    }

    /**
     * The removal confirmation's answer: only 801 (confirmed) acts. The document is removed from the
     * library in the background, and locally at once: it leaves the library, joins the adapter's
     * removed documents and its cell is redrawn with the overlay.
     */
    @Override
    public final void onIndexSelected(int selectedIndex) {
        Document document = this.pendingDocument;
        if (selectedIndex != 801 || document == null) {
            return;
        }
        DatabaseWorker.postDatabaseTask(new RunnableTask(5, document), null);
        StaticToaster.showToastFromResource(R.string.removed_from_library, 0);
        document.setInLibrary(false);
        this.adapter.selectedDocuments.add(document);
        this.adapter.notifyItemChanged(this.pendingPosition);
    }
}
