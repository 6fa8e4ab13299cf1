// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// reader's page layout setting PageScrollMode.
package com.pspdfkit.configuration.page;

public enum PageScrollMode {
    PER_PAGE, CONTINUOUS
}
