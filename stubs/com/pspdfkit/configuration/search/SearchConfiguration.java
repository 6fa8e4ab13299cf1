// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// SDK's search settings, whose AutoParcel implementation the tree holds (AutoParcel_SearchConfiguration).
package com.pspdfkit.configuration.search;

import android.os.Parcelable;

public abstract class SearchConfiguration implements Parcelable {

    public abstract int getStartSearchChars();

    public abstract int getSnippetLength();

    public abstract boolean isStartSearchOnCurrentPage();

    public abstract Integer getMaxSearchResults();
}
