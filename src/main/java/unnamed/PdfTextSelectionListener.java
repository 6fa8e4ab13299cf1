/*
 * Watches text selection in the host PDF reader fragment, approving every change and reacting only
 * after a change has been applied.
 */
package unnamed;

import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.ui.special_mode.manager.TextSelectionManager;
import com.solvirel.app.viewer.PDFViewFragment;

/** The PDF reader's text selection listener: a cleared selection closes the reader's popups. */
public final class PdfTextSelectionListener implements TextSelectionManager.OnTextSelectionChangeListener {
    public final PDFViewFragment host;

    public PdfTextSelectionListener(PDFViewFragment host) {
        this.host = host;
    }

    @Override
    public boolean onBeforeTextSelectionChange(TextSelection newTextSelection, TextSelection currentTextSelection) {
        // Always true, so no selection change is refused here.
        return true;
    }

    @Override
    public void onAfterTextSelectionChange(TextSelection newTextSelection, TextSelection currentTextSelection) {
        // Only a null new selection closes the popups; moving from one non-null selection to
        // another leaves them open.
        if (newTextSelection == null) {
            host.dismissPopups();
        }
    }
}
