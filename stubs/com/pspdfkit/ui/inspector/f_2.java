// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// controller an inspector view is bound to (its name in the shrunk SDK).
package com.pspdfkit.ui.inspector;

public interface f_2 {
}
