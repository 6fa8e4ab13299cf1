// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// PdfFragment's configuration, with the settings the app sets.
package com.pspdfkit.configuration;

import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.configuration.page.PageScrollMode;

public class PdfConfiguration {

    private final PageScrollMode scrollMode;
    private final PageFitMode fitMode;
    private final PageScrollDirection scrollDirection;
    /**
     * These three switches are kept here but this stub has no getter for them, while the SDK's
     * PdfConfiguration exposes each of them to its readers.
     */
    private final boolean textSelectionPopupToolbarEnabled;
    private final boolean contentEditingEnabled;
    private final boolean scrollOnEdgeTapEnabled;

    PdfConfiguration(Builder builder) {
        this.scrollMode = builder.scrollMode;
        this.fitMode = builder.fitMode;
        this.scrollDirection = builder.scrollDirection;
        this.textSelectionPopupToolbarEnabled = builder.textSelectionPopupToolbarEnabled;
        this.contentEditingEnabled = builder.contentEditingEnabled;
        this.scrollOnEdgeTapEnabled = builder.scrollOnEdgeTapEnabled;
    }

    public PageScrollMode getScrollMode() {
        return scrollMode;
    }

    public PageFitMode getFitMode() {
        return fitMode;
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public static class Builder {
        PageScrollMode scrollMode = PageScrollMode.PER_PAGE;
        PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        boolean textSelectionPopupToolbarEnabled = true;
        boolean contentEditingEnabled = true;
        boolean scrollOnEdgeTapEnabled = true;

        public Builder scrollMode(PageScrollMode mode) {
            this.scrollMode = mode;
            return this;
        }

        public Builder fitMode(PageFitMode mode) {
            this.fitMode = mode;
            return this;
        }

        public Builder scrollDirection(PageScrollDirection direction) {
            this.scrollDirection = direction;
            return this;
        }

        public Builder textSelectionPopupToolbarEnabled(boolean enabled) {
            this.textSelectionPopupToolbarEnabled = enabled;
            return this;
        }

        public Builder contentEditingEnabled(boolean enabled) {
            this.contentEditingEnabled = enabled;
            return this;
        }

        public Builder scrollOnEdgeTapEnabled(boolean enabled) {
            this.scrollOnEdgeTapEnabled = enabled;
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration(this);
        }
    }
}
