/*
 * Leading-margin span that reserves no margin but shifts the canvas right before the last line of
 * a layout is drawn, and only when that line is ellipsized. The shift equals the line start plus
 * the ellipsis width, both computed by AbstractModelBase helpers.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        if (layout != null && paint != null) {
            int lineForOffset = layout.getLineForOffset(start);
            // Earlier lines and a last line without ellipsis are drawn where they are.
            if (lineForOffset == layout.getLineCount() - 1 && layout.getEllipsisCount(lineForOffset) > 0) {
                float lineStart = AbstractModelBase.getLineStart(layout, lineForOffset, paint);
                float offset = lineStart + AbstractModelBase.getEllipsisWidth(layout, lineForOffset, paint);
                // A zero offset leaves the canvas untouched.
                if (offset != 0.0f) {
                    canvas.translate(offset, 0.0f);
                }
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        // Zero width means no text is indented; the span acts only through the canvas shift.
        return 0;
    }
}
