// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// reader's page layout setting PageScrollDirection.
package com.pspdfkit.configuration.page;

public enum PageScrollDirection {
    HORIZONTAL, VERTICAL
}
