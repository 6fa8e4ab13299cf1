package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisMarginSpan implements LeadingMarginSpan {
    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        if (layout != null && paint != null) {
            int lineForOffset = layout.getLineForOffset(i6);
            // Only the last line is shifted, and only when the layout actually ellipsized
            // characters on it.
            if (lineForOffset == layout.getLineCount() - 1 && layout.getEllipsisCount(lineForOffset) > 0) {
                float lineStart = AbstractModelBase.getLineStart(layout, lineForOffset, paint);
                // For example, a line start of 12 plus an ellipsis width of 8 gives a shift of 20.
                float offset = lineStart + AbstractModelBase.getEllipsisWidth(layout, lineForOffset, paint);
                if (offset != 0.0f) {
                    canvas.translate(offset, 0.0f);
                }
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        // No margin is reserved; the span only translates the canvas.
        return 0;
    }
}
