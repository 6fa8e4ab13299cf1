// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): how many
// pages are laid out side by side (AUTO chooses by screen size and orientation).
package com.pspdfkit.configuration.page;

public enum PageLayoutMode {
    SINGLE,
    DOUBLE,
    AUTO
}
