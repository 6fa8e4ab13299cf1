/*
 * Single-method interface whose implementers act on a TextPaint passed in.
 */
package unnamed;

import android.text.TextPaint;

public interface TextPaintStyler {
    void applyToPaint(TextPaint paint);
}
