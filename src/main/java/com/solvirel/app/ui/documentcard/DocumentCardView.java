/*
 * Base card for one document that owns the add-to-library button and keeps its icon in step with
 * library state. Subclasses inflate their layout through inflateLayout and call super.setDocument,
 * which stores the document, resets the icon and wires the click handler. While attached to a
 * window, the card listens on the default EventBus for offline status changes and asks
 * LibraryServices for the current status. Both paths, and the button's own clicks, write
 * docIsInLibrary, which picks the icon and whether a click removes or adds.
 */
package com.solvirel.app.ui.documentcard;

import android.content.Context;
import androidx.core.view.ViewCompat;
import androidx.cardview.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics;
import com.solvirel.app.store.DocumentStore;
import com.solvirel.app.events.OfflineStatusChangedEvent;
import com.solvirel.app.modules.cards.CardContract;
import com.solvirel.app.library.LibraryServices;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ToastHelper;
import com.solvirel.app.util.MainThreadTask;

import de.greenrobot.event.EventBus;

public abstract class DocumentCardView extends CardView implements CardContract.Card {

    /**
     * Null until setDocument runs; subclasses read it directly when loading images or instruments.
     */
    protected Document document;
    private ImageView libraryButton;
    /**
     * Local view state that picks both the button icon and the click action. It is only updated
     * through setDocIsInLibrary so the icon stays in step.
     */
    private boolean docIsInLibrary;
    private LibraryServices libraryController = new LibraryServices(DocumentStore.getInstance());

    public DocumentCardView(Context context) {
        this(context, null);
    }

    public DocumentCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is tied to attach and detach so a detached card receives no events.
        // Attaching also re-queries the status, which may have changed while the card was off
        // screen.
        EventBus.getDefault().register(this);

        refreshLibraryStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to this method on the main thread. Events for other server ids are
     * ignored, so one event only updates cards showing that document.
     */
    public void onEventMainThread(OfflineStatusChangedEvent event) {
        if (event.serverId == document.getServerId()) {
            setDocIsInLibrary(event.inLibrary);
        }
    }

    @Override
    public void setDocument(final Document document) {
        this.document = document;
        // Reset to not in library. The real status arrives when the card is next attached or an
        // OfflineStatusChangedEvent for this document comes in.
        setDocIsInLibrary(false);

        setupLibraryButton();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Inflates the layout with this card as its parent, applies elevation and corner radius from
     * dimension resources, and finds the library button that setDocument later wires.
     */
    protected void inflateLayout(int layoutRes) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);

        setCardElevation(getResources().getDimensionPixelOffset(R.dimen.document_card_elevation));

        setRadius(getResources().getDimensionPixelSize(R.dimen.document_card_corner_radius));

        // Disable default padding
        setUseCompatPadding(false);

        libraryButton = (ImageView) findViewById(R.id.cardLibraryButton);
    }

    /**
     * The callback can run after the card was detached or bound to another document, so it applies
     * only when the card is still attached and the server ids match. A non-empty library status
     * string counts as in library.
     */
    private void refreshLibraryStatus() {
        if (document != null) {
            libraryController.fetchLibraryStatus(document, new LibraryServices.LibraryStatusCallback() {
                @Override
                public void onLibraryStatus(Document updatedDoc) {
                    if (ViewCompat.isAttachedToWindow(DocumentCardView.this) && updatedDoc.getServerId() == document.getServerId()) {
                        setDocIsInLibrary(!TextUtils.isEmpty(updatedDoc.getLibraryStatus()));
                    }
                }
            });
        }
    }

    private void setDocIsInLibrary(boolean inLibrary) {
        docIsInLibrary = inLibrary;
        updateLibraryButtonImage();
    }

    /**
     * Removing waits for the MainThreadTask before changing the icon. Adding flips the icon right
     * away, and its task only shows a toast.
     */
    private void setupLibraryButton() {
        libraryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (docIsInLibrary) {
                    libraryController.removeFromLibrary(getContext(), document, false, Analytics.LibraryStateAnalytics.LibrarySource.carousel, null, new MainThreadTask() {
                        @Override
                        public void run() {
                            setDocIsInLibrary(false);
                        }
                    });
                } else {
                    libraryController.addToLibrary("saved", Analytics.LibraryStateAnalytics.LibrarySource.carousel, new MainThreadTask() {
                        @Override
                        public void run() {
                            ToastHelper.showToast(R.string.book_page_action_added_to_your_library, Toast.LENGTH_SHORT);
                        }
                    }, document.getServerId());
                    setDocIsInLibrary(true);
                }
            }
        });
    }

    /**
     * The icon shows the added state only when docIsInLibrary is true.
     */
    private void updateLibraryButtonImage() {
        if (docIsInLibrary) {
            libraryButton.setImageResource(R.drawable.ic_added_to_library);
        } else {
            libraryButton.setImageResource(R.drawable.ic_add_to_library);
        }
    }

}
