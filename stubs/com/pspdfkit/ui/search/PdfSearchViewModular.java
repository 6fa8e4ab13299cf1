// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// search panel view over a document.
package com.pspdfkit.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;

public class PdfSearchViewModular extends FrameLayout {

    private PdfDocument document;
    private PdfConfiguration configuration;
    private String query = "";

    public PdfSearchViewModular(Context context) {
        super(context);
    }

    public PdfSearchViewModular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDocument(PdfDocument document, PdfConfiguration configuration) {
        this.document = document;
        this.configuration = configuration;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * In this stub only the stored query is reset; there is no result list or search field to
     * clear, unlike the SDK view.
     */
    public void clearSearch() {
        query = "";
    }
}
