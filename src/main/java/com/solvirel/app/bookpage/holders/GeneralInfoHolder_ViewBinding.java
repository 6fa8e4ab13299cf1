/*
 * Fills the general info holder's views from a source view: restrictions, summary prefix,
 * thumbnail, title, author and narrator lists, and the book information block. It also fills the
 * primary and two secondary call-to-action buttons, the membership badge, the metadata group and
 * the actions container, plus a pixel margin for separating contributors. unbind nulls each view
 * field and throws on a second call; the margin, an int, keeps its value.
 */
package com.solvirel.app.bookpage.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.BookPageButtonsView;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;

public final class GeneralInfoHolder_ViewBinding implements Unbinder {
    private GeneralInfoHolder target;

    public GeneralInfoHolder_ViewBinding(GeneralInfoHolder target, View source) {
        this.target = target;
        target.documentRestrictions = Utils.findRequiredViewAsType(source, R.id.documentRestrictions, "field 'documentRestrictions'", DocumentRestrictionsView.class);
        target.summaryOfPrefix = Utils.findRequiredViewAsType(source, R.id.summaryOfPrefix, "field 'summaryOfPrefix'", TextView.class);
        // The field thumbnailView is bound to the bookPageThumbnail id, so the id and the field
        // name differ; renaming one does not rename the other.
        target.thumbnailView = Utils.findRequiredViewAsType(source, R.id.bookPageThumbnail, "field 'thumbnailView'", ThumbnailView.class);
        target.documentTitle = Utils.findRequiredViewAsType(source, R.id.documentTitle, "field 'documentTitle'", TextView.class);
        // The author and narrator lists use the component TextView type, while the other labels
        // use the platform TextView; a view of the wrong class in the layout throws here.
        target.authorsList = Utils.findRequiredViewAsType(source, R.id.authorsList, "field 'authorsList'", component.TextView.class);
        target.narratorList = Utils.findRequiredViewAsType(source, R.id.narratorList, "field 'narratorList'", component.TextView.class);
        target.bookInformation = Utils.findRequiredView(source, R.id.bookInformation, "field 'bookInformation'");
        // Both secondary variants, light and dark, are required views, so the layout has to
        // include each of them alongside the primary button.
        target.primaryCTA = Utils.findRequiredViewAsType(source, R.id.bookPagePrimaryCTA, "field 'primaryCTA'", Button.class);
        target.secondaryCTALight = Utils.findRequiredViewAsType(source, R.id.bookPageSecondaryCTALight, "field 'secondaryCTALight'", Button.class);
        target.secondaryCTADark = Utils.findRequiredViewAsType(source, R.id.bookPageSecondaryCTADark, "field 'secondaryCTADark'", Button.class);
        target.includedInMembership = Utils.findRequiredView(source, R.id.includedInMembership, "field 'includedInMembership'");
        target.metadata = Utils.findRequiredViewAsType(source, R.id.bookpageMetadata, "field 'metadata'", ViewGroup.class);
        target.bookpageButtonContainer = Utils.findRequiredViewAsType(source, R.id.bookPageActionsContainer, "field 'bookpageButtonContainer'", BookPageButtonsView.class);
        // Read once from the source view's context resources and converted to whole pixels.
        target.contributorSeparationPx = source.getContext().getResources().getDimensionPixelSize(R.dimen.book_page_contributor_separation_margin);
    }

    @Override
    public void unbind() {
        GeneralInfoHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.documentRestrictions = null;
        target.summaryOfPrefix = null;
        target.thumbnailView = null;
        target.documentTitle = null;
        target.authorsList = null;
        target.narratorList = null;
        target.bookInformation = null;
        target.primaryCTA = null;
        target.secondaryCTALight = null;
        target.secondaryCTADark = null;
        target.includedInMembership = null;
        target.metadata = null;
        target.bookpageButtonContainer = null;
    }
}
