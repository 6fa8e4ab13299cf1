// Stand-in for the Nutrient (PSPDFKit) Android PDF SDK (not served by any registry here): the
// text selection listener interfaces of a PdfFragment.
package com.pspdfkit.ui.special_mode.manager;

import com.pspdfkit.datastructures.TextSelection;

public interface TextSelectionManager {

    interface OnTextSelectionChangeListener {
        boolean onBeforeTextSelectionChange(TextSelection newTextSelection, TextSelection currentTextSelection);

        void onAfterTextSelectionChange(TextSelection newTextSelection, TextSelection currentTextSelection);
    }
}
