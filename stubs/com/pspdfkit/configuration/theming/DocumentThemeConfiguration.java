// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's theme of the document view (background, search result marks), whose AutoParcel implementation the tree holds (AutoParcel_DocumentThemeConfiguration).
package com.pspdfkit.configuration.theming;

import android.os.Parcelable;

public abstract class DocumentThemeConfiguration implements Parcelable {

    public abstract int getBackgroundColor();

    public abstract int getSearchResultBackgroundColor();

    public abstract int getSearchResultBorderColor();

    public abstract int getSearchResultBorderWidth();

    public abstract int getSearchResultPadding();

    public abstract int getSearchResultAnnotationPadding();

    public abstract int getSearchResultAnimationPadding();

    public abstract float getSearchResultCornerRadiusToHeightRatio();

    public abstract int getSearchResultMinCornerRadius();

    public abstract int getSearchResultMaxCornerRadius();
}
