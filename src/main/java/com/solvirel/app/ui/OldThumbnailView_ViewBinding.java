/*
 * Wires an OldThumbnailView to its child views and to four resource values taken from the source
 * view's context. The lookups cover a plain document thumbnail with its author, badges and dim
 * overlay, a placeholder block, and an article block with image, publisher and reading time. Each
 * lookup throws IllegalStateException if the id is absent or, for typed lookups, if the view is
 * not of the requested class. unbind clears only the view fields, so the color, sizes and border
 * drawable stay on the target.
 */
package com.solvirel.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;

public class OldThumbnailView_ViewBinding implements Unbinder {
    private OldThumbnailView target;

    public OldThumbnailView_ViewBinding(OldThumbnailView target, View source) {
        this.target = target;

        target.author = Utils.findRequiredViewAsType(source, R.id.thumbnailAuthor, "field 'author'", TextView.class);
        // dimOverlay, metadataContentLayout, metadataDocTypeBadge and selectedIcon are untyped
        // View references, so any view class satisfies them.
        target.dimOverlay = Utils.findRequiredView(source, R.id.dim_overlay, "field 'dimOverlay'");
        target.badgeText = Utils.findRequiredViewAsType(source, R.id.badgeText, "field 'badgeText'", TextView.class);
        // thumbnailViewContents, metadataContainer, articleMetadataContainer and the UGC badge
        // holder are taken as ViewGroup, so the layout must place a container at each of those
        // ids.
        target.thumbnailViewContents = Utils.findRequiredViewAsType(source, R.id.thumbnailViewContents, "field 'thumbnailViewContents'", ViewGroup.class);
        target.docTypeBadge = Utils.findRequiredViewAsType(source, R.id.imageDocTypeBadge, "field 'docTypeBadge'", ImageView.class);
        target.documentThumbnail = Utils.findRequiredViewAsType(source, R.id.document_thumbnail, "field 'documentThumbnail'", ImageView.class);
        target.metadataContainer = Utils.findRequiredViewAsType(source, R.id.metadataContainer, "field 'metadataContainer'", ViewGroup.class);
        target.metadataContentLayout = Utils.findRequiredView(source, R.id.layoutMetadataContent, "field 'metadataContentLayout'");
        target.metadataDocTypeBadge = Utils.findRequiredView(source, R.id.metadataDocTypeBadge, "field 'metadataDocTypeBadge'");
        // placeholderContainer must be a RelativeLayout, a narrower check than the ViewGroup
        // lookups.
        target.placeholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholderContainer, "field 'placeholderContainer'", RelativeLayout.class);
        target.placeholderTitle = Utils.findRequiredViewAsType(source, R.id.placeholderTitle, "field 'placeholderTitle'", TextView.class);
        target.placeholderAuthor = Utils.findRequiredViewAsType(source, R.id.placeholderAuthor, "field 'placeholderAuthor'", TextView.class);
        target.selectedIcon = Utils.findRequiredView(source, R.id.item_selected, "field 'selectedIcon'");
        target.title = Utils.findRequiredViewAsType(source, R.id.thumbnailTitle, "field 'title'", TextView.class);
        target.thumbnailUploadedBy = Utils.findRequiredViewAsType(source, R.id.thumbnailUploadedBy, "field 'thumbnailUploadedBy'", UploadedByView.class);
        target.articleMetadataContainer = Utils.findRequiredViewAsType(source, R.id.articleMetadataContainer, "field 'articleMetadataContainer'", ViewGroup.class);
        target.articleImage = Utils.findRequiredViewAsType(source, R.id.articleImage, "field 'articleImage'", ImageView.class);
        target.articlePublisherLogo = Utils.findRequiredViewAsType(source, R.id.articlePublisherLogo, "field 'articlePublisherLogo'", ImageView.class);
        target.articlePublisherName = Utils.findRequiredViewAsType(source, R.id.articlePublisherName, "field 'articlePublisherName'", TextView.class);
        target.articleTitle = Utils.findRequiredViewAsType(source, R.id.articleTitle, "field 'articleTitle'", TextView.class);
        target.articleSubtitle = Utils.findRequiredViewAsType(source, R.id.articleSubtitle, "field 'articleSubtitle'", TextView.class);
        target.articleReadingTime = Utils.findRequiredViewAsType(source, R.id.articleReadingTime, "field 'articleReadingTime'", TextView.class);
        target.imageUgcTypeBadgeContainer = Utils.findRequiredViewAsType(source, R.id.imageUgcTypeBadges, "field 'imageUgcTypeBadgeContainer'", ViewGroup.class);

        // The resource values are read after the views, all from the source view's context.
        Context ctx = source.getContext();
        Resources res = ctx.getResources();
        // ContextCompat.getColor yields a packed ARGB int rather than a resource id, so the target
        // can apply it directly.
        target.seriesBadgeColor = ContextCompat.getColor(ctx, R.color.teal_regular);
        // Both sizes are rounded to whole pixels, so on a 2.0-density screen a 90dp width would
        // become 180.
        target.defaultThumbnailWidth = res.getDimensionPixelSize(R.dimen.thumbnail_width);
        target.defaultThumbnailHeight = res.getDimensionPixelSize(R.dimen.thumbnail_height);
        // ContextCompat.getDrawable returns a Drawable that the target holds, and unlike the views
        // it is not cleared by unbind.
        target.thumbnailBorder = ContextCompat.getDrawable(ctx, R.drawable.cohesive_thumbnail_background);
    }

    @Override
    public void unbind() {
        // The first call nulls target and the second throws.
        OldThumbnailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The 23 view fields set in the constructor are nulled here. Any view field added to the
        // constructor needs a matching line here, or the target keeps that view after unbind.
        target.author = null;
        target.dimOverlay = null;
        target.badgeText = null;
        target.thumbnailViewContents = null;
        target.docTypeBadge = null;
        target.documentThumbnail = null;
        target.metadataContainer = null;
        target.metadataContentLayout = null;
        target.metadataDocTypeBadge = null;
        target.placeholderContainer = null;
        target.placeholderTitle = null;
        target.placeholderAuthor = null;
        target.selectedIcon = null;
        target.title = null;
        target.thumbnailUploadedBy = null;
        target.articleMetadataContainer = null;
        target.articleImage = null;
        target.articlePublisherLogo = null;
        target.articlePublisherName = null;
        target.articleTitle = null;
        target.articleSubtitle = null;
        target.articleReadingTime = null;
        target.imageUgcTypeBadgeContainer = null;
    }
}
