/*
 * Keeps a duplicate-free list of highlights and asks the PDF view to redraw only when that list
 * actually changes.
 */
package unnamed;

import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.ArrayList;
import java.util.List;

/** The PDF reader's highlights over the pages, in the theme's highlight colours. */
public final class HighlightDrawableProvider extends PdfDrawableProvider {
    public int highlightColor;
    public int selectedHighlightColor;
    public final List<AnnotationData> highlights = new ArrayList<>();

    public void addHighlight(AnnotationData highlight) {
        // contains uses AnnotationData equality, so adding an equal highlight again stores nothing
        // and triggers no redraw.
        if (!highlights.contains(highlight)) {
            highlights.add(highlight);
            notifyDrawablesChanged();
        }
    }

    public void removeHighlight(AnnotationData highlight) {
        if (highlights.remove(highlight)) {
            notifyDrawablesChanged();
        }
    }
}
