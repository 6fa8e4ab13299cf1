/*
 * Fills one document row in the library list: thumbnail, title, author or uploader, caption or
 * summary, restriction badges, reading progress and a finished marker. bindDocument drives the
 * text fields and picks a branch by document kind. Podcast episodes are handed to a
 * DocumentItemPresenter, which answers through the DocumentItemCallbacks methods setAuthor and
 * setCaption. Views are found by binding in the constructor and the helper objects wrap those
 * views, so the constructor's order of steps matters. Progress and the finished state are set by
 * separate public calls, not by bindDocument.
 */
package com.solvirel.app.library_old;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.data.model.Document;
import com.solvirel.app.SolvirelApp;
import com.solvirel.app.di.EventBus2;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.app.ui.FinishedStateView;
import com.solvirel.app.ui.RestrictionsBinder;
import com.solvirel.app.ui.SummaryHelper;
import com.solvirel.app.ui.ThumbnailView;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.app.ui.documentitem.DocumentItemCallbacks;
import com.solvirel.app.ui.documentitem.DocumentItemPresenter;
import com.solvirel.app.util.DocumentTextUtils;
import com.solvirel.app.progress.ProgressController;

public class DocumentListItemViewHolder_Old extends LibraryBaseViewHolder implements DocumentItemCallbacks {
    private RestrictionsBinder restrictionsHelper;
    private SummaryHelper summaryHelper;
    /**
     * Title line limit read from the layout once, so bindDocument can restore it after a square
     * thumbnail has forced a single line on a reused holder.
     */
    private int titleMaxLines;
    private ProgressController progressController;

    @BindView(R.id.availableIndicator)
    View availableIndicator;
    @BindView(R.id.thumbnail)
    ThumbnailView thumbnail;
    @BindView(R.id.listItemDocumentRestrictions)
    DocumentRestrictionsView listItemDocumentRestrictions;
    @BindView(R.id.summaryOfPrefix)
    TextView summaryOfPrefix;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.uploadedBy)
    UploadedByView uploadedBy;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.finishedStateView)
    FinishedStateView finishedStateView;
    @BindView(R.id.caption)
    TextView caption;
    @BindView(R.id.listItemIcon)
    ImageView icon;
    @BindView(R.id.listItemButton)
    View itemButton;

    /**
     * Not assigned in this class; it must be non-null by the time the constructor calls attach.
     */
    DocumentItemPresenter documentItemPresenter;

    public DocumentListItemViewHolder_Old(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        // Runs after binding and before attach, since attach is called on documentItemPresenter,
        // which has no assignment in this class.
        EventBus2.getInstance().inject(this);

        // The helpers are built from views that ButterKnife.bind has just set, so they must come
        // after it.
        restrictionsHelper = new RestrictionsBinder(listItemDocumentRestrictions);
        summaryHelper = new SummaryHelper(summaryOfPrefix, caption);
        // Registers this holder as the presenter's callbacks target, so setAuthor, setCaption and
        // getViewContext may be called from then on.
        documentItemPresenter.attach(this);

        // Captured right after binding so it holds the layout's value, not one left by
        // bindDocument.
        titleMaxLines = title.getMaxLines();
    }

    public void bindDocument(Document document, boolean inDetails) {
        thumbnail.setDocumentWithDefaults(document);
        // A square, width-matching thumbnail gets a one-line title; otherwise the stored limit is
        // put back, for example 3 if the layout set 3.
        int maxLines = thumbnail.isSquareMatchWidth() ? 1 : titleMaxLines;
        title.setMaxLines(maxLines);
        title.setText(document.getTitle());

        // Only one of three author paths runs; the podcast path sets no visibility here and relies
        // on the presenter calling setAuthor, which shows the author view.
        if (document.isUgc()) {
            showUploadedByOnly();
            uploadedBy.setUsername(DocumentTextUtils.getAuthorName(document));
        } else if (document.isPodcastEpisode()) {
            documentItemPresenter.bindAuthor(document);
        } else {
            showAuthorOnly();
            author.setText(DocumentTextUtils.getAuthorName(document));
        }

        // This check must follow the author branch, because for a canonical summary it hides the
        // author and uploader views that the branch may have just shown.
        if (document.isCanonicalSummary()) {
            summaryHelper.bind(document);
            hideAuthorAndUploadedBy();
        } else {
            summaryHelper.clear();
            bindCaption(document, inDetails);
        }

        restrictionsHelper.bind(document);
    }

    public void hideFinishedState() {
        finishedStateView.setVisibility(View.GONE);
    }

    public void showFinishedState() {
        finishedStateView.setVisibility(View.VISIBLE);
        // The finished marker uses the caption text size and the medium list icon size.
        FinishedStateView.Config config = new FinishedStateView.Config(R.dimen.caption_text_size, R.dimen.list_item_finished_icon_size_medium);
        finishedStateView.setup(config);
    }

    public void hideCaption() {
        caption.setVisibility(View.GONE);
        // Hides the plain caption and, through the helper, the summary text, since either may be
        // showing depending on the document.
        summaryHelper.hide();
    }

    private void showAuthorOnly() {
        author.setVisibility(View.VISIBLE);
        uploadedBy.setVisibility(View.GONE);
    }

    private void showUploadedByOnly() {
        uploadedBy.setVisibility(View.VISIBLE);
        author.setVisibility(View.GONE);
    }

    private void hideAuthorAndUploadedBy() {
        uploadedBy.setVisibility(View.GONE);
        author.setVisibility(View.GONE);
    }

    /**
     * Chooses where the caption comes from: summary documents go to the summary helper, and
     * podcast episodes outside details go to the presenter, which answers through setCaption.
     * Everything else, including podcast episodes in details, gets a length and read-time line
     * built here. When called from bindDocument the first branch is never reached, because summary
     * documents take the summaryHelper.bind path there.
     */
    public void bindCaption(Document document, boolean inDetails) {
        if (document.isCanonicalSummary()) {
            summaryHelper.bindCaption(document);
        } else if (document.isPodcastEpisode() && !inDetails){
            documentItemPresenter.bindCaption(document);
        } else {
            caption.setVisibility(View.VISIBLE);

            Resources rsr = SolvirelApp.instance.getResources();
            // Despite its name, author holds the length caption; in details the short read time is
            // used, elsewhere the full read time.
            String author = DocumentTextUtils.getLengthCaption(document);
            String capt;
            if (inDetails) {
                capt = DocumentTextUtils.getShortReadTime(document);
            } else {
                capt = DocumentTextUtils.getReadTime(SolvirelApp.instance.getResources(), document);
            }

            // When a read time exists, both parts are joined through the
            // length_and_read_time_caption format. For example, a length of "12 pages" with an
            // empty or null read time leaves the caption as just "12 pages".
            if (!TextUtils.isEmpty(capt)) {
                capt = rsr.getString(R.string.length_and_read_time_caption, author, capt);
            } else {
                capt = author;
            }

            caption.setText(capt);
        }
    }

    public void bindProgress(Document document) {
        // Each call builds a new controller for the given document and replaces the reference to
        // the previous one.
        progressController = new ProgressController(progressBar, document);
        progressController.bind();
    }

    @Override
    public Context getViewContext() {
        // The presenter gets its context from the row's item view.
        return itemView.getContext();
    }

    @Override
    public void setAuthor(String author) {
        // Called by the presenter for podcast episodes; it switches to the author view, so the
        // uploader view is hidden.
        showAuthorOnly();
        this.author.setText(author);
    }

    @Override
    public void setCaption(String caption) {
        // Visibility is restored here because hideCaption may have set the caption to GONE earlier
        // on a reused holder.
        this.caption.setVisibility(View.VISIBLE);
        this.caption.setText(caption);
    }
}
