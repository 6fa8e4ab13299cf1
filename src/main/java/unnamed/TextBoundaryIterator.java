/*
 * Segment finder that answers preceding and following boundary queries for one fixed text and
 * paint. It delegates both to TextLayoutHelper and always passes the whole text length as the
 * search end.
 */
package unnamed;

import android.text.TextPaint;

public final class TextBoundaryIterator extends SegmentFinder {
    public final TextPaint paint;
    public final CharSequence text;

    public TextBoundaryIterator(CharSequence charSequence, TextPaint paint) {
        this.text = charSequence;
        this.paint = paint;
    }

    @Override
    public int preceding(int i) {
        CharSequence text = this.text;
        return TextLayoutHelper.preceding(this.paint, text, text.length(), i);
    }

    @Override
    public int following(int i) {
        CharSequence text = this.text;
        return TextLayoutHelper.following(this.paint, text, text.length(), i);
    }
}
