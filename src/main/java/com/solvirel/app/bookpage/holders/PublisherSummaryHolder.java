/*
 * Shows a document's publisher summary on the book page, and bind takes one of two paths. A
 * canonical summary is shown in full with no toggle, plus an optional statement group. Otherwise
 * the short description is capped at seven lines under a more toggle that expands in place on wide
 * layouts and opens a full summary fragment on narrow ones. The expanded flag is not reset by
 * bind, so a rebound holder keeps its last toggle state, and analytics are logged when the toggle
 * reveals the full text.
 */
package com.solvirel.app.bookpage.holders;

import android.text.Html;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindBool;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.api.models.Document;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.BookPageItemHolder;
import com.solvirel.app.bookpage.SummaryFragments;
import com.solvirel.app.content.SquareCoverChecker;
import com.solvirel.app.reader0.R;
import unnamed.Analytics;
import com.solvirel.app.util.TextViewEllipsis;
import com.solvirel.app.util.ViewUtils;

import java.util.Map;

public class PublisherSummaryHolder extends BookPageItemHolder<Document> {

    /**
     * Only the wide-layout toggle changes this; setupMoreToggle reads it to pick the starting
     * label, text and line limit.
     */
    boolean expanded;

    @BindBool(com.solvirel.app.reader0.R.bool.is_wide_layout)
    boolean isWideLayout;

    @BindView(com.solvirel.app.reader0.R.id.bookpageSummaryMore)
    TextView moreText;

    @BindDimen(R.dimen.spacing_large)
    int spacingLarge;

    @BindView(com.solvirel.app.reader0.R.id.bookpageSnapshotSummaryGroup)
    Group summaryGroup;

    @BindView(com.solvirel.app.reader0.R.id.bookpageSnapshotSummaryStatement)
    TextView summaryStatement;

    @BindView(com.solvirel.app.reader0.R.id.bookpageSummaryText)
    TextView summaryText;

    @BindView(com.solvirel.app.reader0.R.id.bookpageSummaryTitle)
    TextView titleText;

    public PublisherSummaryHolder(BookPageFragment fragment, View itemView) {
        super(fragment, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Null and empty descriptions both count as absent under TextUtils.isEmpty.
     */
    public static boolean hasDescription(Document document) {
        return !TextUtils.isEmpty(document.getDescription());
    }

    private void showFullSummaryFragment(Document document) {
        // Adds the summary fragment into the book page fragment's container on the parent manager
        // and puts it on the back stack, so Back removes it and returns to the book page.
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.add(fragment.containerId, SummaryFragments.create(document, fragment.getSummaryArguments()));
        transaction.commit();

        logMoreEvent();
    }

    private void setupMoreToggle(Document document) {
        moreText.setOnClickListener(v -> {
            if (isWideLayout) {
                // Collapsing swaps back to the short description with a seven-line cap; expanding
                // switches to the full description with no cap and logs the event.
                if (expanded) {
                    expanded = false;
                    moreText.setText(R.string.read_more);
                    setSummary(document.getDescription(), 7);
                } else {
                    expanded = true;
                    moreText.setText(R.string.show_less);
                    setSummary(document.getFullDescription(), Integer.MAX_VALUE);
                    logMoreEvent();
                }
            } else {
                showFullSummaryFragment(document);
            }
        });

        if (expanded) {
            moreText.setText(R.string.show_less);
            setSummary(document.getFullDescription(), Integer.MAX_VALUE);
        } else {
            moreText.setText(R.string.read_more);
            setSummary(document.getDescription(), 7);
            // Hide the toggle once laid out if the collapsed summary already shows everything
            ViewUtils.afterLayout(summaryText, () -> {
                // With a layout, more than seven lines means text is cut off: 9 lines keeps the
                // toggle, while 5 hides it. Without a layout, the ellipsis check decides instead.
                final Layout layout = summaryText.getLayout();
                if (layout != null) {
                    if (layout.getLineCount() <= 7) {
                        moreText.setVisibility(View.GONE);
                    }
                } else {
                    if(!TextViewEllipsis.isEllipsized(summaryText)){
                        moreText.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void logMoreEvent() {
        Map<String, String> params = com.solvirel.app.constants.Analytics.BookPageAnalytics.documentParams(fragment.getDocument(), fragment.getPageViewUUID(), fragment.getAnalyticsReferrer(), null);
        // The collapsed parameter is sent as the string true on both the in-place and the fragment
        // path.
        params.put("collapsed", String.valueOf(true));
        Analytics.track("BOOKPAGE_WIDGET_SYNOPSIS_MORE", params);
    }

    @Override
    public void bind(Document document) {
        super.bind(document);

        if (document.isCanonicalSummary()) {
            moreText.setVisibility(View.GONE);
            setSummary(document.getFullDescription(), Integer.MAX_VALUE);
            // The statement group appears only for canonical summaries that have a statement; the
            // non-canonical branch always hides it.
            if (SquareCoverChecker.hasStatement(document)) {
                summaryGroup.setVisibility(View.VISIBLE);
                summaryStatement.setText(SquareCoverChecker.getStatement(document));
            } else {
                summaryGroup.setVisibility(View.GONE);
            }
        } else {
            summaryGroup.setVisibility(View.GONE);
            moreText.setVisibility(View.VISIBLE);
            setupMoreToggle(document);
        }
    }

    @Override
    public boolean hasContent() {
        return hasDescription(fragment.getDocument());
    }

    private void setSummary(String description, int maxLines) {
        // The description is parsed as HTML before display, so tags in the text become styled
        // spans rather than literal characters.
        summaryText.setText(Html.fromHtml(description));
        summaryText.setMaxLines(maxLines);
    }
}
