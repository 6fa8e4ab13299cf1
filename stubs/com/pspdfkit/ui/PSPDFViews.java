// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// reader's sub-views (thumbnail bar, outline, search) and the interface they share.
package com.pspdfkit.ui;

import com.pspdfkit.configuration.PSPDFConfiguration;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.events.EventBus;
import com.pspdfkit.listeners.OnVisibilityChangedListener;

public final class PSPDFViews {
    private PSPDFViews() {
    }

    public enum Type {
        VIEW_THUMBNAIL_BAR
    }

    public interface PSPDFView {
        void addOnVisibilityChangedListener(OnVisibilityChangedListener listener);

        void removeOnVisibilityChangedListener(OnVisibilityChangedListener listener);

        void show();

        void hide();

        void setDocument(PSPDFDocument document, PSPDFConfiguration configuration, EventBus fragmentEventBus);

        void onPageChanged(PSPDFDocument document, int pageIndex);

        boolean isDisplayed();

        void clearDocument();

        Type getPSPDFViewType();
    }
}
