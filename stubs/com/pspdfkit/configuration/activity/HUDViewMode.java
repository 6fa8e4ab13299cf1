// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): when the
// reader's toolbars (HUD) are shown.
package com.pspdfkit.configuration.activity;

public enum HUDViewMode {
    HUD_VIEW_MODE_AUTOMATIC,
    HUD_VIEW_MODE_VISIBLE,
    HUD_VIEW_MODE_HIDDEN
}
