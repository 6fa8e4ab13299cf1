/*
 * Card for a document that shows its thumbnail, restrictions, title and author, plus an overlay
 * for the offline state. Every constructor inflates the layout and binds the fields through
 * ButterKnife. setupWithDocument then fills the card and can be called again to reuse it for
 * another document.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DocumentRestrictionsView;

public class AvailableSoonDocumentView extends ConstraintLayout {

    @BindView(R.id.availableSoonDocumentThumbnail) public ThumbnailView availableSoonDocumentThumbnail;
    @BindView(R.id.availableSoonDocumentRestrictions) DocumentRestrictionsView availableSoonDocumentRestrictions;
    @BindView(R.id.availableSoonDocumentTitle) TextView availableSoonDocumentTitle;
    @BindView(R.id.availableSoonDocumentAuthor) TextView availableSoonDocumentAuthor;
    @BindView(R.id.offlineOverlay) public View offlineOverlay;

    private RestrictionsBinder restrictionsPresenter;

    /**
     * Title line limit taken from the layout at inflate time. It is put back whenever the
     * thumbnail is not square-matched.
     */
    private int defaultMaxLines;

    public AvailableSoonDocumentView(Context context) {
        super(context);

        initViews();
    }

    public AvailableSoonDocumentView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initViews();
    }

    public AvailableSoonDocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.available_soon_document, this, true));

        restrictionsPresenter = new RestrictionsBinder(availableSoonDocumentRestrictions);

        defaultMaxLines = availableSoonDocumentTitle.getMaxLines();
    }

    public void setupWithDocument(Document document) {
        // Resetting first clears restriction state left over from a previous document when the
        // view is reused.
        restrictionsPresenter.reset();
        availableSoonDocumentThumbnail.setDocumentWithDefaults(document);

        // A square thumbnail that matches the width leaves room for only one title line. Otherwise
        // the layout's original limit is restored, so an earlier one-line setting does not carry
        // over.
        int maxLines = availableSoonDocumentThumbnail.isSquareMatchWidth() ? 1 : defaultMaxLines;
        availableSoonDocumentTitle.setMaxLines(maxLines);

        availableSoonDocumentTitle.setText(document.getTitle());
        availableSoonDocumentAuthor.setText(document.getFirstAuthorOrPublisherName());
    }

    public void setOfflineState(final boolean isOnline, final boolean isDownloaded) {
        // The overlay shows only when the device is offline and the document is not downloaded.
        // Being online or having the document downloaded both hide it.
        if (isOnline) {
            offlineOverlay.setVisibility(GONE);
        } else if (isDownloaded) {
            offlineOverlay.setVisibility(GONE);
        } else {
            offlineOverlay.setVisibility(VISIBLE);
        }
    }
}
