// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// drawable provider that marks search results on the pages.
package com.pspdfkit.ui.search;

import android.content.Context;

import com.pspdfkit.ui.drawable.PdfDrawableProvider;

public class SearchResultHighlighter extends PdfDrawableProvider {

    private final Context context;

    public SearchResultHighlighter(Context context) {
        this.context = context;
    }
}
