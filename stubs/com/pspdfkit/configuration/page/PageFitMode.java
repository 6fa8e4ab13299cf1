// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// reader's page layout setting PageFitMode.
package com.pspdfkit.configuration.page;

public enum PageFitMode {
    FIT_TO_SCREEN, FIT_TO_WIDTH
}
